// Stand-in for Minecraft's Item (class_1792): a max stack size, a name key and the use-on-block hook.
package net.minecraft;

public class class_1792 {
    private final int maxCount;

    public class_1792(class_1793 settings) {
        this.maxCount = settings.maxCount;
    }

    public class_1269 method_7884(class_1838 context) {
        return class_1269.field_5811;
    }

    public class_2561 method_7864(class_1799 stack) {
        class_2960 id = class_7923.field_41178.getId(this);
        return class_2561.method_43471("item." + id.getNamespace() + "." + id.getPath());
    }

    public int getMaxCount() {
        return maxCount;
    }

    @Override
    public String toString() {
        return String.valueOf(class_7923.field_41178.getId(this));
    }

    /** Stand-in for Item.Settings. */
    public static class class_1793 {
        private int maxCount = 64;

        /**
         * The key is ignored here, whereas Minecraft's settings keep it, and building an item
         * without one fails there.
         */
        public class_1793 method_63686(class_5321<class_1792> key) {
            return this;
        }

        public class_1793 maxCount(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }
    }
}
