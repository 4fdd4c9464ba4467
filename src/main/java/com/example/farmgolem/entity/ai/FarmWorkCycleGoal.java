/*
 * Runs the golem's farming loop around its composter: find crops passing method_9825 in an area 11
 * by 11 and two layers high, walk to each and break it, store the drops in the golem's inventory,
 * put a crop block back in the same spot, then wander and spend bone-meal-slot items on growing
 * crops. method_6268 dispatches on a Phase kept across calls, and a local workTimer, lowered once
 * per call before dispatch, delays each action after its animation starts. The goal neither starts
 * nor continues while the golem's delivering flag is set by DeliverCropGoal. Phase, queue and
 * target survive method_6270, so a goal stopped between harvest and replant resumes with the
 * replant.
 */
package com.example.farmgolem.entity.ai;

import com.example.farmgolem.entity.FarmGolemEntity;
import com.example.farmgolem.entity.GolemWorkState;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import net.minecraft.class_1277;
import net.minecraft.class_1352;
import net.minecraft.class_1542;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2302;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3218;

/**
 * AI Goal implementing the Farm Golem's core work cycle:
 * scanning for mature crops around the composter, harvesting them,
 * replanting and wandering nearby.
 */
public class FarmWorkCycleGoal extends class_1352 {

   /**
    * Phases run in this order: SCANNING, then HARVESTING, COMPOSTING_CHECK and PLANTING for each
    * queued position, then WANDERING and SCANNING again. Because method_6266 is false in WANDERING
    * after a scan that found nothing, reaching it then ends the goal.
    */
   private enum Phase {
      SCANNING,
      HARVESTING,
      COMPOSTING_CHECK,
      PLANTING,
      WANDERING
   }

   private final FarmGolemEntity golem;
   private Phase currentPhase = Phase.SCANNING;
   /**
    * Filled by each scan with method_10062 results; currentHarvestIndex walks it and targetPos
    * mirrors the current entry, or is null once the index passes the end.
    */
   private List<class_2338> harvestQueue = new ArrayList<>();
   private int currentHarvestIndex = 0;
   private class_2338 targetPos = null;
   /**
    * Phases set 5 and act when it reads 2, or set 30 and act at 1.
    */
   private int workTimer = 0;
   /**
    * Set to 100 when WANDERING hands back to SCANNING, which then spends 100 calls counting it
    * down before scanning again.
    */
   private int scanCooldown = 0;
   /**
    * Kept until the golem comes within 1.0 of it, then replaced by a new random spot.
    */
   private class_2338 wanderTarget = null;
   /** Calls spent walking to the current target; at 200 that crop is skipped. */
   private int moveTicks = 0;

   public FarmWorkCycleGoal(FarmGolemEntity golem) {
      this.golem = golem;
      this.method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
   }

   @Override
   public boolean method_6264() {
      if (!golem.isActive() || golem.getComposterPos() == null) {
         return false;
      }
      if (golem.isDelivering()) return false;
      // Start only if there are mature crops near the composter, or a harvested spot to replant
      return hasMatureCrops() || currentPhase == Phase.COMPOSTING_CHECK || currentPhase == Phase.PLANTING;
   }

   @Override
   public boolean method_6266() {
      if (golem.isDelivering()) return false;
      // A finished pass leaves the queue filled, so WANDERING keeps the goal alive until the next
      // scan comes back empty.
      return golem.isActive() && golem.getComposterPos() != null && (currentPhase != Phase.WANDERING || !harvestQueue.isEmpty());
   }

   private boolean hasMatureCrops() {
      class_2338 composterPos = golem.getComposterPos();
      if (composterPos == null) return false;
      // Same box as tickScanning: x and z from -5 to +5 around the composter and y at its level
      // and one above, 242 positions.
      for (class_2338 pos : class_2338.method_10097(
            composterPos.method_10069(-5, 0, -5),
            composterPos.method_10069(5, 1, 5))) {
         class_2680 state = golem.method_73183().method_8320(pos);
         if (state.method_26204() instanceof class_2302 cropBlock) {
            if (cropBlock.method_9825(state)) {
               return true;
            }
         }
      }
      return false;
   }

   @Override
   public void method_6269() {
      // A harvested spot that was not replanted yet is planted first.
      if (currentPhase != Phase.COMPOSTING_CHECK && currentPhase != Phase.PLANTING) {
         this.currentPhase = Phase.SCANNING;
      }
      // A zero cooldown makes the first SCANNING call scan at once instead of waiting.
      this.scanCooldown = 0;
      this.moveTicks = 0;
   }

