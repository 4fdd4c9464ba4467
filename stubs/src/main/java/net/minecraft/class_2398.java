// Stand-in for Minecraft's ParticleTypes (class_2398): the particle the mod adds.
package net.minecraft;

public final class class_2398 {
    public static final Particle field_28013 = new Particle(class_2960.method_60656("snowflake"));

    /** Stand-in for a particle type. */
    public record Particle(class_2960 id) {
    }
}
