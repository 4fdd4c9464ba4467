// Stand-in for Minecraft's MobEntityRenderer (class_927): fills a render state, poses the model and names the texture; draws nothing.
package net.minecraft;

public abstract class class_927<T extends class_1308, S extends class_10042, M extends class_583<? super S>> {
    private final M model;
    private class_2960 lastTexture;

    protected class_927(class_5617.class_5618 context, M model, float shadowRadius) {
        this.model = model;
    }

    public M getModel() {
        return model;
    }

    public class_2960 getLastTexture() {
        return lastTexture;
    }

    public abstract class_2960 method_3885(S state);

    public abstract S method_55269();

    public void method_62355(T entity, S state, float tickDelta) {
        state.field_53328 = entity.field_6012 + tickDelta;
    }

    /** One frame: a fresh render state, filled from the entity, posed onto the model, and its texture. */
    public S render(T entity, float tickDelta) {
        S state = method_55269();
        method_62355(entity, state, tickDelta);
        model.method_2819(state);
        lastTexture = method_3885(state);
        return state;
    }
}
