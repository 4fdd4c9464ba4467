// Stand-in for Minecraft's HandledScreen (class_465): the screen of a menu; draws each slot's stack.
package net.minecraft;

public class class_465<T extends class_1703> extends Screen {
    private final T handler;

    public class_465(T handler, class_1661 inventory, class_2561 title) {
        super(title);
        this.handler = handler;
    }

    public T method_17577() {
        return handler;
    }

    @Override
    public void render(class_332 context, int mouseX, int mouseY, float delta) {
        super.render(context, mouseX, mouseY, delta);
        for (class_1735 slot : handler.field_7761) {
            method_2385(context, slot);
        }
    }

    private void method_2385(class_332 context, class_1735 slot) {
        if (slot.method_7681()) {
            // Only the item is recorded, while Minecraft's drawSlot also draws the stack's count
            // overlay.
            context.method_51427(slot.method_7677(), slot.field_7873, slot.field_7872);
        }
    }
}
