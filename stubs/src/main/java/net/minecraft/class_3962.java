// Stand-in for Minecraft's ComposterBlock (class_3962): the block, and the chance that an item raises the level.
package net.minecraft;

import it.unimi.dsi.fastutil.objects.Object2FloatMap;
import it.unimi.dsi.fastutil.objects.Object2FloatOpenHashMap;

public class class_3962 extends class_2248 {
    public static final Object2FloatMap<class_1792> field_17566 = new Object2FloatOpenHashMap<>();

    static {
        field_17566.put(class_1802.field_8317, 0.3f);
        field_17566.put(class_1802.field_8309, 0.3f);
        field_17566.put(class_1802.field_8861, 0.65f);
        field_17566.put(class_1802.field_8179, 0.65f);
        field_17566.put(class_1802.field_8567, 0.65f);
        field_17566.put(class_1802.field_8186, 0.65f);
    }
}
