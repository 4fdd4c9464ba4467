// Stand-in for Minecraft's ItemStack (class_1799): an item and a count, with the members the mod calls.
package net.minecraft;

import com.mojang.serialization.Codec;

import java.util.LinkedHashMap;
import java.util.Map;

public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799(null, 0);

    /** Encodes a stack as its item id and count. */
    public static final Codec<class_1799> field_24671 = Codec.of(stack -> {
        Map<String, Object> tree = new LinkedHashMap<>();
        tree.put("id", stack.method_7909().toString());
        tree.put("count", stack.method_7947());
        return tree;
    }, tree -> {
        Map<?, ?> map = (Map<?, ?>) tree;
        class_1792 item = class_7923.field_41178.get(class_2960.parse((String) map.get("id")));
        if (item == null) {
            throw new IllegalArgumentException("Unknown item " + map.get("id"));
        }
        // No count range check here, whereas Minecraft's stack codec rejects counts outside 1 to
        // 99.
        return new class_1799(item, ((Number) map.get("count")).intValue());
    });

    private final class_1792 item;
    private int count;

    public class_1799(class_1792 item) {
        this(item, 1);
    }

    public class_1799(class_1792 item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean method_7960() {
        return this == field_8037 || item == null || item == class_1802.AIR || count <= 0;
    }

    public class_1792 method_7909() {
        return method_7960() ? class_1802.AIR : item;
    }

    public int method_7947() {
        return method_7960() ? 0 : count;
    }

    public void method_7939(int count) {
        if (this != field_8037) {
            this.count = count;
        }
    }

    public void method_7933(int amount) {
        method_7939(count + amount);
    }

    public void method_7934(int amount) {
        method_7939(count - amount);
    }

    public int method_7914() {
        return method_7909().getMaxCount();
    }

    public class_1799 method_7971(int amount) {
        int taken = Math.min(amount, method_7947());
        class_1799 part = taken <= 0 ? field_8037 : new class_1799(item, taken);
        method_7934(taken);
        return part;
    }

    public class_1799 method_7972() {
        return method_7960() ? field_8037 : new class_1799(item, count);
    }

    public boolean method_31574(class_1792 other) {
        return method_7909() == other;
    }

    public static boolean method_7984(class_1799 a, class_1799 b) {
        return a.method_7909() == b.method_7909();
    }

    /** Stacks carry no components here, so this is the same test as method_7984. */
    public static boolean method_31577(class_1799 a, class_1799 b) {
        return method_7984(a, b);
    }

    @Override
    public String toString() {
        return method_7909() + " x" + method_7947();
    }
}
