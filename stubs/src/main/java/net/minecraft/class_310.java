// Stand-in for Minecraft's MinecraftClient (class_310): the client world, its player, its screen and its task queue.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.fabricmc.fabric.api.networking.v1.PlayerLookup;
import net.minecraft.server.MinecraftServer;

public class class_310 {
    private static class_310 instance;

    public ClientWorld field_1687;
    public final class_1657 player;
    public Screen currentScreen;
    private class_1703 serverMenu;
    private final MinecraftServer server;
    private final class_3222 serverPlayer;
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();

    public class_310(MinecraftServer server, class_3222 serverPlayer) {
        this.server = server;
        this.serverPlayer = serverPlayer;
        this.field_1687 = new ClientWorld();
        this.player = new class_1657(field_1687);
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    /** Queues a task for the next client tick; safe to call from any thread. */
    public void execute(Runnable task) {
        tasks.add(task);
    }

    /** The server opened a menu for this client's player: build the matching client menu and its screen. */
    public void onServerMenuOpened(class_1703 menu, class_2561 title) {
        serverMenu = menu;
        class_1703 clientMenu = menu.getType().create(menu.syncId, player.getInventory());
        currentScreen = new class_465<>(clientMenu, player.getInventory(), title);
        syncMenu();
        currentScreen.init(this, 427, 240);
    }

    public void onServerMenuClosed() {
        serverMenu = null;
        currentScreen = null;
    }

    private void syncMenu() {
        if (serverMenu != null && currentScreen instanceof class_465<?> screen) {
            for (int i = 0; i < serverMenu.field_7761.size(); i++) {
                screen.method_17577().method_7611(i).method_53512(serverMenu.method_7611(i).method_7677().method_7972());
            }
        }
    }

    /**
     * Runs queued tasks and ticks the client's entities (each remembers its last position), then copies the tracked
     * server entities into the client world: their new position, age and tracked data.
     */
    public void tick() {
        for (Runnable task; (task = tasks.poll()) != null; ) {
            task.run();
        }
        for (class_1297 entity : field_1687.getEntities()) {
            entity.tick();
        }
        syncEntities();
        syncMenu();
    }

    private void syncEntities() {
        Map<UUID, class_1297> copies = new HashMap<>();
        field_1687.getEntities().forEach(copy -> copies.put(copy.method_5667(), copy));
        field_1687.getEntities().clear();
        for (class_1297 original : server.getOverworld().getEntities()) {
            if (original instanceof class_1657 || !original.method_5805() || !PlayerLookup.isTracking(serverPlayer, original)) {
                continue;
            }
            class_1297 copy = copies.get(original.method_5667());
            if (copy == null) {
                copy = original.getType().method_5883(field_1687, class_3730.LOAD);
                copy.setUuid(original.method_5667());
                copy.field_6038 = original.field_6038;
                copy.lastRenderY = original.lastRenderY;
                copy.field_5989 = original.field_5989;
            }
            copy.method_5814(original.method_23317(), original.method_23318(), original.method_23321());
            copy.field_6012 = original.field_6012;
            copy.getDataTracker().copyFrom(original.getDataTracker());
            field_1687.getEntities().add(copy);
        }
    }
}
