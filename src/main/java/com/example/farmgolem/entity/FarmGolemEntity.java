/*
 * Implements a farm golem whose per-tick update, goals and interactions all work on the
 * FarmGolemAttachment data from getData, with the work state mirrored in a tracked value that
 * getWorkState reads. Each update counts the work timer down and ramps start and stop progress
 * when slot 0 fills or empties. On the server it also sends those values to tracking players,
 * pulls nearby class_1542 entities into the inventory through storeItem while isActive, and
 * periodically turns slot 2 contents into composter progress. setWorkState and playAnimation are
 * the calls that keep the tracked value and client packets in step with the data.
 */
package com.example.farmgolem.entity;

import com.example.farmgolem.entity.ai.DeliverCropGoal;
import com.example.farmgolem.entity.ai.FarmWorkCycleGoal;
import com.example.farmgolem.entity.ai.MakeBoneMealGoal;
import com.example.farmgolem.entity.ai.PlantCropGoal;
import com.example.farmgolem.entity.ai.TillSoilGoal;
import com.example.farmgolem.entity.ai.UseBoneMealGoal;
import com.example.farmgolem.network.GolemDataSyncPacket;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1277;
import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1347;
import net.minecraft.class_1394;
import net.minecraft.class_1439;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1707;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3917;
import net.minecraft.class_3962;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_7094;
import net.minecraft.class_747;

public class FarmGolemEntity extends class_1439 {
    /**
     * Tracks the work state as an ordinal with default IDLE; getWorkState maps it back through
     * GolemWorkState.values(), so the enum's declaration order defines the mapping.
     */
    private static final class_2940<Integer> DATA_WORK_STATE = class_2945.method_12791(FarmGolemEntity.class, class_2943.field_13327);

    /**
     * Held only on this object, not in the saved attachment; updateComposterPos revalidates or
     * replaces it on the server.
     */
    private class_2338 composterPos;
    private int composterSearchCooldown = 0;


    public final class_7094 tillingAnimationState = new class_7094();
    public final class_7094 plantingAnimationState = new class_7094();
    public final class_7094 harvestingAnimationState = new class_7094();
    public final class_7094 usingBoneMealAnimationState = new class_7094();
    public final class_7094 makingBoneMealAnimationState = new class_7094();

    public FarmGolemEntity(class_1299<? extends class_1439> entityType, class_1937 level) {
        super(entityType, level);
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        builder.method_56912(DATA_WORK_STATE, GolemWorkState.IDLE.ordinal());
    }

    @Override
    protected class_1269 method_5992(class_1657 player, class_1268 hand) {
        // On the client this returns field_5812 without doing anything, so the debug dump and the
        // menu are handled on the server side only.
        if (this.method_73183().method_8608()) {
            return class_1269.field_5812;
        }
        // With method_5715 true, method_7353 lines list the composter level out of 7, the work
        // state, the timer and every non-empty slot, and no menu opens.
        if (player.method_5715()) {
            FarmGolemAttachment.GolemData data = this.getData();
            player.method_7353(class_2561.method_43470("=== Farm Golem Debug Info ==="), false);
            player.method_7353(class_2561.method_43470("内部コンポスターレベル: " + data.internalComposterLevel + "/7"), false);
            player.method_7353(class_2561.method_43470("作業状態: " + this.getWorkState().name()), false);
            player.method_7353(class_2561.method_43470("作業タイマー: " + data.workTimer), false);
            player.method_7353(class_2561.method_43470("--- インベントリ ---"), false);

            class_1277 inv = this.getInventory();
            for (int i = 0; i < inv.method_5439(); i++) {
                class_1799 stack = inv.method_5438(i);
                if (!stack.method_7960()) {
                    player.method_7353(class_2561.method_43470("スロット " + i + ": " + stack.method_7909().method_7864(stack).getString() + " x" + stack.method_7947()), false);
                }
            }
            return class_1269.field_5812;
        }

        // Only an empty hand opens the menu over getInventory(); any other held item falls through
        // to the superclass interaction.
        if (player.method_5998(hand).method_7960()) {
            if (player instanceof class_3222 serverPlayer) {
                serverPlayer.method_17355(
                    new class_747((id, playerInventory, menuPlayer) ->
                        new class_1707(class_3917.field_18665, id, playerInventory, this.getInventory(), 2),
                        class_2561.method_43471("container.farmgolem.inventory")
                    )
                );
            }
            return class_1269.field_21466;
        }
        return super.method_5992(player, hand);
    }

