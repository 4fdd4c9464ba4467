// Stand-in for Minecraft's WanderAroundFarGoal (class_1394): now and then walks to a random spot within 10 blocks.
package net.minecraft;

import java.util.EnumSet;

public class class_1394 extends class_1352 {
    private final class_1308 mob;
    private final double speed;
    private double targetX;
    private double targetZ;

    public class_1394(class_1308 mob, double speed) {
        this.mob = mob;
        this.speed = speed;
        method_6265(EnumSet.of(class_4134.field_18405));
    }

    @Override
    public boolean method_6264() {
        if (mob.method_59922().method_43048(120) != 0) {
            return false;
        }
        // Unlike Minecraft, which searches for a walkable spot, this takes any offset of -10 to 10
        // blocks.
        targetX = mob.method_23317() + mob.method_59922().method_43048(21) - 10;
        targetZ = mob.method_23321() + mob.method_59922().method_43048(21) - 10;
        return true;
    }

    @Override
    public boolean method_6266() {
        return !mob.method_5942().isIdle();
    }

    @Override
    public void method_6269() {
        mob.method_5942().method_6337(targetX, mob.method_23318(), targetZ, speed);
    }

    @Override
    public void method_6270() {
        mob.method_5942().method_6340();
    }
}
