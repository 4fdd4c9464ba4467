// Stand-in for Minecraft's PlayerInventory (class_1661): 36 slots, 0-8 the hotbar, one of them selected.
package net.minecraft;

public class class_1661 extends class_1277 {
    public final class_1657 field_7546;
    public int selectedSlot;

    public class_1661(class_1657 player) {
        super(36);
        this.field_7546 = player;
    }

    public class_1799 getMainHandStack() {
        return method_5438(selectedSlot);
    }

    /** Merges into matching stacks, then fills empty slots; what does not fit stays in the given stack. */
    public void insertStack(class_1799 stack) {
        for (int pass = 0; pass < 2 && !stack.method_7960(); pass++) {
            for (int i = 0; i < method_5439() && !stack.method_7960(); i++) {
                class_1799 inSlot = method_5438(i);
                if (pass == 1 && inSlot.method_7960()) {
                    method_5447(i, stack.method_7971(stack.method_7914()));
                } else if (pass == 0 && !inSlot.method_7960() && class_1799.method_7984(inSlot, stack)) {
                    int moved = Math.min(stack.method_7947(), inSlot.method_7914() - inSlot.method_7947());
                    inSlot.method_7933(moved);
                    stack.method_7934(moved);
                }
            }
        }
    }
}