    @Override
    protected void method_5959() {
        // Both selectors are emptied first, so only the goals added below are present and
        // field_6185 ends up with none.
        this.field_6201.method_35115().clear();
        this.field_6185.method_35115().clear();
        // Lower numbers take precedence in a goal selector, so DeliverCropGoal at 0 outranks the
        // work cycle and the four field tasks, and all of these outrank the two goals at priority
        // 10.
        this.field_6201.method_6277(0, new DeliverCropGoal(this, 1.25, 16));
        this.field_6201.method_6277(1, new FarmWorkCycleGoal(this));
        this.field_6201.method_6277(2, new MakeBoneMealGoal(this, 1.0, 10));
        this.field_6201.method_6277(3, new UseBoneMealGoal(this, 1.0, 10));
        this.field_6201.method_6277(4, new PlantCropGoal(this, 1.0, 10));
        this.field_6201.method_6277(5, new TillSoilGoal(this, 1.0, 10, -1.0));

        this.field_6201.method_6277(10, new class_1347(this));
        // Wandering checks isActive both when starting and when continuing, so a walk in progress
        // ends as soon as slot 0 empties.
        this.field_6201.method_6277(10, new class_1394(this, 0.5) {
            @Override
            public boolean method_6264() {
                return FarmGolemEntity.this.isActive() && super.method_6264();
            }

            @Override
            public boolean method_6266() {
                return FarmGolemEntity.this.isActive() && super.method_6266();
            }
        });
    }

    public static class_5132.class_5133 createFarmGolemAttributes() {
        return class_1439.method_26886()
                .method_26868(class_5134.field_23716, 50.0D)
                .method_26868(class_5134.field_23719, 0.2D)
                .method_26868(class_5134.field_23718, 0.8D)
                .method_26868(class_5134.field_23721, 0.0D)
                .method_26868(class_5134.field_23717, 16.0D)
                .method_26868(class_5134.field_47761, 0.8D);
    }

