// Stand-in for Minecraft's ItemGroups (class_7706): the key of the spawn-eggs creative tab.
package net.minecraft;

public final class class_7706 {
    public static final class_5321<ItemGroup> field_40205 = class_5321.method_29179(class_7924.ITEM_GROUP, class_2960.method_60656("spawn_eggs"));
}
