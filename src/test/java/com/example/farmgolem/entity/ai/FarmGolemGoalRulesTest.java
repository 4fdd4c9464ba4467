/*
 * Checks, on the stub Host's world, when each farm goal may start, and how the work-cycle,
 * harvest, composting and delivery goals behave call by call. GOALS builds a fresh instance of all
 * six goals for a golem. assertStarts asks each of them the same start question, method_6264,
 * after workForEveryGoal has given every goal work, so only golem state (active, composter set,
 * delivering) decides the answer. The fixtures COMPOSTER, activeGolem, crop, put and world come
 * from FarmGolemJobsTest. Several tests fix random seeds and count calls to method_6268 to land on
 * exact points in a goal's timing.
 */
package com.example.farmgolem.entity.ai;

import static com.example.farmgolem.entity.ai.FarmGolemJobsTest.COMPOSTER;
import static com.example.farmgolem.entity.ai.FarmGolemJobsTest.activeGolem;
import static com.example.farmgolem.entity.ai.FarmGolemJobsTest.assertSlot;
import static com.example.farmgolem.entity.ai.FarmGolemJobsTest.block;
import static com.example.farmgolem.entity.ai.FarmGolemJobsTest.crop;
import static com.example.farmgolem.entity.ai.FarmGolemJobsTest.put;
import static com.example.farmgolem.entity.ai.FarmGolemJobsTest.world;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.farmgolem.FarmGolemMod;
import com.example.farmgolem.entity.FarmGolemEntity;

import java.util.List;
import java.util.function.Function;

import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1352;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_3730;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import stubs.Host;

/** The goals' start conditions and the rules the farm jobs rest on. */
class FarmGolemGoalRulesTest {
    /**
     * DeliverCropGoal must stay at index 0, because deliveringBlocksTheOtherGoals takes subList(1,
     * size) as "every goal but delivery".
     */
    private static final List<Function<FarmGolemEntity, class_1352>> GOALS = List.of(
            g -> new DeliverCropGoal(g, 1.25, 16), FarmWorkCycleGoal::new, g -> new MakeBoneMealGoal(g, 1.0, 10),
            g -> new UseBoneMealGoal(g, 1.0, 10), g -> new PlantCropGoal(g, 1.0, 10), g -> new TillSoilGoal(g, 1.0, 10));

    @BeforeEach
    void reset() {
        // Host.reset gives each test a fresh server and world, so blocks, time of day and entities
        // from one test never reach the next.
        Host.reset();
    }

    /** Work for every goal: seeds, bone meal, crops to deliver, a full level, farmland, crops ripe and unripe, a chest; sunset. */
    private static void workForEveryGoal(FarmGolemEntity golem) {
        // Per the slot rules in GolemInventoryTest, slot 9 is a seed slot, slot 5 a bone meal slot
        // and slot 14 a crop slot.
        put(golem, 9, class_1802.field_8317, 4);
        put(golem, 5, class_1802.field_8324, 4);
        put(golem, 14, class_1802.field_8861, 4);
        // Level 7 counts as full: job15FullLevelBecomesBoneMeal shows it turning into bone meal
        // and resetting to 0.
        golem.getData().internalComposterLevel = 7;
        world().method_8652(new class_2338(0, 63, 1), class_2246.field_10362.method_9564(), 3);
        // One crop at age 7 (ripe) for the work cycle and one at its default state for bone meal.
        crop(world(), 1, 0, class_2246.field_10293.method_9828(7));
        crop(world(), 1, 1, class_2246.field_10293.method_9564());
        world().method_8652(new class_2338(3, 64, 0), class_2246.CHEST.method_9564(), 3);
        // 10000 lies inside the delivery window that eachGoalNeedsItsOwnWork probes (9999 is
        // refused, 10000 to 13999 is accepted).
        world().setTimeOfDay(10000);
    }

