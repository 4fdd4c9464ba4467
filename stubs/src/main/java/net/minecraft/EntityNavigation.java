// Stand-in for Minecraft's EntityNavigation: walks a mob straight toward a target in x/z (no pathfinding).
package net.minecraft;

public class EntityNavigation {
    private final class_1308 mob;
    private double targetX;
    private double targetZ;
    private double speed;
    private boolean moving;

    public EntityNavigation(class_1308 mob) {
        this.mob = mob;
    }

    public boolean method_6337(double x, double y, double z, double speed) {
        targetX = x;
        targetZ = z;
        this.speed = speed;
        moving = true;
        return true;
    }

    public void method_6340() {
        moving = false;
    }

    public boolean isIdle() {
        return !moving;
    }

    /** Moves speed x movement speed blocks this tick, stopping at the target. */
    public void tick() {
        if (!moving) {
            return;
        }
        double dx = targetX - mob.method_23317();
        double dz = targetZ - mob.method_23321();
        double distance = Math.sqrt(dx * dx + dz * dz);
        double step = speed * mob.getAttributeValue(class_5134.field_23719);
        if (distance <= step) {
            mob.walk(dx, dz);
            moving = false;
        } else {
            mob.walk(dx / distance * step, dz / distance * step);
        }
    }
}
