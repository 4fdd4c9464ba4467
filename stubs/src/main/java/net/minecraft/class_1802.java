// Stand-in for Minecraft's Items (class_1802): the items the mod names, registered under their game ids.
package net.minecraft;

public final class class_1802 {
    public static final class_1792 AIR = register("air", 64);
    public static final class_1792 field_8527 = register("diamond_hoe", 1);
    public static final class_1792 field_22026 = register("netherite_hoe", 1);
    public static final class_1792 field_8324 = register("bone_meal", 64);
    public static final class_1792 field_8317 = register("wheat_seeds", 64);
    public static final class_1792 field_8309 = register("beetroot_seeds", 64);
    public static final class_1792 field_8179 = register("carrot", 64);
    public static final class_1792 field_8567 = register("potato", 64);
    public static final class_1792 field_8635 = register("poisonous_potato", 64);
    public static final class_1792 field_8861 = register("wheat", 64);
    public static final class_1792 field_8186 = register("beetroot", 64);
    public static final class_1792 field_17530 = register("composter", 64);

    /**
     * Only a stack limit here; the game's seeds, carrot, potato and composter place blocks, and
     * its hoes wear out.
     */
    private static class_1792 register(String id, int maxCount) {
        return class_2378.method_10230(class_7923.field_41178, class_2960.method_60656(id), new class_1792(new class_1792.class_1793().maxCount(maxCount)));
    }
}
