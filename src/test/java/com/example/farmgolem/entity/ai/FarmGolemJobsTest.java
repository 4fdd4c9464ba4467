/*
 * Covers jobs 11 to 16 end to end by letting Host.tick drive the golem's own goals, and supplies
 * the shared fixtures that FarmGolemGoalRulesTest imports statically. activeGolem must run first
 * in a test: it places the composter, seeds both random sources and spends the 20 start-up ticks,
 * leaving an active golem at 0 64 0 with its composter set. Each test then changes blocks and
 * slots, ticks a fixed number of times and checks only the outcome.
 */
package com.example.farmgolem.entity.ai;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.farmgolem.FarmGolemMod;
import com.example.farmgolem.entity.FarmGolemEntity;

import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2595;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3730;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import stubs.Host;

/** Jobs 11-16: the golem's farm work, each through the golem's own tick. */
class FarmGolemJobsTest {
    /**
     * The composter sits at y 63, level with the ground the golem stands on at y 64.
     */
    static final class_2338 COMPOSTER = new class_2338(2, 63, 2);

    @BeforeEach
    void reset() {
        Host.reset();
    }

    static class_3218 world() {
        // The world is read from Host.server on every call because Host.reset replaces it between
        // tests.
        return Host.server.getOverworld();
    }

    /** A golem at 0 64 0 next to a composter at 2 63 2, with a hoe, after its 20 ticks of start-up. */
    static FarmGolemEntity activeGolem() {
        world().method_8652(COMPOSTER, class_2246.field_17563.method_9564(), 3);
        FarmGolemEntity golem = FarmGolemMod.FARM_GOLEM.method_47821(world(), new class_2338(0, 64, 0), class_3730.field_16471);
        // Both the golem's and the world's random sources are seeded with 1, so drops and chance
        // rolls repeat from run to run.
        golem.method_59922().setSeed(1);
        world().field_9229.setSeed(1);
        golem.getInventory().method_5447(0, new class_1799(class_1802.field_8527));
        Host.tick(20);
        assertTrue(golem.isActive());
        // Ticking alone set the composter position, so the golem finds the composter itself during
        // start-up.
        assertEquals(COMPOSTER, golem.getComposterPos());
        return golem;
    }

    /** A crop at x 64 z on farmland. */
    static void crop(class_1937 world, int x, int z, class_2680 state) {
        // The farmland goes in first, so the crop above it has its soil when it is placed.
        world.method_8652(new class_2338(x, 63, z), class_2246.field_10362.method_9564(), 3);
        world.method_8652(new class_2338(x, 64, z), state, 3);
    }

    static class_2680 block(int x, int y, int z) {
        return world().method_8320(new class_2338(x, y, z));
    }

    static void put(FarmGolemEntity golem, int slot, class_1792 item, int count) {
        golem.getInventory().method_5447(slot, new class_1799(item, count));
    }

    static void assertSlot(class_1263 inv, int slot, class_1792 item, int count) {
        assertEquals(count, inv.method_5438(slot).method_7947(), "slot " + slot);
        // An empty stack is checked by count alone, since its item is not compared.
        if (count > 0) {
            assertSame(item, inv.method_5438(slot).method_7909(), "slot " + slot);
        }
    }

    @Test
    void job11TillsGrassBelowTheGolem() {
        activeGolem();
        // 15 ticks suffice for the golem to till the grass at 0 63 0 under it.
        Host.tick(15);
        assertSame(class_2246.field_10362, block(0, 63, 0).method_26204());
    }

    @Test
    void job12PlantsTheFirstSeedInSlots9To12() {
        FarmGolemEntity golem = activeGolem();
        world().method_8652(new class_2338(0, 63, 0), class_2246.field_10362.method_9564(), 3);
        // Slot 9 holds a non-seed, so the golem has to skip it and plant from slot 10.
        put(golem, 9, class_1802.field_8186, 1); // a beetroot is no seed: skipped
        put(golem, 10, class_1802.field_8567, 2);
        Host.tick(15);
        assertSame(class_2246.field_10247.method_9564(), block(0, 64, 0));
        // One of the two items in slot 10 was spent, and slot 9 is left alone.
        assertSlot(golem.getInventory(), 10, class_1802.field_8567, 1);
        assertSlot(golem.getInventory(), 9, class_1802.field_8186, 1);
    }

    @Test
    void job13HarvestsRipeWheatIntoTheSlotsAndReplants() {
        FarmGolemEntity golem = activeGolem();
        crop(world(), 3, 1, class_2246.field_10293.method_9828(7));
        put(golem, 9, class_1802.field_8317, 5);
        // 40 ticks cover walking to 3 64 1, harvesting and replanting.
        Host.tick(40);
        assertSame(class_2246.field_10293.method_9564(), block(3, 64, 1));
        class_1277 inv = golem.getInventory();
        assertSlot(inv, 14, class_1802.field_8861, 1);
        // All crop items went into slot 14, so slot 15 stays empty.
        assertTrue(inv.method_5438(15).method_7960());
        int seeds = inv.method_5438(9).method_7947();
        assertTrue(inv.method_5438(9).method_31574(class_1802.field_8317) && seeds >= 5 && seeds <= 8, "1-4 seeds back into slot 9: " + seeds);
    }

    @Test
    void job14UsesBoneMealOnAnUnripeCrop() {
        FarmGolemEntity golem = activeGolem();
        crop(world(), 1, 1, class_2246.field_10609.method_9564());
        put(golem, 5, class_1802.field_8324, 1);
        Host.tick(15);
        // Age of at least 2 after 15 ticks shows bone meal was used, not natural growth alone.
        assertTrue(block(1, 64, 1).getAge() >= 2);
        assertTrue(golem.getInventory().method_5438(5).method_7960());
    }

    @Test
    void job15FullLevelBecomesBoneMeal() {
        FarmGolemEntity golem = activeGolem();
        golem.getData().internalComposterLevel = 7;
        put(golem, 5, class_1802.field_8324, 3);
        Host.tick(15);
        assertEquals(0, golem.getData().internalComposterLevel);
        // The level resets from 7 to 0 and adds one bone meal to the 3 in slot 5, giving 4.
        assertSlot(golem.getInventory(), 5, class_1802.field_8324, 4);
    }

    @Test
    void job16DeliversSlots14To17ToAChestAtSunset() {
        FarmGolemEntity golem = activeGolem();
        world().method_8652(new class_2338(4, 64, 2), class_2246.CHEST.method_9564(), 3);
        put(golem, 14, class_1802.field_8861, 10);
        put(golem, 17, class_1802.field_8179, 5);
        put(golem, 9, class_1802.field_8317, 3);
        world().setTimeOfDay(10000);
        // Time 10000 opens the delivery window, and 40 ticks allow the walk to the chest.
        Host.tick(40);
        class_2595 chest = (class_2595) world().method_8321(new class_2338(4, 64, 2));
        assertSlot(chest, 0, class_1802.field_8861, 10);
        // The two delivery slots fill chest slots 0 and 1 in order.
        assertSlot(chest, 1, class_1802.field_8179, 5);
        assertTrue(golem.getInventory().method_5438(14).method_7960() && golem.getInventory().method_5438(17).method_7960());
        // The seeds in slot 9 are outside the delivery slots and stay with the golem.
        assertSlot(golem.getInventory(), 9, class_1802.field_8317, 3);
        assertTrue(golem.isDelivering());
    }
}
