// Stand-in for Minecraft's ServerPlayNetworkHandler: the server side of a player's connection.
package net.minecraft;

public record ServerPlayNetworkHandler(class_3222 player) {
    public class_3222 method_32311() {
        return player;
    }
}
