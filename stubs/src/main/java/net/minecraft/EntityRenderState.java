// Stand-in for Minecraft's EntityRenderState (host-only name; the mod never names it): what an entity's renderer draws from.
package net.minecraft;

public class EntityRenderState {
    /** age, in ticks plus the partial tick. */
    public float field_53328;
}
