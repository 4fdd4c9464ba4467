// Stand-in for Minecraft's World (class_1937): sparse blocks over a superflat ground, block entities, entities and time.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.server.MinecraftServer;

public abstract class class_1937 implements class_4538 {
    public static final int GROUND_Y = 63;

    public final WorldRandom field_9229 = new WorldRandom();
    private final Map<class_2338, class_2680> blocks = new HashMap<>();
    private final Map<class_2338, class_2586> blockEntities = new HashMap<>();
    private final List<class_1297> entities = new ArrayList<>();
    private long timeOfDay;

    @Override
    public class_2680 method_8320(class_2338 pos) {
        class_2680 state = blocks.get(pos);
        if (state != null) {
            return state;
        }
        int y = pos.method_10264();
        return (y == GROUND_Y ? class_2246.field_10219 : y < GROUND_Y ? class_2246.field_10566 : class_2246.field_10124).method_9564();
    }

    @Override
    public class_2586 method_8321(class_2338 pos) {
        return blockEntities.get(pos);
    }

    /** Sets the state; a new block gets its block entity and its added hook. */
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        class_2680 old = method_8320(pos);
        if (old == state) {
            return false;
        }
        blocks.put(pos, state);
        if (old.method_26204() != state.method_26204()) {
            blockEntities.remove(pos);
            class_2586 blockEntity = state.method_26204().createBlockEntity(pos);
            if (blockEntity != null) {
                blockEntities.put(pos, blockEntity);
            }
            state.method_26204().method_9615(state, this, pos, old, false);
        }
        return true;
    }

    public boolean method_22352(class_2338 pos, boolean drop) {
        class_2680 state = method_8320(pos);
        if (state.method_26215()) {
            return false;
        }
        method_20290(2001, pos, class_2248.method_9507(state));
        if (drop && this instanceof class_3218 serverWorld) {
            for (class_1799 stack : class_2248.method_9609(state, serverWorld, pos, method_8321(pos), null, class_1799.field_8037)) {
                method_8649(new class_1542(this, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, stack));
            }
        }
        return method_8652(pos, class_2246.field_10124.method_9564(), 3);
    }

    /**
     * Always true here, even for an entity already in the list, while Minecraft's server world
     * refuses one whose UUID is already loaded.
     */
    public boolean method_8649(class_1297 entity) {
        entities.add(entity);
        onEntityAdded(entity);
        return true;
    }

    protected void onEntityAdded(class_1297 entity) {
    }

    public List<class_1297> getEntities() {
        return entities;
    }

    public <T extends class_1297> List<T> method_18467(Class<T> type, class_238 box) {
        List<T> found = new ArrayList<>();
        for (class_1297 entity : entities) {
            if (type.isInstance(entity) && entity.method_5805() && entity.method_5829().intersects(box)) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }

    public long method_8532() {
        return timeOfDay;
    }

    public void setTimeOfDay(long timeOfDay) {
        this.timeOfDay = timeOfDay;
    }

    /**
     * Always null here, whereas a Minecraft server world returns its server.
     */
    public MinecraftServer method_8503() {
        return null;
    }

    public void method_8406(class_2398.Particle particle, double x, double y, double z, double vx, double vy, double vz) {
        System.out.printf("[particle] %s %.2f %.2f %.2f%n", particle.id(), x, y, z);
    }

    public void method_20290(int event, class_2338 pos, int data) {
        System.out.println("[event] " + event + " " + pos + " " + data);
    }

    public void playSound(class_1297 source, class_3414 sound) {
        System.out.println("[sound] " + sound);
    }

    /** Back to the flat ground with no entities, at time 0. */
    public void clear() {
        blocks.clear();
        blockEntities.clear();
        entities.clear();
        timeOfDay = 0;
    }

    /** Advances the time of day and ticks every entity; removed entities leave the world. */
    public void tick() {
        timeOfDay++;
        for (class_1297 entity : new ArrayList<>(entities)) {
            if (entity.method_5805()) {
                entity.tick();
            }
        }
        entities.removeIf(class_1297::isRemoved);
    }
}
