// Stand-in for Minecraft's SoundEvents (class_3417): the sounds the mod and the host play.
package net.minecraft;

public final class class_3417 {
    public static final class_3414 field_14823 = of("block.chest.close");
    public static final class_3414 field_14846 = of("item.hoe.till");
    public static final class_3414 field_14959 = of("entity.iron_golem.hurt");
    public static final class_3414 field_15055 = of("entity.iron_golem.death");
    public static final class_3414 field_15233 = of("entity.iron_golem.step");
    public static final class_3414 field_17606 = of("block.composter.empty");
    public static final class_3414 field_17607 = of("block.composter.fill");
    public static final class_3414 field_17608 = of("block.composter.fill_success");
    public static final class_3414 field_17609 = of("block.composter.ready");
    public static final class_3414 STONE_PLACE = of("block.stone.place");
    public static final class_3414 CROP_PLANT = of("item.crop.plant");
    public static final class_3414 GENERIC_HURT = of("entity.generic.hurt");
    public static final class_3414 GENERIC_DEATH = of("entity.generic.death");

    private static class_3414 of(String id) {
        // Unlike Minecraft's SoundEvents, the sound is not added to any registry.
        return new class_3414(class_2960.method_60656(id));
    }
}
