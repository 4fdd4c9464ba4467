// Stand-in for Minecraft's DataTracker (class_2945): an entity's tracked values, copied to the client's copy.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2945 {
    private static int nextId;

    private final Map<Integer, Object> values;

    private class_2945(Map<Integer, Object> values) {
        this.values = values;
    }

    public static <T> class_2940<T> method_12791(Class<? extends class_1297> owner, class_2943.Handler<T> handler) {
        // Ignores the owner and counts from one global id, unlike Minecraft, which counts per
        // entity class hierarchy.
        return new class_2940<>(nextId++, handler);
    }

    @SuppressWarnings("unchecked")
    public <T> T method_12789(class_2940<T> data) {
        if (!values.containsKey(data.id())) {
            throw new IllegalArgumentException("Unregistered tracked data " + data.id());
        }
        return (T) values.get(data.id());
    }

    public <T> void method_12778(class_2940<T> data, T value) {
        method_12789(data);
        values.put(data.id(), value);
    }

    public void copyFrom(class_2945 other) {
        values.putAll(other.values);
    }

    public Map<Integer, Object> getValues() {
        return values;
    }

    /** Stand-in for DataTracker.Builder. */
    public static class class_9222 {
        private final Map<Integer, Object> values = new HashMap<>();

        public <T> class_9222 method_56912(class_2940<T> data, T value) {
            values.put(data.id(), value);
            return this;
        }

        public class_2945 build() {
            return new class_2945(values);
        }
    }
}
