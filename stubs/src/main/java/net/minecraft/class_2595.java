// Stand-in for Minecraft's ChestBlockEntity (class_2595).
package net.minecraft;

public class class_2595 extends ContainerBlockEntity {
    public class_2595(class_2338 pos) {
        super(pos, "container.chest");
    }
}
