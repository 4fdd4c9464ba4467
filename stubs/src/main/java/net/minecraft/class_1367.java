// Stand-in for Minecraft's MoveToTargetPosGoal (class_1367): finds the nearest matching block around the mob and walks to it.
// As in the game: a search every 10-20 s; it gives up after 60 s of walking or 1-3 min of waiting at the target.
package net.minecraft;

import java.util.EnumSet;

public abstract class class_1367 extends class_1352 {
    private static final int MAX_TRYING_TIME = 1200;

    protected final class_1308 mob;
    public final double speed;
    private final int range;
    protected int field_6518;
    protected int field_6517;
    protected class_2338 field_6512 = class_2338.ORIGIN;
    private boolean reached;
    private int waitLimit;

    public class_1367(class_1308 mob, double speed, int range) {
        this.mob = mob;
        this.speed = speed;
        this.range = range;
        method_6265(EnumSet.of(class_4134.field_18405, class_4134.JUMP));
    }

    @Override
    public boolean method_6264() {
        if (field_6518 > 0) {
            field_6518--;
            return false;
        }
        field_6518 = 200 + mob.method_59922().method_43048(200);
        return findTargetPos();
    }

    @Override
    public boolean method_6266() {
        return field_6517 >= -waitLimit && field_6517 <= MAX_TRYING_TIME && method_6296(mob.method_73183(), field_6512);
    }

    @Override
    public void method_6269() {
        startMoving();
        field_6517 = 0;
        reached = false;
        // Uniform over 1200 to 3599 ticks in this stub, whereas Minecraft nests two random draws,
        // so short limits are more likely there.
        waitLimit = 1200 + mob.method_59922().method_43048(2400);
    }

    @Override
    public void method_6270() {
        mob.method_5942().method_6340();
    }

    @Override
    public void method_6268() {
        double dx = field_6512.method_10263() + 0.5 - mob.method_23317();
        double dy = field_6512.method_10264() + 1 - mob.method_23318();
        double dz = field_6512.method_10260() + 0.5 - mob.method_23321();
        reached = dx * dx + dy * dy + dz * dz < method_6291() * method_6291();
        field_6517 += reached ? -1 : 1;
        if (!reached && mob.method_5942().isIdle()) {
            startMoving();
        }
    }

    protected boolean method_6295() {
        return reached;
    }

    public double method_6291() {
        return 1.0;
    }

    protected abstract boolean method_6296(class_4538 world, class_2338 pos);

    private void startMoving() {
        mob.method_5942().method_6337(field_6512.method_10263() + 0.5, field_6512.method_10264() + 1, field_6512.method_10260() + 0.5, speed);
    }

    /** The nearest position within range horizontally, from two below the mob's feet to its feet, for which method_6296 holds. */
    private boolean findTargetPos() {
        class_2338 center = mob.method_24515();
        class_2338 best = null;
        double bestDistance = Double.MAX_VALUE;
        for (class_2338 pos : class_2338.method_10097(center.method_10069(-range, -2, -range), center.method_10069(range, 0, range))) {
            double distance = pos.method_10262(center);
            // Only method_6296 is checked here, while Minecraft's search also requires the
            // position to be inside the mob's walk-target range.
            if (distance < bestDistance && method_6296(mob.method_73183(), pos)) {
                best = pos;
                bestDistance = distance;
            }
        }
        if (best != null) {
            field_6512 = best;
        }
        return best != null;
    }
}
