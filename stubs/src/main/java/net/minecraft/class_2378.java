// Stand-in for Minecraft's Registry (class_2378): entries by id, kept in the order they were added.
package net.minecraft;

import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_2378<T> implements Iterable<T> {
    private final Map<class_2960, T> byId = new LinkedHashMap<>();
    private final Map<T, class_2960> ids = new IdentityHashMap<>();

    public static <V, T extends V> T method_39197(class_2378<V> registry, class_5321<V> key, T entry) {
        return method_10230(registry, key.getValue(), entry);
    }

    public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T entry) {
        if (registry.byId.containsKey(id)) {
            throw new IllegalStateException("Duplicate registration " + id);
        }
        registry.byId.put(id, entry);
        registry.ids.put(entry, id);
        return entry;
    }

    public T get(class_2960 id) {
        // Gives null for an unknown id, unlike Minecraft's block registry, which gives its
        // default, air.
        return byId.get(id);
    }

    public class_2960 getId(T entry) {
        return ids.get(entry);
    }

    public int getRawId(T entry) {
        int i = 0;
        for (T t : byId.values()) {
            if (t == entry) {
                return i;
            }
            i++;
        }
        return -1;
    }

    @Override
    public Iterator<T> iterator() {
        return byId.values().iterator();
    }
}
