// Stand-in for Minecraft's PlayerEntity (class_1657): inventory, creative mode, chat and permission level.
package net.minecraft;

import java.util.OptionalInt;

public class class_1657 extends LivingEntity {
    private final class_1661 inventory = new class_1661(this);
    private boolean creative;
    private int permissionLevel;

    public class_1657(class_1937 world) {
        super(class_1299.PLAYER, world);
    }

    public class_1661 getInventory() {
        return inventory;
    }

    @Override
    public class_1799 method_5998(class_1268 hand) {
        // The off hand always holds an empty stack here, unlike Minecraft, where it has its own
        // inventory slot.
        return hand == class_1268.MAIN_HAND ? inventory.getMainHandStack() : class_1799.field_8037;
    }

    public void setMainHandStack(class_1799 stack) {
        inventory.method_5447(inventory.selectedSlot, stack);
    }

    public boolean method_68878() {
        return creative;
    }

    public void setCreative(boolean creative) {
        this.creative = creative;
    }

    public int getPermissionLevel() {
        return permissionLevel;
    }

    public void setPermissionLevel(int permissionLevel) {
        this.permissionLevel = permissionLevel;
    }

    public void method_7353(class_2561 message, boolean overlay) {
        System.out.println("[chat] " + message.getString());
    }

    public OptionalInt method_17355(class_3908 factory) {
        return OptionalInt.empty();
    }
}
