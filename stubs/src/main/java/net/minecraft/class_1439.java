// Stand-in for Minecraft's IronGolemEntity (class_1439): a mob with the iron golem's base attributes.
package net.minecraft;

public class class_1439 extends class_1308 {
    public class_1439(class_1299<? extends class_1439> type, class_1937 world) {
        super(type, world);
    }

    public static class_5132.class_5133 method_26886() {
        return new class_5132.class_5133()
                .method_26868(class_5134.field_23716, 100.0)
                .method_26868(class_5134.field_23719, 0.25)
                .method_26868(class_5134.field_23718, 1.0)
                .method_26868(class_5134.field_23721, 15.0)
                .method_26868(class_5134.field_47761, 1.0);
    }
}
