// Stand-in for Minecraft's ServerWorld (class_3218): the server's world; adding an entity fires ENTITY_LOAD.
// As in the game, it shows no particles itself: method_14199 (spawnParticles) sends them to its players.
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
    public void method_8406(class_2398.Particle particle, double x, double y, double z, double vx, double vy, double vz) {
    }

    /** Each player's client shows the count particles (spread and speed not drawn); returns the players reached. */
    public int method_14199(class_2398.Particle particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        for (int player = 0; player < server.getPlayers().size(); player++) {
            for (int i = 0; i < count; i++) {
                super.method_8406(particle, x, y, z, dx, dy, dz);
            }
        }
        return server.getPlayers().size();
    }

    @Override
    protected void onEntityAdded(class_1297 entity) {
        ServerEntityEvents.ENTITY_LOAD.invoker().onLoad(entity, this);
    }
}
