// Stand-in for Fabric API's ScreenEvents: before a screen is set up, and after each screen's background is drawn.
package net.fabricmc.fabric.api.client.screen.v1;

import java.util.Map;
import java.util.WeakHashMap;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.Screen;
import net.minecraft.class_310;
import net.minecraft.class_332;

public final class ScreenEvents {
    public static final Event<BeforeInit> BEFORE_INIT = new Event<>(listeners -> (client, screen, width, height) ->
            listeners.forEach(l -> l.beforeInit(client, screen, width, height)));

    private static final Map<Screen, Event<AfterBackground>> AFTER_BACKGROUND = new WeakHashMap<>();

    public static Event<AfterBackground> afterBackground(Screen screen) {
        return AFTER_BACKGROUND.computeIfAbsent(screen, s -> new Event<>(listeners -> (scr, context, mouseX, mouseY, delta) ->
                listeners.forEach(l -> l.afterBackground(scr, context, mouseX, mouseY, delta))));
    }

    @FunctionalInterface
    public interface BeforeInit {
        void beforeInit(class_310 client, Screen screen, int scaledWidth, int scaledHeight);
    }

    @FunctionalInterface
    public interface AfterBackground {
        void afterBackground(Screen screen, class_332 drawContext, int mouseX, int mouseY, float tickDelta);
    }
}
