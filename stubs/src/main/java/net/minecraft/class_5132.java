// Stand-in for Minecraft's DefaultAttributeContainer (class_5132): the base attribute values of an entity type.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_5132 {
    private final Map<class_5134.Attribute, Double> values;

    private class_5132(Map<class_5134.Attribute, Double> values) {
        this.values = values;
    }

    public double getValue(class_5134.Attribute attribute) {
        // An attribute never set gives its default here, while Minecraft's container throws
        // instead.
        return values.getOrDefault(attribute, attribute.defaultValue());
    }

    /** Stand-in for DefaultAttributeContainer.Builder. */
    public static class class_5133 {
        private final Map<class_5134.Attribute, Double> values = new HashMap<>();

        public class_5133 method_26868(class_5134.Attribute attribute, double value) {
            values.put(attribute, value);
            return this;
        }

        public class_5132 build() {
            return new class_5132(new HashMap<>(values));
        }
    }
}
