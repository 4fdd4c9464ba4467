// Stand-in for Minecraft's BarrelBlockEntity (class_3719).
package net.minecraft;

public class class_3719 extends ContainerBlockEntity {
    public class_3719(class_2338 pos) {
        super(pos, "container.barrel");
    }
}
