// Stand-in for Minecraft's ServerWorld (class_3218): the server's world; adding an entity fires ENTITY_LOAD.
package net.minecraft;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    private final MinecraftServer server;

    public class_3218(MinecraftServer server) {
        this.server = server;
    }

    @Override
    public boolean method_8608() {
        return false;
    }

    @Override
    public MinecraftServer method_8503() {
        return server;
    }

    @Override
    protected void onEntityAdded(class_1297 entity) {
        ServerEntityEvents.ENTITY_LOAD.invoker().onLoad(entity, this);
    }
}