    /**
     * Each goal is built anew per check, so no state from an earlier start carries over; the class
     * name labels a failure.
     */
    private static void assertStarts(boolean expected, FarmGolemEntity golem) {
        for (Function<FarmGolemEntity, class_1352> goal : GOALS) {
            class_1352 fresh = goal.apply(golem);
            assertEquals(expected, fresh.method_6264(), fresh.getClass().getSimpleName());
        }
    }

    @Test
    void noGoalStartsWithoutAnActiveGolemAndAComposter() {
        // Spawned without activeGolem, so no composter exists yet and none is set.
        FarmGolemEntity golem = FarmGolemMod.FARM_GOLEM.method_47821(world(), new class_2338(0, 64, 0), class_3730.field_16471);
        // The slot 0 item is what makes the golem active; clearing it below turns isActive off.
        put(golem, 0, class_1802.field_8527, 1);
        Host.tick(20);
        workForEveryGoal(golem);
        assertTrue(golem.isActive());
        // Active, with work for every goal, yet nothing starts while no composter is set.
        assertStarts(false, golem);
        world().method_8652(COMPOSTER, class_2246.field_17563.method_9564(), 3);
        golem.setComposterPos(COMPOSTER);
        assertStarts(true, golem);
        // Emptying slot 0 deactivates the golem, and every goal refuses again even though the
        // composter is still set.
        golem.getInventory().method_5447(0, class_1799.field_8037);
        assertFalse(golem.isActive());
        assertStarts(false, golem);
    }

    @Test
    void deliveringBlocksTheOtherGoals() {
        FarmGolemEntity golem = activeGolem();
        workForEveryGoal(golem);
        // One tick is enough for the selector to pick delivery over all the other work on offer.
        Host.tick(1);
        assertTrue(golem.isDelivering());
        List<class_1352> running = golem.getGoalSelector().getRunningGoals();
        assertEquals(1, running.size());
        assertInstanceOf(DeliverCropGoal.class, running.get(0));
        for (Function<FarmGolemEntity, class_1352> goal : GOALS.subList(1, GOALS.size())) {
            // While isDelivering is true, each of the five other goals refuses to start.
            assertFalse(goal.apply(golem).method_6264());
        }
    }

    @Test
    void eachGoalNeedsItsOwnWork() {
        FarmGolemEntity golem = activeGolem();
        // Age 6 is one short of ripe, so the work cycle sees no crop to harvest.
        crop(world(), 1, 1, class_2246.field_10293.method_9828(6));
        world().method_8652(new class_2338(0, 63, 1), class_2246.field_10362.method_9564(), 3);
        world().method_8652(new class_2338(3, 64, 0), class_2246.CHEST.method_9564(), 3);
        assertFalse(new PlantCropGoal(golem, 1.0, 10).method_6264(), "no seeds");
        assertFalse(new UseBoneMealGoal(golem, 1.0, 10).method_6264(), "no bone meal");
        assertFalse(new FarmWorkCycleGoal(golem).method_6264(), "no ripe crop");
        put(golem, 2, class_1802.field_8635, 1);
        // The slot 2 item in the message is not compostable, so composting has nothing to use.
        assertFalse(new MakeBoneMealGoal(golem, 1.0, 10).method_6264(), "not compostable");
        world().setTimeOfDay(10000);
        assertFalse(new DeliverCropGoal(golem, 1.25, 16).method_6264(), "nothing to deliver");
        put(golem, 15, class_1802.field_8179, 1);
        // With slot 15 loaded, delivery still refuses at 6000, 9999, 14000 and 24000, so the
        // window opens at 10000 and closes before 14000.
        for (long time : new long[] {6000, 9999, 14000, 24000}) {
            world().setTimeOfDay(time);
            assertFalse(new DeliverCropGoal(golem, 1.25, 16).method_6264(), "time " + time);
        }
        // 37999 is 13999 into the second day; it is accepted, so the check works on the time
        // within the day, not the absolute time.
        world().setTimeOfDay(24000 + 13999);
        assertTrue(new DeliverCropGoal(golem, 1.25, 16).method_6264());
        put(golem, 9, class_1802.field_8567, 1);
        put(golem, 5, class_1802.field_8324, 1);
        // This replaces the non-compostable item in slot 2, which lets MakeBoneMealGoal start.
        put(golem, 2, class_1802.field_8861, 1);
        assertTrue(new PlantCropGoal(golem, 1.0, 10).method_6264());
        assertTrue(new UseBoneMealGoal(golem, 1.0, 10).method_6264());
        assertTrue(new MakeBoneMealGoal(golem, 1.0, 10).method_6264());
    }