   @Override
   public void method_6270() {
      // Phase, harvestQueue and targetPos are left as they are, so a goal stopped in
      // COMPOSTING_CHECK or PLANTING picks up there on its next start.
      this.golem.setWorkState(GolemWorkState.IDLE);
      this.golem.playAnimation(1);
      this.golem.method_5942().method_6340();
   }

   @Override
   public void method_6268() {
      // Blocks and inventory are only changed when method_8608 is false.
      if (golem.method_73183().method_8608()) return;

      // Lowering before dispatch means a value of 5 set on one call reads 4, 3 and then 2, so the
      // action lands on the third call after the animation starts.
      if (workTimer > 0) {
         workTimer--;
      }

      switch (currentPhase) {
         case SCANNING -> tickScanning();
         case HARVESTING -> tickHarvesting();
         case COMPOSTING_CHECK -> tickCompostingCheck();
         case PLANTING -> tickPlanting();
         case WANDERING -> tickWandering();
      }
   }

   private void tickScanning() {
      if (scanCooldown > 0) {
         scanCooldown--;
         return;
      }

      class_2338 composterPos = golem.getComposterPos();
      if (composterPos == null) return;

      // Each scan rebuilds the queue from scratch, dropping positions left from the last pass.
      harvestQueue.clear();
      for (class_2338 pos : class_2338.method_10097(
            composterPos.method_10069(-5, 0, -5),
            composterPos.method_10069(5, 1, 5))) {
         if (pos.method_10264() < composterPos.method_10264()) continue;
         class_2680 state = golem.method_73183().method_8320(pos);
         if (state.method_26204() instanceof class_2302 cropBlock) {
            if (cropBlock.method_9825(state)) {
               harvestQueue.add(pos.method_10062());
            }
         }
      }

      // An empty queue goes straight to WANDERING, which then ends the goal.
      if (!harvestQueue.isEmpty()) {
         currentPhase = Phase.HARVESTING;
         currentHarvestIndex = 0;
         targetPos = harvestQueue.get(0);
      } else {
         currentPhase = Phase.WANDERING;
      }
   }

   private void tickHarvesting() {
      if (targetPos == null || currentHarvestIndex >= harvestQueue.size()) {
         currentPhase = Phase.WANDERING;
         return;
      }

      // The move is reissued every call until the golem is within 2.0 of the target. Nothing is
      // harvested before that, and a target not reached in 200 calls is skipped.
      if (!golem.method_24515().method_19771(targetPos, 2.0)) {
         if (++moveTicks > 200) {
            moveTicks = 0;
            currentHarvestIndex++;
            // Past the end targetPos becomes null, and the guard at the top moves to WANDERING on
            // the next call.
            targetPos = currentHarvestIndex < harvestQueue.size() ? harvestQueue.get(currentHarvestIndex) : null;
            return;
         }
         golem.method_5942().method_6337(
               targetPos.method_10263() + 0.5,
               targetPos.method_10264(),
               targetPos.method_10260() + 0.5, 1.5);
         return;
      }

      // Reaching the target clears the stall count, so the next crop gets a full 200 calls.
      moveTicks = 0;
      if (workTimer <= 0) {
         golem.setWorkState(GolemWorkState.HARVESTING);
         golem.playAnimation(4);
         workTimer = 5;
      } else if (workTimer == 2) {
         harvestCrop(targetPos.method_10062());
         // The crop block is gone by now, so PLANTING reuses the same targetPos for the new block.
         currentPhase = Phase.COMPOSTING_CHECK;
         workTimer = 0;
      }
   }

   private void tickCompostingCheck() {
      class_1277 inv = golem.getInventory();
      // Slot 2 is the last place addToHarvestSlots puts drops that fit nowhere else.
      class_1799 composterSlot = inv.method_5438(2);

      // Pause for a while when the composter slot holds items
      if (!composterSlot.method_7960()) {
         // Set to 30 and lowered to 1 over the next 29 calls; no phase here removes items from
         // slot 2, so while it holds items every harvested crop waits this long.
         if (workTimer <= 0) {
            workTimer = 30;
         } else if (workTimer == 1) {
            currentPhase = Phase.PLANTING;
            workTimer = 0;
         }
         return;
      }

      currentPhase = Phase.PLANTING;
      workTimer = 0;
   }

