/*
 * Spawns the stored entity type when the item is used on a block, on the server side only, and
 * consumes one item unless the using player's method_68878 returns true.
 */
package com.example.farmgolem.item;

import net.minecraft.class_1269;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_3218;

public class CustomSpawnEggItem extends class_1792 {
    private final class_1299<? extends class_1308> entityType;

    public CustomSpawnEggItem(class_1299<? extends class_1308> entityType, class_1792.class_1793 properties) {
        super(properties);
        this.entityType = entityType;
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        class_1937 level = context.method_8045();
        if (level instanceof class_3218 serverLevel) {
            class_1799 itemStack = context.method_8041();
            // The spawn position is the one from method_8037 moved one step by method_8038.
            class_2338 blockPos = context.method_8037().method_10093(context.method_8038());
            
            entityType.method_47821(serverLevel, blockPos, null);
            
            // With no player in the context, nothing is consumed.
            if (context.method_8036() != null && !context.method_8036().method_68878()) {
                itemStack.method_7934(1);
            }
            
            return class_1269.field_5812;
        }
        // Off the server this returns field_21466 and spawns nothing.
        return class_1269.field_21466;
    }
}