    @Test
    void targetBlocksLieNearTheComposter() {
        FarmGolemEntity golem = activeGolem();
        TillSoilGoal till = new TillSoilGoal(golem, 1.0, 10);
        world().method_8652(new class_2338(1, 63, 0), class_2246.field_10566.method_9564(), 3);
        world().method_8652(new class_2338(0, 64, 1), class_2246.field_10566.method_9564(), 3);
        world().method_8652(new class_2338(1, 64, 1), class_2246.field_10340.method_9564(), 3);
        world().method_8652(new class_2338(0, 63, 0), class_2246.field_10124.method_9564(), 3);
        // Tilling wants dirt or grass at y 63, one below the golem's level, with nothing solid on
        // top.
        assertTrue(till.method_6296(world(), new class_2338(1, 63, 0)), "dirt one below");
        assertTrue(till.method_6296(world(), new class_2338(2, 63, 0)), "grass one below");
        assertFalse(till.method_6296(world(), new class_2338(1, 63, 1)), "covered");
        assertFalse(till.method_6296(world(), new class_2338(0, 64, 1)), "level with the golem");
        assertFalse(till.method_6296(world(), new class_2338(0, 62, 0)), "below the composter");
        // x 7 is 5 from the composter's x 2, which is beyond the tilling reach.
        assertFalse(till.method_6296(world(), new class_2338(7, 63, 2)), "5 from the composter");
        crop(world(), 1, 2, class_2246.field_10293.method_9828(7));
        crop(world(), 2, 1, class_2246.field_10293.method_9828(3));
        crop(world(), 7, 2, class_2246.field_10293.method_9828(3));
        UseBoneMealGoal boneMeal = new UseBoneMealGoal(golem, 1.0, 10);
        // Bone meal accepts an unripe crop (age 3) near the composter but refuses a ripe one and
        // one at x 7.
        assertTrue(boneMeal.method_6296(world(), new class_2338(2, 64, 1)));
        assertFalse(boneMeal.method_6296(world(), new class_2338(1, 64, 2)), "ripe");
        assertFalse(boneMeal.method_6296(world(), new class_2338(7, 64, 2)), "far");
        PlantCropGoal plant = new PlantCropGoal(golem, 1.0, 10);
        world().method_8652(new class_2338(3, 63, 3), class_2246.field_10362.method_9564(), 3);
        assertTrue(plant.method_6296(world(), new class_2338(3, 63, 3)));
        // Farmland with a crop on it is taken, and grass is no planting target.
        assertFalse(plant.method_6296(world(), new class_2338(2, 63, 1)), "farmland under a crop");
        assertFalse(plant.method_6296(world(), new class_2338(4, 63, 4)), "grass");
        DeliverCropGoal deliver = new DeliverCropGoal(golem, 1.25, 16);
        world().method_8652(new class_2338(2, 64, 9), class_2246.BARREL.method_9564(), 3);
        world().method_8652(new class_2338(10, 64, 2), class_2246.CHEST.method_9564(), 3);
        // Delivery reaches further: a barrel 7 away in z is accepted while a chest 8 away in x is
        // refused.
        assertTrue(deliver.method_6296(world(), new class_2338(2, 64, 9)), "barrel 7 away");
        assertFalse(deliver.method_6296(world(), new class_2338(10, 64, 2)), "chest 8 away");
    }

