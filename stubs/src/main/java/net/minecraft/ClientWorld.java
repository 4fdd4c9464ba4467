// Stand-in for Minecraft's ClientWorld: the client's own copies of the server's entities near the player.
package net.minecraft;

public class ClientWorld extends class_1937 {
    @Override
    public boolean method_8608() {
        return true;
    }

    public Iterable<class_1297> method_18112() {
        return getEntities();
    }
}
