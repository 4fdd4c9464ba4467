// Stand-in for Minecraft's ServerPlayerEntity (class_3222): the server's player, who keeps the menu it opened.
package net.minecraft;

import java.util.OptionalInt;

public class class_3222 extends class_1657 {
    public class_1703 currentScreenHandler;
    private int syncId;

    public class_3222(class_3218 world) {
        super(world);
    }

    public class_3218 method_51469() {
        return (class_3218) method_73183();
    }

    @Override
    public OptionalInt method_17355(class_3908 factory) {
        if (currentScreenHandler != null) {
            closeHandledScreen();
        }
        syncId = syncId % 100 + 1;
        class_1703 menu = factory.createMenu(syncId, getInventory(), this);
        if (menu == null) {
            return OptionalInt.empty();
        }
        currentScreenHandler = menu;
        class_310 client = class_310.method_1551();
        if (client != null) {
            // Calls the client directly, where Minecraft sends an open-screen packet.
            client.onServerMenuOpened(menu, factory.getDisplayName());
        }
        return OptionalInt.of(syncId);
    }

    public void closeHandledScreen() {
        if (currentScreenHandler != null) {
            currentScreenHandler.method_7595(this);
            // Left null here, while Minecraft falls back to the player's inventory menu.
            currentScreenHandler = null;
            class_310 client = class_310.method_1551();
            if (client != null) {
                client.onServerMenuClosed();
            }
        }
    }
}