   private void tickPlanting() {
      // Reached with a null target after the last queued crop was skipped, or when a stop and
      // restart followed such a skip.
      if (targetPos == null) {
         currentPhase = Phase.WANDERING;
         return;
      }

      if (workTimer <= 0) {
         golem.setWorkState(GolemWorkState.PLANTING);
         golem.playAnimation(3);
         workTimer = 5;
      } else if (workTimer == 2) {
         // If no seed slot holds a mapped item nothing is placed, but the index still advances to
         // the next crop.
         plantSeed(targetPos);
         currentHarvestIndex++;

         if (currentHarvestIndex < harvestQueue.size()) {
            targetPos = harvestQueue.get(currentHarvestIndex);
            currentPhase = Phase.HARVESTING;
         } else {
            targetPos = null;
            currentPhase = Phase.WANDERING;
         }
         workTimer = 0;
      }
   }

   private void tickWandering() {
      class_2338 composterPos = golem.getComposterPos();
      if (composterPos == null) return;

      // Offsets come from method_43048(11) - 5, i.e. -5 to +5 on x and z, at the composter's
      // height.
      if (wanderTarget == null || golem.method_24515().method_19771(wanderTarget, 1.0)) {
         wanderTarget = composterPos.method_10069(
               golem.method_59922().method_43048(11) - 5, 0,
               golem.method_59922().method_43048(11) - 5);
      }

      golem.method_5942().method_6337(
            wanderTarget.method_10263() + 0.5,
            wanderTarget.method_10264(),
            wanderTarget.method_10260() + 0.5, 0.8);

      // Bone meal is tried only on calls where field_6012 is a multiple of 40.
      if (golem.field_6012 % 40 == 0) {
         if (hasBoneMeal()) {
            applyBonemealNearby();
         }
      }

      // The move just issued is not repeated while SCANNING counts its 100-call cooldown down.
      if (scanCooldown <= 0) {
         currentPhase = Phase.SCANNING;
         scanCooldown = 100;
      }
   }

   private void harvestCrop(class_2338 pos) {
      class_2680 state = golem.method_73183().method_8320(pos);
      // Drops are computed from the current state before method_22352 removes the block, so they
      // reflect the grown crop.
      List<class_1799> drops = class_2248.method_9609(
            state, (class_3218) golem.method_73183(), pos, null, golem, class_1799.field_8037);
      golem.method_73183().method_22352(pos, false);
      for (class_1799 drop : drops) {
         if (!drop.method_7960()) {
            addToHarvestSlots(drop);
         }
      }
   }

   /**
    * Placement order is seed slots 9 to 12 (only for the four listed items), then harvest slots
    * 14 to 17, then slot 2. Anything still left is spawned as an item entity at the golem's
    * position.
    */
   private void addToHarvestSlots(class_1799 stack) {
      class_1277 inv = golem.getInventory();
      class_1799 remaining = stack.method_7972();
      // Only these four items may go into seed slots; every other drop starts at slot 14.
      boolean isPlantableSeed = (stack.method_7909() == class_1802.field_8179
         || stack.method_7909() == class_1802.field_8567
         || stack.method_7909() == class_1802.field_8317
         || stack.method_7909() == class_1802.field_8309);

      if (isPlantableSeed) {
         for (int i = 9; i <= 12 && !remaining.method_7960(); i++) {
            class_1799 slotStack = inv.method_5438(i);
            if (slotStack.method_7960()) {
               inv.method_5447(i, remaining.method_7972());
               remaining.method_7939(0);
            } else if (class_1799.method_31577(slotStack, remaining)) {
               // Room is capped by both the free space and the incoming count, e.g. 60 of 64
               // present and 10 incoming moves 4 and carries 6 on.
               int space = Math.min(slotStack.method_7914() - slotStack.method_7947(), remaining.method_7947());
               if (space > 0) { slotStack.method_7933(space); remaining.method_7934(space); }
            }
         }
      }

      for (int i = 14; i <= 17 && !remaining.method_7960(); i++) {
         class_1799 slotStack = inv.method_5438(i);
         if (slotStack.method_7960()) {
            inv.method_5447(i, remaining.method_7972());
            remaining.method_7939(0);
         } else if (class_1799.method_31577(slotStack, remaining)) {
            int space = Math.min(slotStack.method_7914() - slotStack.method_7947(), remaining.method_7947());
            if (space > 0) { slotStack.method_7933(space); remaining.method_7934(space); }
         }
      }

      // Slot 2 takes an item of any kind if empty, which then triggers the COMPOSTING_CHECK pause.
      if (!remaining.method_7960()) {
         class_1799 composterSlot = inv.method_5438(2);
         if (composterSlot.method_7960()) {
            inv.method_5447(2, remaining.method_7972());
            remaining.method_7939(0);
         } else if (class_1799.method_31577(composterSlot, remaining)) {
            int space = Math.min(composterSlot.method_7914() - composterSlot.method_7947(), remaining.method_7947());
            if (space > 0) { composterSlot.method_7933(space); remaining.method_7934(space); }
         }
      }

      if (!remaining.method_7960()) {
         // Leftovers are dropped in the world at the golem's position rather than lost.
         golem.method_73183().method_8649(new class_1542(
               golem.method_73183(), golem.method_23317(), golem.method_23318(),
               golem.method_23321(), remaining));
      }
   }

