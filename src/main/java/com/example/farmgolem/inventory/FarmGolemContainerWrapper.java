/*
 * Wraps another container and forwards every call to it, adding a per-slot item filter on writes.
 * method_5437 holds the filter table for indices 0 to 17, and method_5447 consults it so a
 * rejected stack never reaches the delegate, while reads, removals and the other calls pass
 * straight through unchecked. The same table is repeated in FarmGolemMenu's slot classes and
 * RestrictedChestMenu.canPlaceItemInSlot, so a change here needs matching changes there.
 */
package com.example.farmgolem.inventory;

import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;

public class FarmGolemContainerWrapper implements class_1263 {
    /**
     * Holds every item; this class keeps no stack state of its own.
     */
    private final class_1263 delegate;
    
    public FarmGolemContainerWrapper(class_1263 delegate) {
        this.delegate = delegate;
    }
    
    @Override
    public int method_5439() {
        return delegate.method_5439();
    }
    
    @Override
    public boolean method_5442() {
        return delegate.method_5442();
    }
    
    @Override
    public class_1799 method_5438(int slot) {
        return delegate.method_5438(slot);
    }
    
    @Override
    public class_1799 method_5434(int slot, int amount) {
        return delegate.method_5434(slot, amount);
    }
    
    @Override
    public class_1799 method_5441(int slot) {
        return delegate.method_5441(slot);
    }
    
    @Override
    public void method_5447(int slot, class_1799 stack) {
        // A stack that fails the filter is dropped silently: the delegate keeps its old contents
        // and the caller gets no signal. Empty stacks always pass, so clearing any slot, even a
        // disabled one, still reaches the delegate.
        if (!method_5437(slot, stack)) {
            return;
        }
        delegate.method_5447(slot, stack);
    }
    
    @Override
    public void method_5431() {
        delegate.method_5431();
    }
    
    @Override
    public boolean method_5443(class_1657 player) {
        return delegate.method_5443(player);
    }
    
    @Override
    public void method_5448() {
        delegate.method_5448();
    }
    
    /**
     * Decides from the slot index and the stack's item alone, never asking the delegate. Indices
     * outside 0 to 17 fall through to the final false. Slot 2's list is the 9 to 12 list joined
     * with the 14 to 17 list, minus field_8635. For example, field_8324 passes only in slots 5 to
     * 8.
     */
    @Override
    public boolean method_5437(int slot, class_1799 stack) {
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
}
