// Stand-in for Minecraft's Blocks (class_2246): the blocks the mod and the host use, registered under their game ids.
package net.minecraft;

public final class class_2246 {
    /**
     * Registers only a few blocks, so later blocks get other raw ids than in Minecraft's full
     * registry.
     */
    public static final class_2248 field_10124 = register("air", new class_2248());
    public static final class_2248 field_10340 = register("stone", new class_2248());
    public static final class_2248 field_10474 = register("granite", new class_2248());
    public static final class_2248 field_10219 = register("grass_block", new class_2248());
    public static final class_2248 field_10566 = register("dirt", new class_2248());
    public static final class_2248 field_10362 = register("farmland", new class_2248());
    public static final class_2248 field_17563 = register("composter", new class_3962());
    public static final class_2276 field_10147 = register("carved_pumpkin", new class_2276());
    public static final class_2302 field_10293 = register("wheat", new class_2302(7, () -> class_1802.field_8317, () -> class_1802.field_8861));
    public static final class_2302 field_10609 = register("carrots", new class_2302(7, () -> class_1802.field_8179, () -> class_1802.field_8179));
    public static final class_2302 field_10247 = register("potatoes", new class_2302(7, () -> class_1802.field_8567, () -> class_1802.field_8567));
    public static final class_2302 field_10341 = register("beetroots", new class_2302(3, () -> class_1802.field_8309, () -> class_1802.field_8186));
    public static final class_2281 CHEST = register("chest", new class_2281());
    /**
     * Its screen factory stays null here, while Minecraft's barrel offers its block entity as the
     * menu.
     */
    public static final class_2248 BARREL = register("barrel", new class_2248() {
        @Override
        public class_2586 createBlockEntity(class_2338 pos) {
            return new class_3719(pos);
        }
    });

    private static <T extends class_2248> T register(String id, T block) {
        return class_2378.method_10230(class_7923.BLOCK, class_2960.method_60656(id), block);
    }
}
