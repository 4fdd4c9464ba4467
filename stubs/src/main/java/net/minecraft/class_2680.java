// Stand-in for Minecraft's BlockState (class_2680): a block, with an age for crops; one shared object per state.
package net.minecraft;

public final class class_2680 {
    private final class_2248 block;
    /**
     * Holds one age, -1 for none, unlike Minecraft states, which hold any number of properties.
     */
    private final int age;

    class_2680(class_2248 block, int age) {
        this.block = block;
        this.age = age;
    }

    public class_2248 method_26204() {
        return block;
    }

    public int getAge() {
        return age;
    }

    public boolean method_26215() {
        // Only plain air counts here, unlike Minecraft, where cave air and void air are air too.
        return block == class_2246.field_10124;
    }

    public boolean method_27852(class_2248 other) {
        return block == other;
    }

    public class_2248.SoundGroup method_26231() {
        return block.getSoundGroup();
    }

    public class_3908 method_26196(class_1937 world, class_2338 pos) {
        return block.createScreenHandlerFactory(this, world, pos);
    }

    /** Parses "minecraft:wheat[age=7]" or "minecraft:stone"; null for an unknown block. */
    public static class_2680 parse(String text) {
        int bracket = text.indexOf('[');
        class_2248 block = class_7923.BLOCK.get(class_2960.parse(bracket < 0 ? text : text.substring(0, bracket)));
        if (block == null) {
            return null;
        }
        if (bracket < 0) {
            return block.method_9564();
        }
        String property = text.substring(bracket + 1, text.length() - 1);
        if (!property.startsWith("age=")) {
            throw new IllegalArgumentException("Unknown property " + property);
        }
        return block.stateWithAge(Integer.parseInt(property.substring(4)));
    }

    @Override
    public String toString() {
        return block + (age >= 0 ? "[age=" + age + "]" : "");
    }
}
