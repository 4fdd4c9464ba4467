// Stand-in for Fabric API's ServerPlayConnectionEvents: a player joined the server.
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.ServerPlayNetworkHandler;
import net.minecraft.server.MinecraftServer;

public final class ServerPlayConnectionEvents {
    /**
     * Only JOIN exists here; Fabric API also has INIT and DISCONNECT.
     */
    public static final Event<Join> JOIN = new Event<>(listeners -> (handler, sender, server) -> listeners.forEach(l -> l.onPlayReady(handler, sender, server)));

    @FunctionalInterface
    public interface Join {
        void onPlayReady(ServerPlayNetworkHandler handler, PacketSender sender, MinecraftServer server);
    }
}
