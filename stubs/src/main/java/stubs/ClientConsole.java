// The host's client-side console lines: `wait MS` (real-time ticking), `screen` and `render`.
package stubs;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_332;
import net.minecraft.class_5617;
import net.minecraft.class_927;

public final class ClientConsole {
    private static final class_5617.class_5618 CONTEXT = new class_5617.class_5618();
    private static final Map<class_1299<?>, class_927<?, ?, ?>> RENDERERS = new HashMap<>();

    private ClientConsole() {
    }

    /** Keeps the game ticking in real time, one tick per 50 ms, so timer threads fire and their queued tasks run. */
    public static void waitMs(long ms) throws InterruptedException {
        long start = System.nanoTime();
        for (long i = 1; i <= ms / 50; i++) {
            long sleep = start + i * 50_000_000L - System.nanoTime();
            if (sleep > 0) {
                Thread.sleep(sleep / 1_000_000L, (int) (sleep % 1_000_000L));
            }
            Host.tick(1);
        }
    }

    /** Draws the client's open screen once into a recording draw context (which prints each call). */
    public static class_332 screen() {
        class_332 context = new class_332();
        if (Host.client.currentScreen == null) {
            System.out.println("No screen is open");
        } else {
            Host.client.currentScreen.render(context, 0, 0, 0.0F);
        }
        return context;
    }

    /** Renders each client entity that has a registered renderer: its render state, posed model parts and texture. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void render() throws IllegalAccessException {
        for (class_1297 entity : Host.client.field_1687.method_18112()) {
            class_5617<?> factory = EntityRendererRegistry.getFactories().get(entity.getType());
            if (factory == null) {
                continue;
            }
            class_927 renderer = RENDERERS.computeIfAbsent(entity.getType(), type -> factory.create(CONTEXT));
            Object state = renderer.render((class_1308) entity, 0.0F);
            System.out.println(entity.getType() + " " + entity.method_5667() + " state:" + Console.fields(state));
            System.out.println(renderer.getModel().getRoot().describe().indent(2).stripTrailing());
            System.out.println("  texture " + renderer.getLastTexture());
        }
    }
}
