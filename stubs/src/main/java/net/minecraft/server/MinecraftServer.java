// Stand-in for Minecraft's MinecraftServer: its world, players, commands and task queue.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.minecraft.class_2170;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public class MinecraftServer {
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private final class_3218 world = new class_3218(this);
    private final List<class_3222> players = new ArrayList<>();
    private final class_2170 commandManager = new class_2170();

    /** Queues a task for the next tick; safe to call from any thread. */
    public void execute(Runnable task) {
        tasks.add(task);
    }

    public class_3218 getOverworld() {
        return world;
    }

    public List<class_3222> getPlayers() {
        return players;
    }

    public class_2170 getCommandManager() {
        return commandManager;
    }

    public void tick() {
        for (Runnable task; (task = tasks.poll()) != null; ) {
            task.run();
        }
        world.tick();
    }
}
