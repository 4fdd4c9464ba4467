/*
 * Moves the golem to a container near its composter and empties harvest slots 14 to 17 into it.
 * method_6264 requires an active golem, a filled harvest slot and a day time from 10000 to 13999;
 * method_6269 then sets the golem's delivering flag, which FarmWorkCycleGoal checks to stay
 * stopped, and method_6270 clears it. While method_6295 holds, method_6268 drives the golem's work
 * timer and transfers items once per 20-count cycle.
 */
package com.example.farmgolem.entity.ai;

import com.example.farmgolem.entity.FarmGolemEntity;
import com.example.farmgolem.entity.GolemWorkState;

import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1367;
import net.minecraft.class_1799;
import net.minecraft.class_2281;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2595;
import net.minecraft.class_2680;
import net.minecraft.class_3417;
import net.minecraft.class_3719;
import net.minecraft.class_3908;
import net.minecraft.class_4538;

/**
 * AI Goal for delivering items to a chest during sunset.
 *
 * <p>This goal activates at sunset (10000-14000 ticks) and moves the golem
 * to a chest or barrel near its composter to deliver harvested items.</p>
 */
public class DeliverCropGoal extends class_1367 {
   private final FarmGolemEntity golem;

   public DeliverCropGoal(FarmGolemEntity golem, double speedModifier, int searchRange) {
      super(golem, speedModifier, searchRange);
      this.golem = golem;
      this.field_6517 = 10;
   }

   @Override
   public boolean method_6264() {
      if (!this.golem.isActive()) return false;
      if (!this.hasDeliverableItems()) return false;
      // Because && short-circuits, super.method_6264 is evaluated only inside the sunset window.
      return this.isSunset() && super.method_6264();
   }

   @Override
   public void method_6269() {
      super.method_6269();
      this.golem.setDelivering(true);
   }

   private boolean hasDeliverableItems() {
      class_1277 inv = this.golem.getInventory();
      // Only slots 14 to 17 are delivered; seed slots 9 to 12 and slot 2 stay with the golem.
      for (int i = 14; i <= 17; i++) {
         if (!inv.method_5438(i).method_7960()) {
            return true;
         }
      }
      return false;
   }

   private boolean isSunset() {
      // Taking the time modulo 24000 makes the window repeat daily, e.g. 34500 gives 10500, which
      // is inside.
      long time = this.golem.method_73183().method_8532() % 24000L;
      return time >= 10000L && time < 14000L;
   }

   @Override
   protected boolean method_6296(class_4538 level, class_2338 pos) {
      class_2338 home = this.golem.getComposterPos();
      // With no composter position every candidate is rejected, so the goal finds no target.
      if (home != null && pos.method_19771(home, 8.0)) {
         class_2586 be = level.method_8321(pos);
         return be instanceof class_2595 || be instanceof class_3719;
      }
      return false;
   }

   @Override
   public double method_6291() {
      return 2.0;
   }

   @Override
   public void method_6268() {
      super.method_6268();
      if (this.method_6295()) {
         this.golem.method_5988()
            .method_20248(
               this.field_6512.method_10263() + 0.5,
               this.field_6512.method_10264(),
               this.field_6512.method_10260() + 0.5
            );

         // This method only ever sets the timer to 20, and delivery fires when it reads exactly
         // 10, so it relies on the value being lowered through 10 outside this class.
         if (this.golem.getWorkTimer() <= 0) {
            this.golem.setWorkState(GolemWorkState.DELIVERING);
            this.golem.setWorkTimer(20);
         }

         if (this.golem.getWorkTimer() == 10) {
            this.deliverItems();
         }
      }
   }

   private void deliverItems() {
      // Returns without touching any inventory when method_8608 is true.
      if (this.golem.method_73183().method_8608()) return;

      class_1263 targetInv = null;
      class_2680 state = this.golem.method_73183().method_8320(this.field_6512);
      // For a class_2281 block the method_26196 result is used if it is a class_2595, otherwise
      // class_2281.method_17458; any other block falls back to its block entity if that is a
      // class_1263.
      if (state.method_26204() instanceof class_2281 chestBlock) {
         class_3908 menuProvider = state.method_26196(this.golem.method_73183(), this.field_6512);
         if (menuProvider != null) {
            if (menuProvider instanceof class_2595 chest) {
               targetInv = chest;
            } else {
               class_2586 be = this.golem.method_73183().method_8321(this.field_6512);
               if (be instanceof class_2595) {
                  targetInv = class_2281.method_17458(
                     chestBlock, state, this.golem.method_73183(), this.field_6512, true);
               }
            }
         }
      } else {
         class_2586 be = this.golem.method_73183().method_8321(this.field_6512);
         if (be instanceof class_1263 container) {
            targetInv = container;
         }
      }

      if (targetInv == null) return;

      class_1277 myInv = this.golem.getInventory();
      boolean delivered = false;

      for (int i = 14; i <= 17; i++) {
         class_1799 stack = myInv.method_5438(i);
         if (!stack.method_7960()) {
            class_1799 remaining = this.addItemToContainer(targetInv, stack);
            myInv.method_5447(i, remaining);
            // stack is the slot's original object, so its count is unchanged; e.g. 64 items with
            // 24 left over means 40 moved and the sound plays.
            if (stack.method_7947() != remaining.method_7947()) {
               delivered = true;
            }
         }
      }

      if (delivered) {
         this.golem.method_5783(class_3417.field_14823, 0.5F, 1.0F);
      }
   }

   /**
    * Works on a copy, so the caller's stack is untouched; the returned stack holds what did not
    * fit.
    */
   private class_1799 addItemToContainer(class_1263 target, class_1799 stack) {
      class_1799 toMove = stack.method_7972();
      for (int i = 0; i < target.method_5439(); i++) {
         if (target.method_5437(i, toMove)) {
            class_1799 targetStack = target.method_5438(i);
            if (targetStack.method_7960()) {
               target.method_5447(i, toMove.method_7972());
               toMove.method_7939(0);
               return toMove;
            }
            if (class_1799.method_31577(targetStack, toMove)) {
               // Room is the smaller of the two limits minus the current count, e.g. 64 and 64
               // with 50 present gives 14, so 20 incoming leaves 6 for later slots.
               int space = target.method_5444() - targetStack.method_7947();
               space = Math.min(space, targetStack.method_7914() - targetStack.method_7947());
               int move = Math.min(space, toMove.method_7947());
               if (move > 0) {
                  targetStack.method_7933(move);
                  toMove.method_7934(move);
                  if (toMove.method_7960()) return toMove;
               }
            }
         }
      }
      return toMove;
   }

   @Override
   public void method_6270() {
      super.method_6270();
      this.golem.setWorkState(GolemWorkState.IDLE);
      this.golem.playAnimation(1);
      this.golem.setDelivering(false);
   }
}
