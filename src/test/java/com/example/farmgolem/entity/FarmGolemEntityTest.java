/*
 * Drives one server-side golem through host ticks and checks its own behaviour: start-up and stop
 * progress and their sync to the client, picking up dropped items, the internal composter, finding
 * composter blocks, sounds, the sneak debug printout, and how storeItem routes stacks into slot
 * ranges. spawn makes a fresh host, spawns the golem at (0, 64, 0) and ticks once, keeping the
 * world, the golem and its inventory in fields for every test. output captures what an action
 * prints, which is how chat lines and sounds are observed.
 */
package com.example.farmgolem.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.farmgolem.FarmGolemMod;
import com.example.farmgolem.network.ClientNetworkHandler;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import net.minecraft.class_1277;
import net.minecraft.class_1282;
import net.minecraft.class_1542;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_3218;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import stubs.Console;
import stubs.Host;

/** Jobs 6-10 and 22: the golem's own tick, debug info, pick-up, internal composter and sounds. */
class FarmGolemEntityTest {
    private class_3218 world;
    private FarmGolemEntity golem;
    private class_1277 inv;

    @BeforeEach
    void spawn() {
        Host.reset();
        world = Host.server.getOverworld();
        golem = FarmGolemMod.FARM_GOLEM.method_47821(world, new class_2338(0, 64, 0), null);
        inv = golem.getInventory();
        Host.tick(1);
    }

    private interface Action {
        void run() throws Exception;
    }

