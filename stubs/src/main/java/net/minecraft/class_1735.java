// Stand-in for Minecraft's Slot (class_1735): one inventory index shown at a place in a menu.
package net.minecraft;

public class class_1735 {
    public final class_1263 field_7871;
    public final int field_7873;
    public final int field_7872;
    private final int index;
    public int id;

    public class_1735(class_1263 inventory, int index, int x, int y) {
        this.field_7871 = inventory;
        this.index = index;
        this.field_7873 = x;
        this.field_7872 = y;
    }

    public int method_34266() {
        return index;
    }

    public class_1799 method_7677() {
        return field_7871.method_5438(index);
    }

    public boolean method_7681() {
        return !method_7677().method_7960();
    }

    public void method_53512(class_1799 stack) {
        field_7871.method_5447(index, stack);
        method_7668();
    }

    public void method_7668() {
        field_7871.method_5431();
    }

    public boolean method_7680(class_1799 stack) {
        return true;
    }

    public boolean method_7674(class_1657 player) {
        return true;
    }

    public int getMaxItemCount(class_1799 stack) {
        return Math.min(field_7871.method_5444(), stack.method_7914());
    }
}
