// Stand-in for Minecraft's Model (class_3879): a root part and how to pick a render layer for a texture.
package net.minecraft;

import java.util.function.Function;

public abstract class class_3879<S> {
    protected final class_630 root;
    private final Function<class_2960, class_1921> layerFactory;

    protected class_3879(class_630 root, Function<class_2960, class_1921> layerFactory) {
        this.root = root;
        this.layerFactory = layerFactory;
    }

    public class_630 getRoot() {
        return root;
    }

    public class_1921 getLayer(class_2960 texture) {
        return layerFactory.apply(texture);
    }
}
