/*
 * Turns crop items from inventory slot 2 into field_8324 items through internalComposterLevel, a
 * counter kept in the golem's data. Each run sets the PLANTING state with a timer of 20 and acts
 * once, when the timer reads 10. Below 7 it consumes one slot-2 item and raises the counter by
 * chance. At 7 or more it resets the counter and stores one field_8324 in slots 5-8, which
 * UseBoneMealGoal reads.
 */
package com.example.farmgolem.entity.ai;

import com.example.farmgolem.entity.FarmGolemAttachment;
import com.example.farmgolem.entity.FarmGolemEntity;
import com.example.farmgolem.entity.GolemWorkState;

import net.minecraft.class_1352;
import net.minecraft.class_1799;

public class MakeBoneMealGoal extends net.minecraft.class_1352 {
    private final FarmGolemEntity golem;

    public MakeBoneMealGoal(FarmGolemEntity golem, double speedModifier, int searchRange) {
        this.golem = golem;
        this.method_6265(java.util.EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
    }

    @Override
    public boolean method_6264() {
        if (!golem.isActive() || golem.getComposterPos() == null) {
            return false;
        }
        if (golem.isDelivering()) {
            return false;
        }

        FarmGolemAttachment.GolemData data = golem.getData();
        // A full counter is enough to start even with slot 2 empty, so the output can still be
        // produced.
        if (data.internalComposterLevel >= 7) {
            return true;
        }

        return hasCompostableItem();
    }

    @Override
    public boolean method_6266() {
        // Keeps running only while isWorking is true and the state is still the PLANTING set in
        // method_6269; UseBoneMealGoal sets the same state.
        return golem.isWorking() && golem.getWorkState() == GolemWorkState.PLANTING;
    }

    @Override
    public void method_6269() {
        golem.playAnimation(3); // PLANTING
        golem.setWorkState(GolemWorkState.PLANTING);
        golem.setWorkTimer(20);
    }

    @Override
    public void method_6268() {
        // Fires on one tick only, so each run composts at most one item or produces at most one
        // field_8324.
        if (golem.getWorkTimer() == 10) {
            performSelfCompost();
        }
    }

    private boolean hasCompostableItem() {
        net.minecraft.class_1277 inv = golem.getInventory();
        class_1799 stack = inv.method_5438(2);
        return isCompostableTarget(stack);
    }

    /**
     * An item must be a key of class_3962.field_17566 and also one of the six listed crops and
     * seeds; anything else in slot 2 keeps the goal from starting on that basis.
     */
    private boolean isCompostableTarget(class_1799 stack) {
        if (stack.method_7960())
            return false;
        if (!net.minecraft.class_3962.field_17566.containsKey(stack.method_7909()))
            return false;

        return stack.method_31574(net.minecraft.class_1802.field_8317) || // Wheat Seeds
                stack.method_31574(net.minecraft.class_1802.field_8309) || // Beetroot Seeds
                stack.method_31574(net.minecraft.class_1802.field_8567) || // Potato
                stack.method_31574(net.minecraft.class_1802.field_8179) || // Carrot
                stack.method_31574(net.minecraft.class_1802.field_8861) || // Wheat
                stack.method_31574(net.minecraft.class_1802.field_8186); // Beetroot
    }

    private void performSelfCompost() {
        // Returns when method_8608 on the golem's level is true, so the counter and inventory
        // change only in the other case.
        if (golem.method_73183().method_8608())
            return;

        FarmGolemAttachment.GolemData data = golem.getData();

        // At 7 or more the method resets and returns early, so no slot-2 item is consumed on that
        // run.
        if (data.internalComposterLevel >= 7) {
            data.internalComposterLevel = 0;
            golem.method_5783(net.minecraft.class_3417.field_17606, 1.0f, 1.0f);

            class_1799 boneMeal = new class_1799(net.minecraft.class_1802.field_8324);
            net.minecraft.class_1277 inv = golem.getInventory();

            // The single item first tops up a field_8324 stack below method_7914 in slots 5-8,
            // then goes to the first empty one of them. It is spawned as an item entity only when
            // neither works.
            for (int i = 5; i <= 8; i++) {
                class_1799 slotStack = inv.method_5438(i);
                if (slotStack.method_31574(net.minecraft.class_1802.field_8324)
                        && slotStack.method_7947() < slotStack.method_7914()) {
                    int space = slotStack.method_7914() - slotStack.method_7947();
                    int toAdd = Math.min(space, boneMeal.method_7947());
                    slotStack.method_7933(toAdd);
                    boneMeal.method_7934(toAdd);
                    if (boneMeal.method_7960())
                        break;
                }
            }

            if (!boneMeal.method_7960()) {
                for (int i = 5; i <= 8; i++) {
                    if (inv.method_5438(i).method_7960()) {
                        inv.method_5447(i, boneMeal.method_7972());
                        boneMeal.method_7939(0);
                        break;
                    }
                }
            }

            if (!boneMeal.method_7960()) {
                net.minecraft.class_1542 itemEntity = new net.minecraft.class_1542(golem.method_73183(),
                        golem.method_23317(),
                        golem.method_23318(), golem.method_23321(), boneMeal);
                golem.method_73183().method_8649(itemEntity);
            }

            return;
        }

        net.minecraft.class_1277 inv = golem.getInventory();
        class_1799 stack = inv.method_5438(2);

        if (isCompostableTarget(stack)) {
            // The map's float is the chance of a level gain: with 0.3, a random float of 0.25
            // raises the counter and 0.5 does not. The item is consumed either way.
            float chance = net.minecraft.class_3962.field_17566.getFloat(stack.method_7909());
            stack.method_7934(1);

            golem.playAnimation(6);
            golem.method_5783(net.minecraft.class_3417.field_17607, 1.0f, 1.0f);

            if (golem.method_59922().method_43057() < chance) {
                data.internalComposterLevel++;
                // Reaching exactly 7 plays field_17609, and lower levels play field_17608.
                if (data.internalComposterLevel == 7) {
                    golem.method_5783(net.minecraft.class_3417.field_17609, 1.0f, 1.0f);
                } else {
                    golem.method_5783(net.minecraft.class_3417.field_17608, 1.0f, 1.0f);
                }
            }
        }
    }

    @Override
    public void method_6270() {
        super.method_6270();
        golem.setWorkState(GolemWorkState.IDLE);
        golem.playAnimation(1);
    }
}
