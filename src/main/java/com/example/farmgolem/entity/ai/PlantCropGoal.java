/*
 * Plants crops on field_10362 blocks near the composter, the block that TillSoilGoal and
 * HarvestCropGoal produce. The goal starts only when slots 9-12 hold one of four seed items; the
 * inherited search then picks a target through method_6296. At the target a PLANTING timer of 10
 * runs. When it reads 1, the first matching seed in slots 9-12 is placed as a crop block at
 * field_6512.method_10084 and one item is removed.
 */
package com.example.farmgolem.entity.ai;

import com.example.farmgolem.entity.FarmGolemEntity;
import com.example.farmgolem.entity.GolemWorkState;

import net.minecraft.class_1367;
import net.minecraft.class_1799;
import net.minecraft.class_2338;

public class PlantCropGoal extends class_1367 {
    private final FarmGolemEntity golem;

    public PlantCropGoal(FarmGolemEntity golem, double speedModifier, int searchRange) {
        super(golem, speedModifier, searchRange);
        this.golem = golem;
        this.field_6517 = 10;
    }

    @Override
    public boolean method_6264() {
        if (!golem.isActive() || golem.getComposterPos() == null) {
            return false;
        }

        // Mutual exclusivity - only plant if not delivering items
        if (golem.isDelivering()) {
            return false;
        }

        // Check if golem has seeds in magic slots (9-12)
        if (!hasSeeds()) {
            return false;
        }

        // The inherited search runs only after the cheaper checks above have passed.
        return super.method_6264();
    }

    /**
     * Returns true on the first non-empty slot in 9-12 that holds one of the four items. Other
     * items in those slots are ignored, and a null inventory counts as no seeds.
     */
    private boolean hasSeeds() {
        net.minecraft.class_1277 inventory = golem.getInventory();
        if (inventory == null)
            return false;

        for (int i = 9; i <= 12; i++) {
            class_1799 stack = inventory.method_5438(i);
            if (!stack.method_7960()) {
                // Check if it's a plantable item (Wheat Seeds, Potato, Carrot, Beetroot Seeds)
                if (stack.method_31574(net.minecraft.class_1802.field_8317) || // Wheat Seeds
                        stack.method_31574(net.minecraft.class_1802.field_8567) || // Potato
                        stack.method_31574(net.minecraft.class_1802.field_8179) || // Carrot
                        stack.method_31574(net.minecraft.class_1802.field_8309)) { // Beetroot Seeds
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected boolean method_6296(net.minecraft.class_4538 level, class_2338 pos) {
        class_2338 home = golem.getComposterPos();
        if (home == null)
            return false;
        // A target must pass method_19771 against the composter with 5.0 and not lie below the
        // composter's Y. It must also be field_10362, with method_22347 true for its method_10084
        // position, where the crop goes.
        if (!pos.method_19771(home, 5.0D))
            return false;
        if (pos.method_10264() < home.method_10264())
            return false;

        net.minecraft.class_2680 state = level.method_8320(pos);
        if (!state.method_27852(net.minecraft.class_2246.field_10362)) {
            return false;
        }

        if (!level.method_22347(pos.method_10084())) {
            return false;
        }

        return true;
    }

    @Override
    public void method_6269() {
        super.method_6269();
    }

    @Override
    public void method_6268() {
        super.method_6268();
        if (this.method_6295()) {
            // Looks at Y+1 of the target, centred by the 0.5 offsets, matching where plantSeed
            // places the crop.
            golem.method_5988().method_20248(field_6512.method_10263() + 0.5D, field_6512.method_10264() + 1,
                    field_6512.method_10260() + 0.5D);

            // A new cycle starts only after the timer has run out; planting follows when the timer
            // reads 1.
            if (golem.getWorkTimer() <= 0) {
                golem.playAnimation(3); // PLANTING
                golem.setWorkState(GolemWorkState.PLANTING);
                golem.setWorkTimer(10);
            }

            if (golem.getWorkTimer() == 1) {
                if (!golem.method_73183().method_8608()) {
                    plantSeed();
                }
            }
        }
    }

    /**
     * Re-reads slots 9-12 at planting time, since they may have changed after method_6264, and
     * places nothing if no slot matches. Slots are scanned in order, and each of the four items
     * maps to its own block default state.
     */
    private void plantSeed() {
        net.minecraft.class_1277 inventory = golem.getInventory();
        if (inventory == null)
            return;

        // Search for seeds in magic slots 9-12
        int seedSlot = -1;
        net.minecraft.class_2680 cropState = null;

        for (int i = 9; i <= 12; i++) {
            class_1799 stack = inventory.method_5438(i);
            if (!stack.method_7960()) {
                if (stack.method_31574(net.minecraft.class_1802.field_8317)) { // Wheat Seeds
                    cropState = net.minecraft.class_2246.field_10293.method_9564();
                    seedSlot = i;
                    break;
                } else if (stack.method_31574(net.minecraft.class_1802.field_8567)) { // Potato
                    cropState = net.minecraft.class_2246.field_10247.method_9564();
                    seedSlot = i;
                    break;
                } else if (stack.method_31574(net.minecraft.class_1802.field_8179)) { // Carrot
                    cropState = net.minecraft.class_2246.field_10609.method_9564();
                    seedSlot = i;
                    break;
                } else if (stack.method_31574(net.minecraft.class_1802.field_8309)) { // Beetroot Seeds
                    cropState = net.minecraft.class_2246.field_10341.method_9564();
                    seedSlot = i;
                    break;
                }
            }
        }

        // Places the block with flag 3, plays the sound from the crop state's
        // method_26231().method_10598(), then removes one item from the chosen slot through
        // method_5434.
        if (seedSlot != -1 && cropState != null) {
            golem.method_73183().method_8652(field_6512.method_10084(), cropState, 3);
            golem.method_5783(cropState.method_26231().method_10598(), 1.0F, 1.0F);
            inventory.method_5434(seedSlot, 1);
        }
    }

    @Override
    public void method_6270() {
        super.method_6270();
        golem.setWorkState(GolemWorkState.IDLE);
        golem.playAnimation(1); // IDLE
        // Clears field_6518 on stop, as the harvest and till goals do.
        this.field_6518 = 0;
    }

    @Override
    public double method_6291() {
        return 2.0D;
    }
}