    @Test
    void harvestRoutesDropsAndDropsWhatDoesNotFit() {
        FarmGolemEntity golem = activeGolem();
        crop(world(), 1, 0, class_2246.field_10609.method_9828(7));
        FarmWorkCycleGoal cycle = new FarmWorkCycleGoal(golem);
        cycle.method_6269();
        for (int i = 0; i < 10; i++) {
            cycle.method_6268();
        }
        int carrots = golem.getInventory().method_5438(9).method_7947();
        // With seed 1, the drops net 1 to 4 in slot 9 after one is spent on replanting.
        assertTrue(carrots >= 1 && carrots <= 4, "2-5 carrots, one replanted: " + carrots);
        assertEquals(class_2246.field_10609.method_9564(), world().method_8320(new class_2338(1, 64, 0)));
        // After replanting it wanders, using bone meal on a tick that is a multiple of 40.
        assertTrue(cycle.method_6266(), "the cycle goes on to wander");
        put(golem, 5, class_1802.field_8324, 1);
        // Setting the age counter to 40 puts the next call on a multiple of 40, when the wandering
        // golem uses bone meal.
        golem.field_6012 = 40;
        cycle.method_6268();
        // The bone meal raised the replanted crop to age 1, the single item in slot 5 is spent and
        // the golem has started moving.
        assertEquals(1, world().method_8320(new class_2338(1, 64, 0)).getAge());
        assertTrue(golem.getInventory().method_5438(5).method_7960() && !golem.method_5942().isIdle());
        for (int i = 0; i < 100; i++) { // the next scan waits 100 calls
            cycle.method_6268();
        }
        assertTrue(cycle.method_6266());
        cycle.method_6268();
        // The call after the 100-call wait scans again, finds no work and ends the cycle.
        assertFalse(cycle.method_6266(), "a scan that finds nothing ends the cycle");

        // Slot 2 and slots 14 to 17 are all full with 64, so the harvested crop item has nowhere
        // to go.
        for (int slot : new int[] {2, 14, 15, 16, 17}) {
            put(golem, slot, class_1802.field_8635, 64);
        }
        put(golem, 9, class_1802.field_8317, 1);
        world().method_8652(new class_2338(1, 64, 0), class_2246.field_10293.method_9828(7), 3);
        cycle.method_6269();
        for (int i = 0; i < 20; i++) { // with slot 2 filled, a pause of 29 calls before the replant
            cycle.method_6268();
        }
        // After 20 calls the spot is harvested but not yet replanted, since the replant waits out
        // the pause.
        assertTrue(world().method_8320(new class_2338(1, 64, 0)).method_26215());
        cycle.method_6270(); // stopped in the pause, as when a delivery begins
        // The harvested spot is remembered past method_6270, so method_6264 accepts again without
        // a ripe crop.
        assertTrue(cycle.method_6264(), "the harvested spot still to replant restarts the cycle");
        cycle.method_6269();
        for (int i = 0; i < 18; i++) {
            cycle.method_6268();
        }
        assertTrue(world().method_8320(new class_2338(1, 64, 0)).method_26215());
        cycle.method_6268();
        // The restarted cycle replants on its 19th call.
        assertEquals(class_2246.field_10293.method_9564(), world().method_8320(new class_2338(1, 64, 0)));
        List<class_1542> dropped = world().method_18467(class_1542.class, new class_238(-5, 60, -5, 5, 70, 5));
        // Exactly one item entity lies near the golem: the crop item that no slot could take.
        assertEquals(1, dropped.size());
        assertSame(class_1802.field_8861, dropped.get(0).method_6983().method_7909());
        assertTrue(golem.getInventory().method_5438(9).method_31574(class_1802.field_8317), "the seeds went to slot 9");
    }