    @Override
    public void method_6007() {
        // Client only, before super: the chosen animation state is refreshed, and animationTick
        // restarts at 0 whenever currentAnimationIndex changes and otherwise counts up, so
        // switching from 1 to 3 gives 0, then 1, 2, 3 on later updates.
        if (this.method_73183().method_8608()) {
            this.updateAnimationStates();
            FarmGolemAttachment.GolemData data = this.getData();
            if (data.currentAnimationIndex != data.lastAnimationIndex) {
                data.animationTick = 0;
                data.lastAnimationIndex = data.currentAnimationIndex;
            } else {
                data.animationTick++;
            }
        }

        super.method_6007();

        FarmGolemAttachment.GolemData data = this.getData();
        // Runs on both sides and stops at 0, so isWorking turns false once a timer set by
        // setWorkTimer has run down.
        if (data.workTimer > 0) {
            data.workTimer--;
        }

        // Server only, when field_6012 is a multiple of 20; a fresh scan in updateComposterPos
        // reads 3087 positions.
        if (!this.method_73183().method_8608() && this.field_6012 % 20 == 0) {
            updateComposterPos();
        }

        boolean currentHasHoe = this.hasHoe();

        // Edge on slot 0 filling: start progress goes back to 0, so a ramp cut short by an earlier
        // removal restarts from the beginning.
        if (currentHasHoe && !data.hasHoeEquipped) {
            data.hasHoeEquipped = true;
            data.isStartingUp = false;
            data.startAnimationProgress = 0.0f;
            data.stopAnimationProgress = 0.0f;
        }
        else if (!currentHasHoe && data.hasHoeEquipped) {
            // Edge on slot 0 emptying: isStartingUp is cleared so the stop ramp below can begin in
            // this same update, and clients are told at once.
            data.hasHoeEquipped = false;
            data.isStartingUp = false;
            data.stopAnimationProgress = 0.0f;

            if (!this.method_73183().method_8608()) {
                GolemDataSyncPacket.sendToTrackingPlayers(this, data.hasHoeEquipped, data.startAnimationProgress, data.stopAnimationProgress, data.currentAnimationIndex);
            }
        }

        // Starts the ramp only from exactly 0.0, the value the filling edge sets, so a finished
        // ramp at 1.0 is not replayed.
        if (currentHasHoe && data.hasHoeEquipped && !data.isStartingUp && data.startAnimationProgress == 0.0f) {
            data.isStartingUp = true;
        }

        if (data.isStartingUp && data.startAnimationProgress < 1.0f) {
            // Each step adds 0.05, so the ramp takes about 20 updates; the check below clamps
            // float drift to exactly 1.0 and ends the ramp, which isActive waits for.
            data.startAnimationProgress += 0.05f;

            if (!this.method_73183().method_8608()) {
                GolemDataSyncPacket.sendToTrackingPlayers(this, data.hasHoeEquipped, data.startAnimationProgress, data.stopAnimationProgress, data.currentAnimationIndex);
            }

            if (data.startAnimationProgress >= 1.0f) {
                data.startAnimationProgress = 1.0f;
                data.isStartingUp = false;
            }
        }

        if (!data.hasHoeEquipped && !data.isStartingUp && data.stopAnimationProgress < 1.0f) {
            // The stop ramp also climbs 0.05 per update, from the 0 set on the emptying edge up to
            // 1.0, and the server sends each step to clients.
            data.stopAnimationProgress += 0.05f;

            if (!this.method_73183().method_8608()) {
                GolemDataSyncPacket.sendToTrackingPlayers(this, data.hasHoeEquipped, data.startAnimationProgress, data.stopAnimationProgress, data.currentAnimationIndex);
            }

            if (data.stopAnimationProgress >= 1.0f) {
                data.stopAnimationProgress = 1.0f;
            }
        }

        // Pickup runs on the server, and only while isActive, over the bounding box widened by 1
        // horizontally and 0.5 vertically.
        if (!this.method_73183().method_8608() && this.isActive()) {
            List<class_1542> items = this.method_73183().method_18467(class_1542.class, this.method_5829().method_1009(1.0, 0.5, 1.0));
            for (class_1542 itemEntity : items) {
                if (!itemEntity.method_5805()) continue;

                class_1799 stack = itemEntity.method_6983();
                // storeItem shrinks the stack in place, so remember the count beforehand
                int originalCount = stack.method_7947();
                class_1799 remaining = storeItem(stack);

                // A changed count means something was stored: with 10 in the entity and 6 stored,
                // method_6103 gets 6 and the entity keeps the remaining 4; if nothing remains it
                // is removed.
                if (remaining.method_7947() != originalCount) {
                    this.method_6103(itemEntity, originalCount - remaining.method_7947());
                    if (remaining.method_7960()) {
                        itemEntity.method_31472();
                    } else {
                        itemEntity.method_6979(remaining);
                    }
                }
            }
        }

        // Not gated on isActive, so slot 2 is processed even while slot 0 is empty; one item per
        // run means one output takes 7 runs.
        if (!this.method_73183().method_8608() && this.field_6012 % 10 == 0) {
            processInternalComposter();
        }
    }

