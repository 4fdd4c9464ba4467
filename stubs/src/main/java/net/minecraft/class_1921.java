// Stand-in for Minecraft's RenderLayer (class_1921): remembers the texture it draws with.
package net.minecraft;

public final class class_1921 {
    private final class_2960 texture;

    private class_1921(class_2960 texture) {
        this.texture = texture;
    }

    /** getArmorCutoutNoCull. */
    public static class_1921 method_25448(class_2960 texture) {
        return new class_1921(texture);
    }

    public class_2960 getTexture() {
        return texture;
    }
}
