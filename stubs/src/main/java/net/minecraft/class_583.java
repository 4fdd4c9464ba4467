// Stand-in for Minecraft's EntityModel (class_583): a model posed from an entity's render state.
package net.minecraft;

public abstract class class_583<S extends EntityRenderState> extends class_3879<S> {
    protected class_583(class_630 root) {
        super(root, class_1921::method_25448);
    }

    /** setAngles: puts every part back to its layer pose; subclasses pose from there. */
    public void method_2819(S state) {
        root.method_32088().forEach(class_630::method_41923);
    }
}