    @Test
    void harvestSkipsACropItCannotReach() {
        FarmGolemEntity golem = activeGolem();
        // At y 65 the golem stays two above the crop at y 63, so it can never come within reach
        // and must move on.
        golem.method_5814(0.5, 65, 0.5); // two above a crop at y 63, so never within 2 of it
        world().method_8652(new class_2338(3, 62, 1), class_2246.field_10362.method_9564(), 3);
        world().method_8652(new class_2338(3, 63, 1), class_2246.field_10293.method_9828(7), 3);
        crop(world(), 1, 1, class_2246.field_10293.method_9828(7));
        put(golem, 9, class_1802.field_8317, 4);
        // 230 ticks give the golem time to give up on the far crop and harvest the reachable one.
        Host.tick(230);
        assertEquals(class_2246.field_10293.method_9564(), block(1, 64, 1), "the next crop is harvested and replanted");
    }

    @Test
    void olderHarvestGoalKeepsSeedsAndTillsBothRings() {
        FarmGolemEntity golem = activeGolem();
        crop(world(), 1, 0, class_2246.field_10293.method_9828(7));
        // Grass at 3 63 0 confirms untilled ground before the harvest.
        assertSame(class_2246.field_10219, block(3, 63, 0).method_26204());
        HarvestCropGoal harvest = new HarvestCropGoal(golem, 1.0, 10);
        assertTrue(harvest.method_6264());
        harvest.method_6269();
        // Setting the work timer to 0 and then 2 before each method_6268 steps the goal through
        // harvesting and tilling in two calls.
        golem.setWorkTimer(0);
        harvest.method_6268();
        golem.setWorkTimer(2);
        harvest.method_6268();
        assertTrue(block(1, 64, 0).method_26215());
        assertTrue(golem.getInventory().method_5438(9).method_31574(class_1802.field_8317), "wheat seeds go to slot 9");
        assertSlot(golem.getInventory(), 14, class_1802.field_8861, 1);
        // The tilled spots lie on both sides of the golem, at different distances from it.
        for (class_2338 soil : List.of(new class_2338(2, 63, 1), new class_2338(3, 63, 0), new class_2338(-1, 63, -2))) {
            assertSame(class_2246.field_10362, world().method_8320(soil).method_26204(), soil.toString());
        }
    }

    @Test
    void compostingRaisesTheLevelByChance() {
        FarmGolemEntity golem = activeGolem();
        put(golem, 2, class_1802.field_8317, 2);
        // Seeding the golem's random source fixes both rolls: the first misses, the second falls
        // under 0.3 and counts.
        golem.method_59922().setSeed(1); // rolls 0.73, then 0.10: a miss, then a hit under 0.3
        MakeBoneMealGoal goal = new MakeBoneMealGoal(golem, 1.0, 10);
        goal.method_6269();
        golem.setWorkTimer(10);
        goal.method_6268();
        assertEquals(0, golem.getData().internalComposterLevel);
        goal.method_6268();
        assertEquals(1, golem.getData().internalComposterLevel);
        // Each of the two calls uses one of the two items in slot 2, whether or not the roll
        // succeeds.
        assertTrue(golem.getInventory().method_5438(2).method_7960());
    }

    @Test
    void deliveryTopsUpAndKeepsWhatDoesNotFit() {
        FarmGolemEntity golem = activeGolem();
        world().method_8652(new class_2338(2, 64, 4), class_2246.BARREL.method_9564(), 3);
        class_1263 barrel = (class_1263) world().method_8321(new class_2338(2, 64, 4));
        // Every barrel slot is full except slot 20, which holds 60, so there is room for only 4
        // more.
        for (int i = 0; i < 27; i++) {
            barrel.method_5447(i, new class_1799(class_1802.field_8861, i == 20 ? 60 : 64));
        }
        put(golem, 16, class_1802.field_8861, 10);
        // 12000 falls inside the 10000 to 13999 delivery window.
        world().setTimeOfDay(12000);
        Host.tick(40);
        assertSlot(barrel, 20, class_1802.field_8861, 64);
        class_1277 inv = golem.getInventory();
        // 10 minus the 4 that fit leaves 6 in slot 16; the rest stays with the golem rather than
        // being dropped.
        assertSlot(inv, 16, class_1802.field_8861, 6);
    }
}