    /**
     * Takes one item from slot 2 if its type is a key of class_3962.field_17566, and raises the
     * level. At 7 the level resets to 0 and one item is added to slots 5 to 8, or dropped.
     */
    private void processInternalComposter() {
        FarmGolemAttachment.GolemData data = this.getData();
        class_1277 inv = this.getInventory();
        class_1799 composterSlot = inv.method_5438(2);

        // Only types that are keys of class_3962.field_17566 are taken, and the map's values are
        // not used, so each item adds exactly 1; from level 6, one more item reaches 7, resets to
        // 0 and yields one output.
        if (!composterSlot.method_7960() && class_3962.field_17566.containsKey(composterSlot.method_7909())) {
            composterSlot.method_7934(1);
            data.internalComposterLevel++;

            // Output goes to the first empty slot, or else the first non-full slot of that type,
            // searched in order 5 to 8, or else to the ground.
            if (data.internalComposterLevel >= 7) {
                data.internalComposterLevel = 0;
                class_1799 boneMeal = new class_1799(class_1802.field_8324, 1);

                for (int i = 5; i <= 8; i++) {
                    class_1799 slotStack = inv.method_5438(i);
                    if (slotStack.method_7960()) {
                        inv.method_5447(i, boneMeal);
                        this.method_5783(class_3417.field_17609, 1.0F, 1.0F);
                        return;
                    } else if (slotStack.method_7909() == class_1802.field_8324 && slotStack.method_7947() < slotStack.method_7914()) {
                        slotStack.method_7933(1);
                        this.method_5783(class_3417.field_17609, 1.0F, 1.0F);
                        return;
                    }
                }
                // No slot takes it, so it is dropped at the golem instead of being lost.
                this.method_73183().method_8649(new class_1542(this.method_73183(), this.method_23317(), this.method_23318(), this.method_23321(), boneMeal));
            } else {
                this.method_5783(class_3417.field_17607, 0.5F, 1.0F);
            }
        }
    }

    public FarmGolemAttachment.GolemData getData() {
        // getAttachedOrCreate builds the data with the registered initializer on first use, so
        // callers receive an existing or fresh instance rather than null.
        return this.getAttachedOrCreate(FarmGolemAttachment.GOLEM_DATA);
    }

    public class_1277 getInventory() {
        return getData().inventory;
    }

    public GolemWorkState getWorkState() {
        return GolemWorkState.values()[this.field_6011.method_12789(DATA_WORK_STATE)];
    }

    /**
     * Calls method_41325 on every state except the one matching currentAnimationIndex, then
     * method_41324 with field_6012 on that one; an index outside 2 to 6, such as the default 1,
     * leaves all five with only method_41325 called.
     */
    public void updateAnimationStates() {
        FarmGolemAttachment.GolemData data = getData();
        int animIndex = data.currentAnimationIndex;

        if (animIndex != 2) tillingAnimationState.method_41325();
        if (animIndex != 3) plantingAnimationState.method_41325();
        if (animIndex != 4) harvestingAnimationState.method_41325();
        if (animIndex != 5) usingBoneMealAnimationState.method_41325();
        if (animIndex != 6) makingBoneMealAnimationState.method_41325();

        switch (animIndex) {
            case 2: tillingAnimationState.method_41324(this.field_6012); break;
            case 3: plantingAnimationState.method_41324(this.field_6012); break;
            case 4: harvestingAnimationState.method_41324(this.field_6012); break;
            case 5: usingBoneMealAnimationState.method_41324(this.field_6012); break;
            case 6: makingBoneMealAnimationState.method_41324(this.field_6012); break;
        }
    }

    /**
     * Writes the tracked ordinal and the attachment copy together, keeping getWorkState and the
     * saved name equal.
     */
    public void setWorkState(GolemWorkState state) {
        this.field_6011.method_12778(DATA_WORK_STATE, state.ordinal());
        getData().workState = state;
    }