    /** What the action printed. */
    private static String output(Action action) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Encoding and decoding both use UTF-8 so that the Japanese chat text survives the round
        // trip and compares exactly.
        System.setOut(new PrintStream(bytes, true, StandardCharsets.UTF_8));
        try {
            action.run();
        } finally {
            System.setOut(out);
        }
        return bytes.toString(StandardCharsets.UTF_8);
    }

    private static class_1799 stack(class_1792 item, int count) {
        return new class_1799(item, count);
    }

    private void activate() {
        // An item in slot 0 starts the golem up; 20 ticks at 0.05 each bring progress to 1, after
        // which the golem reports active.
        inv.method_5447(0, stack(class_1802.field_8527, 1));
        Host.tick(20);
        assertTrue(golem.isActive());
    }

    private class_1542 drop(class_1792 item, int count) {
        // Drops the stack at the golem's own position so it is within pick-up reach on the next
        // tick.
        class_1542 entity = new class_1542(world, golem.method_23317(), golem.method_23318(), golem.method_23321(), stack(item, count));
        world.method_8649(entity);
        return entity;
    }

    @Test
    void sneakWithItemPrintsDebugInfo() throws Exception {
        // Slot 9 is the only filled slot, so the printout has exactly one inventory line.
        inv.method_5447(9, stack(class_1802.field_8317, 5));
        Console.execute("sneak on");
        Console.execute("hold minecraft:wheat");
        String chat = output(() -> Console.execute("interact"));
        assertTrue(chat.contains("[chat] === Farm Golem Debug Info ==="), chat);
        // The chat must appear in this order: composter level out of 7, work state, work timer,
        // the inventory header, the one filled slot, and finally the interaction result.
        assertTrue(chat.contains("[chat] 内部コンポスターレベル: 0/7\n[chat] 作業状態: IDLE\n[chat] 作業タイマー: 0\n[chat] --- インベントリ ---\n"
                + "[chat] スロット 9: Wheat Seeds x5\n[interact] farmgolem:farm_golem SUCCESS"), chat);
    }

    @Test
    void hoeStartsUpAndRemovalStopsEachStepSynced() {
        FarmGolemAttachment.GolemData data = golem.getData();
        inv.method_5447(0, stack(class_1802.field_22026, 1));
        for (int step = 1; step <= 20; step++) {
            Host.tick(1);
            // Progress rises by 0.05 per tick and stops at 1, so step 10 expects 0.5 and step 20
            // expects 1; the client copy must match at every step, so sync happens on each tick.
            assertEquals(Math.min(1f, step * 0.05f), data.startAnimationProgress, 1e-4f);
            assertEquals(data.startAnimationProgress, ClientNetworkHandler.getGolemData(golem.method_5667()).startAnimationProgress, 1e-6f);
        }
        assertTrue(golem.isActive());
        // Clearing the inventory removes slot 0's item and starts the stop sequence at the same
        // rate.
        inv.method_5448();
        for (int step = 1; step <= 20; step++) {
            Host.tick(1);
            assertEquals(Math.min(1f, step * 0.05f), data.stopAnimationProgress, 1e-4f);
            assertEquals(data.stopAnimationProgress, ClientNetworkHandler.getGolemData(golem.method_5667()).stopAnimationProgress, 1e-6f);
        }
        assertEquals(1f, data.stopAnimationProgress);
        assertFalse(data.hasHoeEquipped || golem.isActive());
    }

    @Test
    void activeGolemPicksUpItemsAndThrowsPoisonousPotatoBack() {
        class_1542 wheat = drop(class_1802.field_8861, 5);
        // Before activation the dropped stack survives five ticks, so an idle golem does not pick
        // up items.
        Host.tick(5);
        assertTrue(wheat.method_5805());
        activate();
        class_1542 boneMeal = drop(class_1802.field_8324, 3);
        class_1542 potato = drop(class_1802.field_8635, 1);
        class_1542 composter = drop(class_1802.field_17530, 1);
        Host.tick(1);
        assertFalse(wheat.method_5805() || boneMeal.method_5805() || potato.method_5805());
        // Picked-up stacks land in fixed slots: the five-item stack in slot 14 and the three-item
        // stack in slot 5.
        assertEquals(5, inv.method_5438(14).method_7947());
        assertEquals(3, inv.method_5438(5).method_7947());
        // The composter item is left lying on the ground.
        assertTrue(composter.method_5805());
        List<class_1542> thrown = world.method_18467(class_1542.class, golem.method_5829().method_1009(4.0, 1.0, 4.0)).stream()
                .filter(e -> e.method_6983().method_31574(class_1802.field_8635)).toList();
        assertEquals(1, thrown.size());
        // The thrown-back item lands outside the golem's box grown by 1 horizontally and 0.5
        // vertically, and it is still there after five more ticks, so it is not caught again.
        assertFalse(thrown.get(0).method_5829().intersects(golem.method_5829().method_1009(1.0, 0.5, 1.0)), "thrown out of reach");
        Host.tick(5);
        assertTrue(thrown.get(0).method_5805(), "not picked up and thrown again");
        // None of the 18 slots holds the thrown item.
        for (int i = 0; i < 18; i++) {
            assertFalse(inv.method_5438(i).method_31574(class_1802.field_8635));
        }
    }

    @Test
    void internalComposterTurnsSevenItemsIntoBoneMeal() throws Exception {
        inv.method_5447(2, stack(class_1802.field_8861, 7));
        // Seven items go into slot 2; after 68 ticks six of them have been composted, each with a
        // fill sound, and the next tick reaches level 7, which resets the level to 0, empties slot
        // 2, adds one item to slot 5 and plays the ready sound.
        String sounds = output(() -> Host.tick(68));
        assertEquals(6, golem.getData().internalComposterLevel);
        // split with limit -1 keeps the trailing empty piece, so the number of pieces minus one
        // equals the number of fill sounds.
        assertEquals(6, sounds.split("composter.fill\n", -1).length - 1, sounds);
        sounds = output(() -> Host.tick(1));
        assertEquals(0, golem.getData().internalComposterLevel);
        assertTrue(inv.method_5438(2).method_7960());
        assertEquals(1, inv.method_5438(5).method_7947());
        assertTrue(sounds.contains("[sound] minecraft:block.composter.ready"), sounds);
    }

    @Test
    void composterCycleAtSevenFillsFirstFreeBoneMealSlot() {
        // Starting at level 6 means the next composted item completes a cycle.
        golem.getData().internalComposterLevel = 6;
        inv.method_5447(2, stack(class_1802.field_8186, 3));
        inv.method_5447(5, stack(class_1802.field_8324, 64));
        inv.method_5447(6, stack(class_1802.field_8324, 10));
        Host.tick(10);
        // Slot 5 is already full at 64, so the cycle's output goes to slot 6, taking it from 10 to
        // 11.
        assertEquals(11, inv.method_5438(6).method_7947());
        assertEquals(0, golem.getData().internalComposterLevel);
        golem.getData().internalComposterLevel = 6;
        // With slots 5 to 8 all full, a second cycle still resets the level but drops its output
        // into the world.
        for (int i = 5; i <= 8; i++) {
            inv.method_5447(i, stack(class_1802.field_8324, 64));
        }
        Host.tick(10);
        assertEquals(0, golem.getData().internalComposterLevel);
        // Slot 2 started with 3 and lost one item per cycle, leaving 1.
        assertEquals(1, inv.method_5438(2).method_7947());
        assertTrue(world.method_18467(class_1542.class, golem.method_5829()).stream()
                .anyMatch(e -> e.method_6983().method_31574(class_1802.field_8324)), "with 5-8 full the bone meal is dropped");
        // An item in slot 2 that does not compost leaves both its count and the level unchanged.
        inv.method_5447(2, stack(class_1802.field_8635, 1));
        Host.tick(10);
        assertEquals(1, inv.method_5438(2).method_7947());
        assertEquals(0, golem.getData().internalComposterLevel);
    }

    @Test
    void findsNearestComposterInRange() throws Exception {
        // Squared distances from (0, 64, 0) are 21 to (4, 63, 2) and 65 to (8, 63, 0); (0, 68, 0)
        // is closer but four rows up and (0, 64, 11) is eleven blocks away, and the test expects
        // neither to be chosen. The first result appears on the 19th tick of this test.
        Console.execute("setblock 0 68 0 minecraft:composter");
        Console.execute("setblock 0 64 11 minecraft:composter");
        Console.execute("setblock 8 63 0 minecraft:composter");
        Console.execute("setblock 4 63 2 minecraft:composter");
        Host.tick(18);
        assertNull(golem.getComposterPos());
        Host.tick(1);
        assertEquals(new class_2338(4, 63, 2), golem.getComposterPos());
        // Replacing the chosen composter with another block makes the search 20 ticks later settle
        // on (8, 63, 0).
        world.method_8652(new class_2338(4, 63, 2), class_2246.field_10124.method_9564(), 3);
        Host.tick(20);
        assertEquals(new class_2338(8, 63, 0), golem.getComposterPos());
    }

    @Test
    void stepHurtAndDeathSoundsPlay() throws Exception {
        // walk, damage of 10 and damage of 100 each print their own sound, and the damage of 100
        // kills the golem.
        assertTrue(output(() -> golem.walk(1.0, 0)).contains("[sound] minecraft:entity.iron_golem.step"));
        assertTrue(output(() -> golem.damage(new class_1282("generic"), 10)).contains("[sound] minecraft:entity.iron_golem.hurt"));
        assertTrue(output(() -> golem.damage(new class_1282("generic"), 100)).contains("[sound] minecraft:entity.iron_golem.death"));
        assertFalse(golem.method_5805());
    }

    @Test
    void storeItemRoutesByTier() {
        // Slots 9 to 12 are filled with 64 items each before the routing checks run.
        for (int i = 9; i <= 12; i++) {
            inv.method_5447(i, stack(class_1802.field_8317, 64));
        }
        // Each stored stack lands in its tier's slot: one kind goes to slot 2, another to slot 14,
        // and a third to slot 15 because slot 14 now holds a different item.
        assertTrue(golem.storeItem(stack(class_1802.field_8309, 5)).method_7960());
        assertEquals(class_1802.field_8309, inv.method_5438(2).method_7909());
        assertTrue(golem.storeItem(stack(class_1802.field_8179, 5)).method_7960());
        assertEquals(class_1802.field_8179, inv.method_5438(14).method_7909());
        assertTrue(golem.storeItem(stack(class_1802.field_8186, 5)).method_7960());
        assertEquals(class_1802.field_8186, inv.method_5438(15).method_7909());
        inv.method_5447(2, class_1799.field_8037);
        for (int i = 14; i <= 17; i++) {
            inv.method_5447(i, stack(class_1802.field_8861, 64));
        }
        // With slot 2 cleared and slots 14 to 17 full, this item is stored in slot 2.
        assertTrue(golem.storeItem(stack(class_1802.field_8567, 5)).method_7960());
        assertEquals(class_1802.field_8567, inv.method_5438(2).method_7909());
        class_1799 composter = stack(class_1802.field_17530, 4);
        // A stack the golem will not store comes back as the same object, with its count of 4
        // unchanged.
        assertSame(composter, golem.storeItem(composter));
        assertEquals(4, composter.method_7947());
    }

    @Test
    void storeItemStopsAtStackLimits() {
        inv.method_5447(5, stack(class_1802.field_8324, 60));
        // 60 plus 10 is more than one stack holds: slot 5 fills to 64, the other 6 go to slot 6,
        // and the returned stack is empty.
        class_1799 rest = golem.storeItem(stack(class_1802.field_8324, 10));
        assertEquals(64, inv.method_5438(5).method_7947());
        assertEquals(6, inv.method_5438(6).method_7947());
        assertTrue(rest.method_7960());
        for (int i = 5; i <= 8; i++) {
            inv.method_5447(i, stack(class_1802.field_8324, 63));
        }
        // Four slots holding 63 each take one more, so only 4 of the 10 fit and 6 come back.
        rest = golem.storeItem(stack(class_1802.field_8324, 10));
        assertEquals(6, rest.method_7947());
        assertEquals(64, inv.method_5438(8).method_7947());
    }
}
