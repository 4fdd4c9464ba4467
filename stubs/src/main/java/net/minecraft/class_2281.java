// Stand-in for Minecraft's ChestBlock (class_2281): a single chest whose block entity is its inventory and menu.
package net.minecraft;

public class class_2281 extends class_2248 {
    @Override
    public class_2586 createBlockEntity(class_2338 pos) {
        return new class_2595(pos);
    }

    @Override
    public class_3908 createScreenHandlerFactory(class_2680 state, class_1937 world, class_2338 pos) {
        return world.method_8321(pos) instanceof class_2595 chest ? chest : null;
    }

    public static class_1263 method_17458(class_2281 block, class_2680 state, class_1937 world, class_2338 pos, boolean ignoreBlocked) {
        return world.method_8321(pos) instanceof class_2595 chest ? chest : null;
    }
}