    /**
     * On the server the new index is sent, along with the ramp values, to tracking players; called
     * on the client, only the local copy changes.
     */
    public void playAnimation(int animationIndex) {
        getData().currentAnimationIndex = animationIndex;
        if (!this.method_73183().method_8608()) {
            GolemDataSyncPacket.sendToTrackingPlayers(this, getData().hasHoeEquipped, getData().startAnimationProgress, getData().stopAnimationProgress, getData().currentAnimationIndex);
        }
    }

    public void setWorkTimer(int ticks) {
        getData().workTimer = ticks;
    }

    public int getWorkTimer() {
        return getData().workTimer;
    }

    /**
     * Needs both a non-IDLE state and a running timer; after setWorkTimer(40) this turns false 40
     * updates later even if the state is unchanged.
     */
    public boolean isWorking() {
        return getWorkState() != GolemWorkState.IDLE && getWorkTimer() > 0;
    }

    @Override
    public float method_49476() {
        return 0.5F;
    }

    @Override
    protected void method_5712(class_2338 pos, class_2680 block) {
        this.method_5783(class_3417.field_15233, 0.8F, 1.0F);
    }

    @Override
    protected class_3414 method_6011(class_1282 source) {
        return class_3417.field_14959;
    }

    @Override
    protected class_3414 method_6002() {
        return class_3417.field_15055;
    }

    public boolean hasHoe() {
        FarmGolemAttachment.GolemData data = this.getData();
        class_1277 inventory = data.inventory;

        if (inventory == null) {
            return false;
        }

        class_1799 hoeSlot = inventory.method_5438(0);
        return !hoeSlot.method_7960();
    }

    public boolean isActive() {
        // False for the whole start ramp, so after slot 0 fills it takes about 20 updates before
        // pickup and wandering resume.
        return this.hasHoe() && !this.getData().isStartingUp && this.getData().startAnimationProgress >= 1.0f;
    }

    public class_2338 getComposterPos() {
        return composterPos;
    }

    public void setComposterPos(class_2338 pos) {
        this.composterPos = pos;
    }

    private void updateComposterPos() {
        if (this.method_73183().method_8608()) return;

        // A cached position is dropped once its block is no longer field_17563 or it falls outside
        // the 16.0 distance that method_19771 checks; because retention allows 16 while the scan
        // reaches 10, a found composter stays cached as the golem moves farther away.
        if (composterPos != null) {
            class_2680 state = this.method_73183().method_8320(composterPos);
            if (!state.method_27852(class_2246.field_17563)) {
                composterPos = null;
            } else if (!this.method_24515().method_19771(composterPos, 16.0)) {
                composterPos = null;
            }
        }

        if (composterPos == null) {
            class_2338 myPos = this.method_24515();
            class_2338 foundPos = null;
            double minDistSq = Double.MAX_VALUE;

            // Scans offsets -10 to 10 horizontally and -3 to 3 vertically and keeps the nearest
            // match by squared distance; on ties the first one in scan order wins because the test
            // is strict.
            for (class_2338 pos : class_2338.method_10097(myPos.method_10069(-10, -3, -10), myPos.method_10069(10, 3, 10))) {
                if (this.method_73183().method_8320(pos).method_27852(class_2246.field_17563)) {
                    double distSq = pos.method_10262(myPos);
                    if (distSq < minDistSq) {
                        minDistSq = distSq;
                        foundPos = pos.method_10062();
                    }
                }
            }

            if (foundPos != null) {
                composterPos = foundPos;
            }
        }
    }

