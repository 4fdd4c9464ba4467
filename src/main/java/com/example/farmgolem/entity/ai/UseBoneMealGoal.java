/*
 * Spends field_8324 items from slots 5-8, which MakeBoneMealGoal fills, on class_2302 crops near
 * the composter for which method_9825 returns false; HarvestCropGoal targets the opposite case. At
 * the target a timer of 15 runs under the PLANTING state. The item is applied when the timer reads
 * 5, and only if the block passes class_2256's method_9651 and method_9650.
 */
package com.example.farmgolem.entity.ai;

import com.example.farmgolem.entity.FarmGolemEntity;
import com.example.farmgolem.entity.GolemWorkState;

import net.minecraft.class_1367;
import net.minecraft.class_2338;

public class UseBoneMealGoal extends class_1367 {
    private final FarmGolemEntity golem;

    public UseBoneMealGoal(FarmGolemEntity golem, double speedModifier, int searchRange) {
        super(golem, speedModifier, searchRange);
        this.golem = golem;
    }

    @Override
    public boolean method_6264() {
        // There is no composter check here, but method_6296 rejects every position when the
        // composter position is null.
        if (!golem.isActive())
            return false;

        if (golem.isDelivering())
            return false;

        if (!hasBoneMeal())
            return false; // Don't search if no bone meal
        return super.method_6264();
    }

    private boolean hasBoneMeal() {
        net.minecraft.class_1277 inventory = golem.getInventory();
        // Iterate all 4 magic slots (5, 6, 7, 8)
        for (int i = 5; i <= 8; i++) {
            if (inventory.method_5438(i).method_31574(net.minecraft.class_1802.field_8324)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean method_6266() {
        // Rechecking slots 5-8 ends the goal once the last field_8324 is spent.
        if (!hasBoneMeal())
            return false;
        return golem.isActive() && super.method_6266();
    }

    @Override
    protected boolean method_6296(net.minecraft.class_4538 level, class_2338 pos) {
        class_2338 home = golem.getComposterPos();
        if (home != null && pos.method_19771(home, 5.0D)) {
            if (pos.method_10264() < home.method_10264())
                return false;

            net.minecraft.class_2680 state = level.method_8320(pos);
            if (state.method_26204() instanceof net.minecraft.class_2302 crop) {
                return !crop.method_9825(state);
            }
        }
        return false;
    }

    @Override
    public void method_6268() {
        super.method_6268();
        if (this.method_6295()) {
            golem.method_5988().method_20248(field_6512.method_10263() + 0.5D, field_6512.method_10264(),
                    field_6512.method_10260() + 0.5D);

            if (golem.getWorkTimer() <= 0) {
                golem.playAnimation(5);
                // PLANTING is also the state MakeBoneMealGoal.method_6266 requires.
                golem.setWorkState(GolemWorkState.PLANTING);
                golem.setWorkTimer(15);
            }

            if (golem.getWorkTimer() == 5) {
                applyBoneMeal();
            }
        }
    }

    private void applyBoneMeal() {
        if (golem.method_73183().method_8608())
            return;

        net.minecraft.class_1277 inv = golem.getInventory();
        int slot = -1;
        // Find the slot that has bone meal
        for (int i = 5; i <= 8; i++) {
            if (inv.method_5438(i).method_31574(net.minecraft.class_1802.field_8324)) {
                slot = i;
                break;
            }
        }

        if (slot != -1) {
            net.minecraft.class_2680 state = golem.method_73183().method_8320(field_6512);
            if (state.method_26204() instanceof net.minecraft.class_2256 bonemealable) {
                // One item is removed only after method_9650 passes and method_9652 has run; a
                // false from method_9651 or method_9650 leaves the inventory unchanged.
                if (bonemealable.method_9651(golem.method_73183(), field_6512, state)) {
                    if (golem.method_73183() instanceof net.minecraft.class_3218 serverLevel) {
                        if (bonemealable.method_9650(serverLevel, golem.method_59922(), field_6512, state)) {
                            bonemealable.method_9652(serverLevel, golem.method_59922(), field_6512, state);
                            serverLevel.method_20290(1505, field_6512, 0);
                            inv.method_5438(slot).method_7934(1);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void method_6270() {
        super.method_6270();
        golem.setWorkState(GolemWorkState.IDLE);
        golem.playAnimation(1); // IDLE
        // The other goals reset field_6518 to 0, but this one sets it to 5 plus method_43048(5)
        // from the golem's random source.
        this.field_6518 = 5 + golem.method_59922().method_43048(5);
    }

    @Override
    public double method_6291() {
        return 2.0D;
    }
}
