// Stand-in for Minecraft's EntityAttributes (class_5134): the attributes the mod sets.
package net.minecraft;

public final class class_5134 {
    public static final Attribute field_23716 = new Attribute("max_health", 20.0);
    public static final Attribute field_23717 = new Attribute("follow_range", 32.0);
    public static final Attribute field_23718 = new Attribute("knockback_resistance", 0.0);
    public static final Attribute field_23719 = new Attribute("movement_speed", 0.7);
    public static final Attribute field_23721 = new Attribute("attack_damage", 2.0);
    public static final Attribute field_47761 = new Attribute("step_height", 0.6);

    /** Stand-in for an entity attribute: its id and default value. */
    public record Attribute(String id, double defaultValue) {
    }
}
