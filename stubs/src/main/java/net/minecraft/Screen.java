// Stand-in for Minecraft's Screen: a titled screen of a size; drawing fires the after-background event.
package net.minecraft;

import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;

public abstract class Screen {
    public int field_22789;
    public int field_22790;
    private final class_2561 title;

    protected Screen(class_2561 title) {
        this.title = title;
    }

    public class_2561 method_25440() {
        return title;
    }

    /**
     * Only fires BEFORE_INIT and stores the size; Minecraft's also clears and rebuilds the
     * widgets.
     */
    public void init(class_310 client, int width, int height) {
        ScreenEvents.BEFORE_INIT.invoker().beforeInit(client, this, width, height);
        field_22789 = width;
        field_22790 = height;
    }

    public void render(class_332 context, int mouseX, int mouseY, float delta) {
        ScreenEvents.afterBackground(this).invoker().afterBackground(this, context, mouseX, mouseY, delta);
    }
}
