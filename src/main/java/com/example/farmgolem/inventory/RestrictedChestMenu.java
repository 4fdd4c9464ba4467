/*
 * Extends a chest-style menu so that container slots 0 to 17 obey the same per-index item table as
 * FarmGolemContainerWrapper. Player slots, and container indices of 18 or more, keep the inherited
 * behaviour. The method_7621 override swaps each qualifying container slot for a RestrictedSlot as
 * the superclass adds it. That slot's method_7680 calls back into canPlaceItemInSlot, and
 * method_7613 applies the same table.
 */
package com.example.farmgolem.inventory;

import net.minecraft.class_1263;
import net.minecraft.class_1661;
import net.minecraft.class_1707;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_3917;

public class RestrictedChestMenu extends class_1707 {
    
    public RestrictedChestMenu(class_3917<?> type, int containerId, class_1661 playerInventory, class_1263 container, int rows) {
        // The cast is unchecked, so it cannot fail at runtime whatever type is passed; rows goes
        // to the superclass unchanged.
        super((class_3917<class_1707>) type, containerId, playerInventory, container, rows);
    }
    
    /**
     * For example, a non-empty stack at container index 13 always yields false, while index 20 in
     * a three-row chest gets the inherited answer.
     */
    @Override
    public boolean method_7613(class_1799 stack, class_1735 slot) {
        // 只对容器槽进行验证，玩家背包槽不需要
        if (slot.field_7871 == this.method_7629() && slot.method_34266() < 18) {
            // 对于容器槽，检查物品是否允许放置
            return canPlaceItemInSlot(slot.method_34266(), stack);
        }
        // 对于玩家背包槽，使用默认逻辑
        return super.method_7613(stack, slot);
    }
    
    /**
     * Same table as FarmGolemContainerWrapper.method_5437: empty stacks pass, indices 1, 3, 4 and
     * 13 refuse every item, and any unlisted index returns false.
     */
    private boolean canPlaceItemInSlot(int slot, class_1799 stack) {
        if (stack.method_7960()) return true;
        
        if (slot == 0) {
            return stack.method_7909() == class_1802.field_8527 || 
                   stack.method_7909() == class_1802.field_22026;
        }
        if (slot == 1 || (slot >= 3 && slot <= 4) || slot == 13) {
            return false;
        }
        if (slot == 2) {
            return stack.method_7909() == class_1802.field_8317 || 
                   stack.method_7909() == class_1802.field_8309 || 
                   stack.method_7909() == class_1802.field_8567 || 
                   stack.method_7909() == class_1802.field_8179 || 
                   stack.method_7909() == class_1802.field_8861 || 
                   stack.method_7909() == class_1802.field_8186;
        }
        if (slot >= 5 && slot <= 8) {
            return stack.method_7909() == class_1802.field_8324;
        }
        if (slot >= 9 && slot <= 12) {
            return stack.method_7909() == class_1802.field_8317 || 
                   stack.method_7909() == class_1802.field_8179 || 
                   stack.method_7909() == class_1802.field_8567 || 
                   stack.method_7909() == class_1802.field_8309;
        }
        if (slot >= 14 && slot <= 17) {
            return stack.method_7909() == class_1802.field_8861 || 
                   stack.method_7909() == class_1802.field_8179 || 
                   stack.method_7909() == class_1802.field_8567 || 
                   stack.method_7909() == class_1802.field_8186 || 
                   stack.method_7909() == class_1802.field_8635;
        }
        return false;
    }
    
    /**
     * Keeps the menu so the check calls the menu's table with this slot's own container index.
     */
    private static class RestrictedSlot extends class_1735 {
        private final RestrictedChestMenu menu;
        
        public RestrictedSlot(RestrictedChestMenu menu, class_1263 container, int slot, int x, int y) {
            super(container, slot, x, y);
            this.menu = menu;
        }
        
        @Override
        public boolean method_7680(class_1799 stack) {
            return menu.canPlaceItemInSlot(this.method_34266(), stack);
        }
    }
    
    /**
     * The superclass adds its slots through this method, so the swap happens during construction.
     * The replacement copies the original slot's container, index and both position fields, and
     * the original slot object is dropped.
     */
    @Override
    protected class_1735 method_7621(class_1735 slot) {
        // 只对容器槽创建限制槽，对玩家背包槽使用默认行为
        if (slot.field_7871 == this.method_7629() && slot.method_34266() < 18) {
            // 容器槽，创建限制槽
            slot = new RestrictedSlot(this, slot.field_7871, slot.method_34266(), slot.field_7873, slot.field_7872);
        }
        // 对于玩家背包槽，保持原样
        return super.method_7621(slot);
    }
}
