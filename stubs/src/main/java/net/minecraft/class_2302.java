// Stand-in for Minecraft's CropBlock (class_2302): a crop with ages 0..max, its drops and bone-meal growth.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

public class class_2302 extends class_2248 implements class_2256 {
    private final class_2680[] states;
    private final Supplier<class_1792> seed;
    private final Supplier<class_1792> crop;

    public class_2302(int maxAge, Supplier<class_1792> seed, Supplier<class_1792> crop) {
        super(SoundGroup.CROP);
        this.seed = seed;
        this.crop = crop;
        states = new class_2680[maxAge + 1];
        for (int age = 0; age <= maxAge; age++) {
            states[age] = new class_2680(this, age);
        }
    }

    @Override
    public class_2680 method_9564() {
        return states[0];
    }

    @Override
    public class_2680 stateWithAge(int age) {
        return method_9828(age);
    }

    public int getMaxAge() {
        return states.length - 1;
    }

    public boolean method_9825(class_2680 state) {
        return method_9829(state) >= getMaxAge();
    }

    public class_2680 method_9828(int age) {
        return states[age];
    }

    public int method_9829(class_2680 state) {
        return state.getAge();
    }

    @Override
    public boolean method_9651(class_4538 world, class_2338 pos, class_2680 state) {
        return !method_9825(state);
    }

    @Override
    public boolean method_9650(class_1937 world, WorldRandom random, class_2338 pos, class_2680 state) {
        return true;
    }

    /** Grows 2 to 5 ages (beetroots a third of that: 0 or 1), capped at the last one. */
    @Override
    public void method_9652(class_3218 world, WorldRandom random, class_2338 pos, class_2680 state) {
        int growth = 2 + random.method_43048(4);
        int age = Math.min(method_9829(state) + (getMaxAge() == 3 ? growth / 3 : growth), getMaxAge());
        world.method_8652(pos, method_9828(age), 2);
    }

    /**
     * An unripe crop drops its seed item. A ripe one drops, as the game's loot tables do, one crop item plus one seed
     * item and up to three more (each with chance 4/7): wheat and beetroots 1 crop and 1-4 seeds, carrots and
     * potatoes 2-5 of their item (potatoes also a poisonous potato with chance 0.02).
     */
    @Override
    protected List<class_1799> getDrops(class_2680 state, WorldRandom random) {
        List<class_1799> drops = new ArrayList<>();
        if (!method_9825(state)) {
            drops.add(new class_1799(seed.get()));
            return drops;
        }
        int extra = 0;
        for (int i = 0; i < 3; i++) {
            if (random.method_43057() < 4.0f / 7.0f) {
                extra++;
            }
        }
        if (seed.get() == crop.get()) {
            drops.add(new class_1799(crop.get(), 2 + extra));
        } else {
            drops.add(new class_1799(crop.get()));
            drops.add(new class_1799(seed.get(), 1 + extra));
        }
        if (crop.get() == class_1802.field_8567 && random.method_43057() < 0.02f) {
            drops.add(new class_1799(class_1802.field_8635));
        }
        return drops;
    }
}
