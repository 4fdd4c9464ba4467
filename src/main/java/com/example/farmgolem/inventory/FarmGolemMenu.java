/*
 * Builds 18 container slots followed by the player's 27 main-inventory slots and 9 hotbar slots,
 * and moves stacks between those two groups on a quick move. Each container index gets a slot
 * subclass whose method_7680 applies the same item lists as FarmGolemContainerWrapper.
 * DisabledSlot also returns false from method_7674. Menu positions 0 to 17 map in order to
 * container indices 0 to 17, then 18 to 44 to player indices 9 to 35, and 45 to 53 to player
 * indices 0 to 8. method_7601 relies on this order. The container is notified in the constructor
 * and again in method_7595.
 */
package com.example.farmgolem.inventory;

import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_1802;

public class FarmGolemMenu extends class_1703 {
    private final class_1263 container;
    /**
     * Size passed to method_17359 and to the client-side container, and also the boundary between
     * container and player positions in method_7601.
     */
    private static final int CONTAINER_SIZE = 18;

    public FarmGolemMenu(int containerId, class_1661 playerInventory, class_1263 container) {
        super(ModMenuTypes.FARM_GOLEM_MENU, containerId);
        this.method_17359(container, CONTAINER_SIZE);
        this.container = container;

        // Pairs with the method_5432 call in method_7595; both calls get the player from the
        // inventory.
        container.method_5435(playerInventory.field_7546);

        int containerStartX = 8;
        int containerStartY = 18;

        // Two rows of nine give indices 0 to 17, and each index matches exactly one branch below,
        // so no index is skipped. Example: index 13 is row 1, column 4, drawn at x 8 + 4*18 = 80
        // and y 18 + 18 = 36, and it becomes a DisabledSlot.
        for (int row = 0; row < 2; row++) {
            for (int col = 0; col < 9; col++) {
                int slotIndex = col + row * 9;
                int x = containerStartX + col * 18;
                int y = containerStartY + row * 18;
                
                if (slotIndex == 0) {
                    this.method_7621(new HoeSlot(container, slotIndex, x, y));
                }
                else if (slotIndex == 1 || (slotIndex >= 3 && slotIndex <= 4) || slotIndex == 13) {
                    this.method_7621(new DisabledSlot(container, slotIndex, x, y));
                }
                else if (slotIndex == 2) {
                    this.method_7621(new CompostSlot(container, slotIndex, x, y));
                }
                else if (slotIndex >= 5 && slotIndex <= 8) {
                    this.method_7621(new BoneMealSlot(container, slotIndex, x, y));
                }
                else if (slotIndex >= 9 && slotIndex <= 12) {
                    this.method_7621(new SeedSlot(container, slotIndex, x, y));
                }
                else if (slotIndex >= 14 && slotIndex <= 17) {
                    this.method_7621(new CropSlot(container, slotIndex, x, y));
                }
            }
        }

        int playerInventoryStartX = 8;
        int playerInventoryStartY = 84;

        // Player indices 9 to 35 fill three rows from y 84. They are added after the container, so
        // they take menu positions 18 to 44.
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                int slotIndex = col + row * 9 + 9;
                int x = playerInventoryStartX + col * 18;
                int y = playerInventoryStartY + row * 18;
                this.method_7621(new class_1735(playerInventory, slotIndex, x, y));
            }
        }

        int hotbarStartX = 8;
        int hotbarStartY = 142;

        // Hotbar indices 0 to 8 go last, at menu positions 45 to 53, on one row at y 142.
        for (int col = 0; col < 9; col++) {
            int x = hotbarStartX + col * 18;
            int y = hotbarStartY;
            this.method_7621(new class_1735(playerInventory, col, x, y));
        }
    }
    
    /**
     * Factory given to the menu type in ModMenuTypes; it backs the menu with a new class_1277 of
     * CONTAINER_SIZE slots.
     */
    public static FarmGolemMenu clientConstructor(int containerId, class_1661 playerInventory) {
        return new FarmGolemMenu(containerId, playerInventory, new class_1277(CONTAINER_SIZE));
    }
    
    /**
     * Returns a copy of the stack taken before the move. It returns the empty stack when the slot
     * held nothing or method_7616 reported failure. Container positions push into positions 18 to
     * the end, and player positions push into 0 to 17. method_7616 shrinks slotStack in place, so
     * afterwards an emptied stack clears the slot and a remainder is kept through method_7668.
     */
    @Override
    public class_1799 method_7601(class_1657 player, int index) {
        class_1799 itemStack = class_1799.field_8037;
        class_1735 slot = this.field_7761.get(index);
        
        if (slot != null && slot.method_7681()) {
            class_1799 slotStack = slot.method_7677();
            itemStack = slotStack.method_7972();
            
            if (index < CONTAINER_SIZE) {
                if (!this.method_7616(slotStack, CONTAINER_SIZE, this.field_7761.size(), true)) {
                    return class_1799.field_8037;
                }
            } else {
                if (!this.method_7616(slotStack, 0, CONTAINER_SIZE, false)) {
                    return class_1799.field_8037;
                }
            }
            
            // Setting the shared empty stack here, rather than leaving the zero-count object in
            // the slot, is what marks the slot as cleared.
            if (slotStack.method_7960()) {
                slot.method_53512(class_1799.field_8037);
            } else {
                slot.method_7668();
            }
        }
        
        return itemStack;
    }
    
    /**
     * Validity is decided entirely by the container.
     */
    @Override
    public boolean method_7597(class_1657 player) {
        return this.container.method_5443(player);
    }
    
    @Override
    public void method_7595(class_1657 player) {
        // The inherited close handling runs first, then the container is notified.
        super.method_7595(player);
        this.container.method_5432(player);
    }
    
    /**
     * Used for index 0; accepts the two items allowed in slot 0 of the wrapper.
     */
    private static class HoeSlot extends class_1735 {
        public HoeSlot(class_1263 container, int slot, int x, int y) {
            super(container, slot, x, y);
        }
        
        @Override
        public boolean method_7680(class_1799 stack) {
            return stack.method_7909() == class_1802.field_8527 || 
                   stack.method_7909() == class_1802.field_22026;
        }
    }
    
    /**
     * Used for indices 5 to 8; accepts a single item.
     */
    private static class BoneMealSlot extends class_1735 {
        public BoneMealSlot(class_1263 container, int slot, int x, int y) {
            super(container, slot, x, y);
        }
        
        @Override
        public boolean method_7680(class_1799 stack) {
            return stack.method_7909() == class_1802.field_8324;
        }
    }
    
    /**
     * Used for indices 9 to 12.
     */
    private static class SeedSlot extends class_1735 {
        public SeedSlot(class_1263 container, int slot, int x, int y) {
            super(container, slot, x, y);
        }
        
        @Override
        public boolean method_7680(class_1799 stack) {
            return stack.method_7909() == class_1802.field_8317 || 
                   stack.method_7909() == class_1802.field_8179 || 
                   stack.method_7909() == class_1802.field_8567 || 
                   stack.method_7909() == class_1802.field_8309;
        }
    }
    
    /**
     * Used for indices 14 to 17; field_8635 is accepted only in these slots.
     */
    private static class CropSlot extends class_1735 {
        public CropSlot(class_1263 container, int slot, int x, int y) {
            super(container, slot, x, y);
        }
        
        @Override
        public boolean method_7680(class_1799 stack) {
            return stack.method_7909() == class_1802.field_8861 || 
                   stack.method_7909() == class_1802.field_8179 || 
                   stack.method_7909() == class_1802.field_8567 || 
                   stack.method_7909() == class_1802.field_8186 || 
                   stack.method_7909() == class_1802.field_8635;
        }
    }
    /**
     * Used for index 2; accepts the SeedSlot list plus field_8861 and field_8186.
     */
    private static class CompostSlot extends class_1735 {
        public CompostSlot(class_1263 container, int slot, int x, int y) {
            super(container, slot, x, y);
        }
        
        @Override
        public boolean method_7680(class_1799 stack) {
            return stack.method_7909() == class_1802.field_8317 || 
                   stack.method_7909() == class_1802.field_8309 || 
                   stack.method_7909() == class_1802.field_8567 || 
                   stack.method_7909() == class_1802.field_8179 || 
                   stack.method_7909() == class_1802.field_8861 || 
                   stack.method_7909() == class_1802.field_8186;
        }
    }
    
    /**
     * Used for indices 1, 3, 4 and 13. No stack can be placed, and method_7674 returns false for
     * every player.
     */
    private static class DisabledSlot extends class_1735 {
        public DisabledSlot(class_1263 container, int slot, int x, int y) {
            super(container, slot, x, y);
        }
        
        @Override
        public boolean method_7680(class_1799 stack) {
            return false;
        }
        
        @Override
        public boolean method_7674(class_1657 player) {
            return false;
        }
    }
}
