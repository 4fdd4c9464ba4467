// Stand-in for Minecraft's ScreenHandlerFactory: builds a server menu for a player.
package net.minecraft;

@FunctionalInterface
public interface ScreenHandlerFactory {
    class_1703 createMenu(int syncId, class_1661 playerInventory, class_1657 player);
}