    public class_1799 storeItem(class_1799 stack) {
        class_1277 inv = this.getInventory();

        // This item is never stored. A copy is thrown 2.5 blocks out (server only), beyond the
        // pickup box (half width 0.7 widened by 1), and the input is emptied, so the caller
        // removes the original entity.
        if (stack.method_31574(class_1802.field_8635)) {
            if (!this.method_73183().method_8608()) {
                class_1542 itemEntity = new class_1542(this.method_73183(), this.method_23317() + 2.5, this.method_23318(), this.method_23321(), stack.method_7972());
                this.method_73183().method_8649(itemEntity);
            }
            stack.method_7939(0);
            return stack;
        }


        // Routing: field_8324 goes to 5 to 8; field_8179 and field_8567 go to 9 to 12, then 14 to
        // 17, then 2; field_8317 and field_8309 go to 9 to 12, then 2; field_8861 and field_8186
        // go to 14 to 17, then 2. Any other item matches no list and is returned unchanged.
        boolean isCarrotOrPotato = stack.method_31574(class_1802.field_8179) || stack.method_31574(class_1802.field_8567);
        boolean isOnlySeed = stack.method_31574(class_1802.field_8317) || stack.method_31574(class_1802.field_8309);
        boolean isOnlyCrop = stack.method_31574(class_1802.field_8861) || stack.method_31574(class_1802.field_8186);
        boolean isBoneMeal = stack.method_31574(class_1802.field_8324);

        List<Integer> primarySlots = new ArrayList<>();
        List<Integer> secondarySlots = new ArrayList<>();
        List<Integer> tertiarySlots = new ArrayList<>();

        if (isBoneMeal) {
            for (int i = 5; i <= 8; i++) primarySlots.add(i);
        } else if (isCarrotOrPotato) {
            for (int i = 9; i <= 12; i++) primarySlots.add(i);
            for (int i = 14; i <= 17; i++) secondarySlots.add(i);
            tertiarySlots.add(2);
        } else if (isOnlySeed) {
            for (int i = 9; i <= 12; i++) primarySlots.add(i);
            secondarySlots.add(2);
        } else if (isOnlyCrop) {
            for (int i = 14; i <= 17; i++) primarySlots.add(i);
            secondarySlots.add(2);
        }

        // Each later tier runs only if something is left: 64 of field_8179, with room for 30 in
        // partly filled slots 9 to 12 and 20 in 14 to 17, leaves 14 to try in slot 2.
        stack = tryStoreInSlots(inv, stack, primarySlots);

        if (!stack.method_7960() && !secondarySlots.isEmpty()) {
            stack = tryStoreInSlots(inv, stack, secondarySlots);
        }

        if (!stack.method_7960() && !tertiarySlots.isEmpty()) {
            stack = tryStoreInSlots(inv, stack, tertiarySlots);
        }

        return stack;
    }

    /**
     * Walks the slots in list order: an empty slot takes the whole remainder if method_5437 allows
     * it, and a slot holding a stack that matches per method_7984 is topped up to method_7914, so
     * slot 9 at 60 of 64 with 10 incoming takes 4 and passes 6 on.
     */
    private class_1799 tryStoreInSlots(class_1277 inv, class_1799 stack, List<Integer> slots) {
        for (int slot : slots) {
            if (stack.method_7960()) break;
            class_1799 inSlot = inv.method_5438(slot);

            if (inSlot.method_7960()) {
                if (inv.method_5437(slot, stack)) {
                    // method_7971 with the full count moves everything into the slot and leaves
                    // the input empty, which ends the loop on the next pass.
                    inv.method_5447(slot, stack.method_7971(stack.method_7947()));
                }
            } else if (class_1799.method_7984(inSlot, stack)) {
                int space = inSlot.method_7914() - inSlot.method_7947();
                int toAdd = Math.min(stack.method_7947(), space);
                if (toAdd > 0) {
                    inSlot.method_7933(toAdd);
                    stack.method_7934(toAdd);
                }
            }
        }
        return stack;
    }

    /**
     * Stored in the attachment but not written by its codec, so it reads false after a load.
     */
    public boolean isDelivering() {
        return getData().isDelivering;
    }

    public void setDelivering(boolean delivering) {
        getData().isDelivering = delivering;
    }
}
