// Stand-in for Minecraft's ScreenHandlerType (class_3917): builds a menu of its kind on the client.
package net.minecraft;

public class class_3917<T extends class_1703> {
    public static final class_3917<class_1707> field_18665 = register("generic_9x2", 2);
    public static final class_3917<class_1707> GENERIC_9X3 = register("generic_9x3", 3);

    private final Factory<T> factory;

    public class_3917(Factory<T> factory, class_7701 features) {
        // features is dropped, while Minecraft's ScreenHandlerType stores it as the type's
        // required features.
        this.factory = factory;
    }

    private static class_3917<class_1707> register(String id, int rows) {
        class_3917<class_1707>[] self = new class_3917[1];
        self[0] = new class_3917<>((syncId, inventory) -> new class_1707(self[0], syncId, inventory, new class_1277(rows * 9), rows), class_7701.field_40183);
        return class_2378.method_10230(class_7923.field_41187, class_2960.method_60656(id), self[0]);
    }

    public T create(int syncId, class_1661 playerInventory) {
        return factory.create(syncId, playerInventory);
    }

    public interface Factory<T extends class_1703> {
        T create(int syncId, class_1661 playerInventory);
    }
}
