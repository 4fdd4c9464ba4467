// Stand-in for Minecraft's TexturedModelData (class_5607): a part tree plus its texture size.
package net.minecraft;

public final class class_5607 {
    private final class_5609 data;
    public final int textureWidth;
    public final int textureHeight;

    private class_5607(class_5609 data, int textureWidth, int textureHeight) {
        this.data = data;
        this.textureWidth = textureWidth;
        this.textureHeight = textureHeight;
    }

    public static class_5607 method_32110(class_5609 data, int textureWidth, int textureHeight) {
        return new class_5607(data, textureWidth, textureHeight);
    }

    /** Bakes the tree; every part starts in, and resets to, its layer pose. */
    public class_630 createModel() {
        return data.method_32111().createPart();
    }
}
