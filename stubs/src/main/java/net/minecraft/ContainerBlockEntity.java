// Stand-in for Minecraft's container block entities: 27 slots that open as a 3-row chest menu.
package net.minecraft;

public class ContainerBlockEntity extends class_2586 implements class_1263, class_3908 {
    private final class_1277 items = new class_1277(27);
    private final String name;

    public ContainerBlockEntity(class_2338 pos, String name) {
        super(pos);
        this.name = name;
    }

    @Override
    public int method_5439() {
        return items.method_5439();
    }

    @Override
    public boolean method_5442() {
        return items.method_5442();
    }

    @Override
    public class_1799 method_5438(int slot) {
        return items.method_5438(slot);
    }

    @Override
    public class_1799 method_5434(int slot, int amount) {
        return items.method_5434(slot, amount);
    }

    @Override
    public class_1799 method_5441(int slot) {
        return items.method_5441(slot);
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        items.method_5447(slot, stack);
    }

    @Override
    public void method_5431() {
    }

    /**
     * Lets any player use it here; Minecraft's containers also require the block entity still in
     * place and the player within reach.
     */
    @Override
    public boolean method_5443(class_1657 player) {
        return true;
    }

    @Override
    public void method_5448() {
        items.method_5448();
    }

    @Override
    public class_1703 createMenu(int syncId, class_1661 playerInventory, class_1657 player) {
        return new class_1707(class_3917.GENERIC_9X3, syncId, playerInventory, this, 3);
    }

    @Override
    public class_2561 getDisplayName() {
        return class_2561.method_43471(name);
    }
}
