/*
 * Converts field_10566 or field_10219 blocks near the composter into field_10362, which
 * PlantCropGoal plants on. Targets must sit at the golem's Y minus 1 or 2 and have method_22347
 * true for their method_10084 position. The optional maxStartDistance further limits how far the
 * chosen target may be from the golem at start. At the target a TILLING timer of 10 runs, and the
 * block is changed when the timer reads 1.
 */
package com.example.farmgolem.entity.ai;

import com.example.farmgolem.entity.FarmGolemEntity;
import com.example.farmgolem.entity.GolemWorkState;

import net.minecraft.class_1367;
import net.minecraft.class_2338;

public class TillSoilGoal extends class_1367 {
    private final FarmGolemEntity golem;
    private final double maxStartDistance;

    public TillSoilGoal(FarmGolemEntity golem, double speedModifier, int searchRange, double maxStartDistance) {
        super(golem, speedModifier, searchRange);
        this.golem = golem;
        this.maxStartDistance = maxStartDistance;
        this.field_6517 = 10;
    }

    public TillSoilGoal(FarmGolemEntity golem, double speedModifier, int searchRange) {
        // -1.0 turns the start-distance check off, since that check applies only when
        // maxStartDistance is positive.
        this(golem, speedModifier, searchRange, -1.0);
    }

    @Override
    public boolean method_6264() {
        if (!golem.isActive() || golem.getComposterPos() == null) {
            return false;
        }

        if (golem.isDelivering()) {
            return false;
        }
        boolean can = super.method_6264();

        if (can && maxStartDistance > 0) {
            // After the inherited search has set field_6512, a target that fails method_19771 from
            // the golem's position with maxStartDistance blocks the start.
            if (!golem.method_24515().method_19771(this.field_6512, maxStartDistance)) {
                return false;
            }
        }
        return can;
    }

    @Override
    protected boolean method_6296(net.minecraft.class_4538 level, class_2338 pos) {
        class_2338 home = golem.getComposterPos();
        if (home != null && pos.method_19771(home, 5.0D)) {
            if (pos.method_10264() < home.method_10264())
                return false;

            int golemY = golem.method_24515().method_10264();
            int targetY = pos.method_10264();

            // With the golem at Y 64, only targets at Y 63 or 62 pass.
            if (targetY != golemY - 1 && targetY != golemY - 2) {
                return false;
            }

            net.minecraft.class_2680 state = level.method_8320(pos);
            if (state.method_27852(net.minecraft.class_2246.field_10566)
                    || state.method_27852(net.minecraft.class_2246.field_10219)) {

                // A matching block is still rejected when method_22347 fails for its method_10084
                // position.
                if (!level.method_22347(pos.method_10084())) {
                    return false;
                }

                return true;
            }
        }
        return false;
    }

    @Override
    public void method_6269() {
        super.method_6269();
    }

    @Override
    public boolean method_6266() {
        return super.method_6266();
    }

    @Override
    public void method_6268() {
        super.method_6268();
        if (this.method_6295()) {
            golem.method_5988().method_20248(field_6512.method_10263() + 0.5D, field_6512.method_10264() + 1,
                    field_6512.method_10260() + 0.5D);

            if (golem.getWorkTimer() <= 0) {
                golem.playAnimation(2); // TILLING
                golem.setWorkState(GolemWorkState.TILLING);
                golem.setWorkTimer(10);
            }

            if (golem.getWorkTimer() == 1) {
                if (!golem.method_73183().method_8608()) {
                    // The world edit is skipped when method_8608 is true. The sound is the same
                    // field_14846 that HarvestCropGoal plays when tilling.
                    golem.method_73183().method_8652(field_6512, net.minecraft.class_2246.field_10362.method_9564(), 3);
                    golem.method_5783(net.minecraft.class_3417.field_14846, 1.0F, 1.0F);
                }
            }
        }
    }

    @Override
    public void method_6270() {
        super.method_6270();
        golem.setWorkState(GolemWorkState.IDLE);
        golem.playAnimation(1); // IDLE
        this.field_6518 = 0;
    }

    @Override
    public double method_6291() {
        return 2.0D;
    }
}
