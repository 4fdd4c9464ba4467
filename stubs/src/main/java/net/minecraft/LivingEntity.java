// Stand-in for Minecraft's LivingEntity: attributes, health, hands, walking (with step sounds) and the movement tick.
package net.minecraft;

import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;

public abstract class LivingEntity extends class_1297 {
    private final class_5132 attributes;
    private float health;
    private double walked;

    protected LivingEntity(class_1299<?> type, class_1937 world) {
        super(type, world);
        class_5132 registered = FabricDefaultAttributeRegistry.get(type);
        attributes = registered != null ? registered : new class_5132.class_5133().build();
        health = (float) getAttributeValue(class_5134.field_23716);
    }

    public double getAttributeValue(class_5134.Attribute attribute) {
        return attributes.getValue(attribute);
    }

    public class_1799 method_5998(class_1268 hand) {
        return class_1799.field_8037;
    }

    @Override
    public void tick() {
        super.tick();
        method_6007();
    }

    public void method_6007() {
    }

    protected class_3414 method_6011(class_1282 source) {
        return class_3417.GENERIC_HURT;
    }

    protected class_3414 method_6002() {
        return class_3417.GENERIC_DEATH;
    }

    public void method_6103(class_1297 item, int count) {
    }

    /** Takes damage: the hurt sound, or the death sound and removal when health runs out. */
    public void damage(class_1282 source, float amount) {
        health -= amount;
        if (health <= 0) {
            method_5783(method_6002(), 1.0f, 1.0f);
            method_31472();
        } else {
            method_5783(method_6011(source), 1.0f, 1.0f);
        }
    }

    /** Walks horizontally; every block walked plays the step hook for the block underneath. */
    public void walk(double dx, double dz) {
        method_5814(method_23317() + dx, method_23318(), method_23321() + dz);
        walked += Math.sqrt(dx * dx + dz * dz);
        if (walked >= 1.0) {
            walked -= 1.0;
            class_2338 below = method_24515().method_10074();
            method_5712(below, method_73183().method_8320(below));
        }
    }
}