   private boolean isHarvestSlotsFull() {
      class_1277 inv = golem.getInventory();
      for (int i = 14; i <= 17; i++) {
         class_1799 stack = inv.method_5438(i);
         if (stack.method_7960() || stack.method_7947() < stack.method_7914()) return false;
      }
      return true;
   }

   private void makeBonemeal() {
      class_1277 inv = golem.getInventory();
      class_1799 compostItem = inv.method_5438(2);
      if (compostItem.method_7960()) return;
      compostItem.method_7934(1);

      class_1799 boneMeal = new class_1799(class_1802.field_8324, 1);
      for (int i = 5; i <= 8; i++) {
         class_1799 slotStack = inv.method_5438(i);
         if (slotStack.method_7960()) {
            inv.method_5447(i, boneMeal);
            return;
         } else if (slotStack.method_7909() == class_1802.field_8324 && slotStack.method_7947() < slotStack.method_7914()) {
            slotStack.method_7933(1);
            return;
         }
      }
   }

   private boolean hasSeedsToPlant() {
      class_1277 inv = golem.getInventory();
      for (int i = 9; i <= 12; i++) {
         if (!inv.method_5438(i).method_7960()) return true;
      }
      return false;
   }

   private class_2338 findEmptyFarmland(class_2338 center) {
      for (class_2338 pos : class_2338.method_10097(
            center.method_10069(-5, 0, -5),
            center.method_10069(5, 1, 5))) {
         class_2680 state = golem.method_73183().method_8320(pos);
         class_2680 above = golem.method_73183().method_8320(pos.method_10084());
         if (state.method_26204() == class_2246.field_10362 && above.method_26215()) {
            return pos.method_10084().method_10062();
         }
      }
      return null;
   }

   private void plantSeed(class_2338 pos) {
      class_1277 inv = golem.getInventory();
      // The first filled seed slot with a mapped item wins; the block at or below pos is not
      // checked here.
      for (int i = 9; i <= 12; i++) {
         class_1799 seedStack = inv.method_5438(i);
         if (!seedStack.method_7960()) {
            class_2248 cropBlock = getCropBlockForSeed(seedStack.method_7909());
            if (cropBlock != null) {
               golem.method_73183().method_8652(pos, cropBlock.method_9564(), 3);
               seedStack.method_7934(1);
               return;
            }
         }
      }
   }

   private class_2248 getCropBlockForSeed(class_1792 item) {
      if (item == class_1802.field_8317) return class_2246.field_10293;
      if (item == class_1802.field_8179) return class_2246.field_10609;
      if (item == class_1802.field_8567) return class_2246.field_10247;
      if (item == class_1802.field_8309) return class_2246.field_10341;
      // Items without a mapping give null, which plantSeed passes over to try the next slot.
      return null;
   }

   /**
    * Any non-empty slot from 5 to 8 counts, whatever its item.
    */
   private boolean hasBoneMeal() {
      class_1277 inv = golem.getInventory();
      for (int i = 5; i <= 8; i++) {
         if (!inv.method_5438(i).method_7960()) return true;
      }
      return false;
   }

   /**
    * Scans a 5 by 5 box, two layers high, around the golem; the first crop failing method_9825 is
    * raised by exactly one age step and one item is taken, so at most one crop changes per call.
    */
   private void applyBonemealNearby() {
      class_2338 golemPos = golem.method_24515();
      for (class_2338 pos : class_2338.method_10097(
            golemPos.method_10069(-2, 0, -2),
            golemPos.method_10069(2, 1, 2))) {
         class_2680 state = golem.method_73183().method_8320(pos);
         if (state.method_26204() instanceof class_2302 cropBlock) {
            if (!cropBlock.method_9825(state)) {
               class_1277 inv = golem.getInventory();
               for (int i = 5; i <= 8; i++) {
                  class_1799 boneMealStack = inv.method_5438(i);
                  if (!boneMealStack.method_7960()) {
                     golem.method_73183().method_8652(pos, cropBlock.method_9828(cropBlock.method_9829(state) + 1), 3);
                     boneMealStack.method_7934(1);
                     return;
                  }
               }
            }
         }
      }
   }
}
