// Stand-in for Minecraft's IronGolemEntityModel (class_574): only its type is named by the mod.
package net.minecraft;

public class class_574 extends class_583<class_10042> {
    public class_574(class_630 root) {
        super(root);
    }
}
