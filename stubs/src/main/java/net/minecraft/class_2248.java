// Stand-in for Minecraft's Block (class_2248): its states, drops, placing hook, sound group and block entity.
package net.minecraft;

import java.util.List;

public class class_2248 {
    private final class_2680 defaultState = new class_2680(this, -1);
    private final SoundGroup soundGroup;

    public class_2248() {
        this(SoundGroup.STONE);
    }

    public class_2248(SoundGroup soundGroup) {
        this.soundGroup = soundGroup;
    }

    public class_2680 method_9564() {
        return defaultState;
    }

    /** Returns the state with the given age; blocks without ages have only their default state. */
    public class_2680 stateWithAge(int age) {
        if (age >= 0) {
            throw new IllegalArgumentException(this + " has no age");
        }
        return defaultState;
    }

    public void method_9615(class_2680 state, class_1937 world, class_2338 pos, class_2680 oldState, boolean notify) {
    }

    public static List<class_1799> method_9609(class_2680 state, class_3218 world, class_2338 pos, class_2586 blockEntity, class_1297 entity, class_1799 tool) {
        // Ignores block entity, entity and tool and takes drops from getDrops, unlike Minecraft,
        // which rolls loot tables.
        return state.method_26204().getDrops(state, world.field_9229);
    }

    protected List<class_1799> getDrops(class_2680 state, WorldRandom random) {
        return List.of();
    }

    public static int method_9507(class_2680 state) {
        // Builds the id from registry index and age, unlike Minecraft, which numbers all states in
        // one table.
        return class_7923.BLOCK.getRawId(state.method_26204()) * 16 + Math.max(state.getAge(), 0);
    }

    public SoundGroup getSoundGroup() {
        return soundGroup;
    }

    public class_2586 createBlockEntity(class_2338 pos) {
        return null;
    }

    public class_3908 createScreenHandlerFactory(class_2680 state, class_1937 world, class_2338 pos) {
        return null;
    }

    @Override
    public String toString() {
        return String.valueOf(class_7923.BLOCK.getId(this));
    }

    /** Stand-in for Minecraft's BlockSoundGroup: the place sound. */
    public static final class SoundGroup {
        public static final SoundGroup STONE = new SoundGroup(class_3417.STONE_PLACE);
        public static final SoundGroup CROP = new SoundGroup(class_3417.CROP_PLANT);

        private final class_3414 placeSound;

        public SoundGroup(class_3414 placeSound) {
            this.placeSound = placeSound;
        }

        public class_3414 method_10598() {
            return placeSound;
        }
    }
}
