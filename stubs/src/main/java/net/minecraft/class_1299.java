// Stand-in for Minecraft's EntityType (class_1299): an entity factory with dimensions, registered by id.
package net.minecraft;

public class class_1299<T extends class_1297> {
    public static final class_1299<class_1542> ITEM = register("item", class_1300.<class_1542>method_5903(class_1542::new, class_1311.field_17715).method_17687(0.25f, 0.25f));
    public static final class_1299<class_1657> PLAYER = register("player", class_1300.<class_1657>method_5903((type, world) -> new class_1657(world), class_1311.field_17715));

    private final EntityFactory<T> factory;
    private final float width;
    private final float height;

    private class_1299(EntityFactory<T> factory, float width, float height) {
        this.factory = factory;
        this.width = width;
        this.height = height;
    }

    private static <T extends class_1297> class_1299<T> register(String id, class_1300<T> builder) {
        class_5321<class_1299<?>> key = class_5321.method_29179(class_7924.field_41266, class_2960.method_60656(id));
        return class_2378.method_39197(class_7923.field_41177, key, builder.method_5905(key));
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    /**
     * This stub always builds a new entity, while Minecraft's create can return null, for example
     * when the type is disabled by feature flags.
     */
    public T method_5883(class_1937 world, class_3730 reason) {
        return factory.create(this, world);
    }

    /** Creates the entity standing on the centre of the block and adds it to the world. */
    public T method_47821(class_3218 world, class_2338 pos, class_3730 reason) {
        T entity = method_5883(world, reason);
        entity.method_5814(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5);
        world.method_8649(entity);
        return entity;
    }

    @Override
    public String toString() {
        return String.valueOf(class_7923.field_41177.getId(this));
    }

    /** Stand-in for EntityType.EntityFactory. */
    @FunctionalInterface
    public interface EntityFactory<T extends class_1297> {
        T create(class_1299<T> type, class_1937 world);
    }

    /** Stand-in for EntityType.Builder. */
    public static class class_1300<T extends class_1297> {
        private final EntityFactory<T> factory;
        private float width = 0.6f;
        private float height = 1.8f;

        private class_1300(EntityFactory<T> factory) {
            this.factory = factory;
        }

        /**
         * The spawn group argument is ignored in this stub, whereas Minecraft's builder records it
         * as the type's spawn group.
         */
        public static <T extends class_1297> class_1300<T> method_5903(EntityFactory<T> factory, class_1311 group) {
            return new class_1300<>(factory);
        }

        public class_1300<T> method_17687(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public class_1299<T> method_5905(class_5321<class_1299<?>> key) {
            return new class_1299<>(factory, width, height);
        }
    }
}
