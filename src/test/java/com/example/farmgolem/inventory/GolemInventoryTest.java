/*
 * Checks the golem's menu: an empty-handed interaction opens a RestrictedChestMenu over the
 * golem's 18 slots followed by the player's 36, while holding an item opens none. RULES maps each
 * tested item to the golem slots that take it, and two tests drive every item through moveStack
 * and quickMove against it. The hotbar's first slot sits at menu index 45, which is 18 golem slots
 * plus 27 main-inventory slots. Console commands stand in for the player's actions.
 */
package com.example.farmgolem.inventory;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.farmgolem.FarmGolemMod;
import com.example.farmgolem.entity.FarmGolemEntity;

import java.util.Arrays;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import net.minecraft.class_1263;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2338;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import stubs.Console;
import stubs.Host;

/** Job 4: the golem's inventory menu and the rules of each slot group. */
class GolemInventoryTest {
    /**
     * Slot 2 appears in every group, so it takes both seeds and crops as well as the other group
     * items.
     */
    private static final Set<Integer> SEEDS = slots("2 9 10 11 12");
    private static final Set<Integer> CROPS = slots("2 14 15 16 17");
    private static final Set<Integer> ROOTS = slots("2 9 10 11 12 14 15 16 17");
    /** Where each item may go; every other golem slot refuses it. */
    private static final Map<class_1792, Set<Integer>> RULES = Map.ofEntries(
            Map.entry(class_1802.field_8527, slots("0")), Map.entry(class_1802.field_22026, slots("0")),
            Map.entry(class_1802.field_8317, SEEDS), Map.entry(class_1802.field_8309, SEEDS),
            Map.entry(class_1802.field_8179, ROOTS), Map.entry(class_1802.field_8567, ROOTS),
            Map.entry(class_1802.field_8861, CROPS), Map.entry(class_1802.field_8186, CROPS),
            Map.entry(class_1802.field_8635, slots("14 15 16 17")), Map.entry(class_1802.field_8324, slots("5 6 7 8")),
            Map.entry(class_1802.field_17530, Set.of()));

    private FarmGolemEntity golem;

    private static Set<Integer> slots(String list) {
        // Parses a space-separated list of slot numbers.
        return Arrays.stream(list.split(" ")).map(Integer::valueOf).collect(Collectors.toSet());
    }

    @BeforeEach
    void openMenu() throws Exception {
        Host.reset();
        golem = FarmGolemMod.FARM_GOLEM.method_47821(Host.server.getOverworld(), new class_2338(1, 64, 0), null);
        // Empty hand, then interact, so each test starts with the menu already open.
        Console.execute("hold minecraft:air");
        Console.execute("interact");
    }

    private RestrictedChestMenu menu() {
        return (RestrictedChestMenu) Host.player.currentScreenHandler;
    }

    @Test
    void emptyHandOpensTwoRowMenuOverGolemSlots() throws Exception {
        RestrictedChestMenu menu = assertInstanceOf(RestrictedChestMenu.class, Host.player.currentScreenHandler);
        assertSame(golem.getInventory(), menu.method_7629());
        // 18 golem slots plus the player's 36 inventory slots.
        assertEquals(18 + 36, menu.field_7761.size());
        assertEquals("ファームゴーレムのインベントリ", Host.client.currentScreen.method_25440().getString());
        Console.execute("close");
        Console.execute("hold minecraft:wheat");
        Console.execute("interact");
        // Holding an item makes the same interaction open no menu.
        assertNull(Host.player.currentScreenHandler);
    }

    @Test
    void eachSlotTakesOnlyItsItemsByMove() {
        class_1263 hotbar = Host.player.getInventory();
        // Every item is tried in each of the 18 golem slots, and the golem inventory is cleared
        // after each try so no stack is left to merge with.
        RULES.forEach((item, allowed) -> IntStream.range(0, 18).forEach(slot -> {
            hotbar.method_5447(0, new class_1799(item, 1));
            assertEquals(allowed.contains(slot), menu().moveStack(Host.player, 45, slot), item + " -> " + slot);
            golem.getInventory().method_5448();
        }));
        golem.getInventory().method_5447(9, new class_1799(class_1802.field_8317, 60));
        hotbar.method_5447(0, new class_1799(class_1802.field_8317, 10));
        // 60 plus 10 tops slot 9 up to its limit of 64, leaving 6 in the hotbar.
        assertTrue(menu().moveStack(Host.player, 45, 9));
        assertEquals(64, golem.getInventory().method_5438(9).method_7947());
        assertEquals(6, hotbar.method_5438(0).method_7947());
        // The seed stack now in slot 9 cannot move into slot 0 but can move into slot 2.
        assertFalse(menu().moveStack(Host.player, 9, 0));
        assertTrue(menu().moveStack(Host.player, 9, 2));
    }

    @Test
    void shiftClickGoesToFirstSlotThatTakesIt() {
        class_1263 hotbar = Host.player.getInventory();
        RULES.forEach((item, allowed) -> {
            hotbar.method_5447(0, new class_1799(item, 1));
            menu().quickMove(Host.player, 45);
            // quickMove fills the lowest-numbered slot that takes the item; an item no slot takes
            // stays in hotbar index 45.
            int expected = allowed.stream().min(Integer::compare).orElse(45);
            assertEquals(item, menu().method_7611(expected).method_7677().method_7909(), item.toString());
            golem.getInventory().method_5448();
            hotbar.method_5448();
        });
        golem.getInventory().method_5447(0, new class_1799(class_1802.field_8527, 1));
        menu().quickMove(Host.player, 0);
        assertTrue(golem.getInventory().method_5438(0).method_7960());
        // Shift-clicking the golem's slot 0 sends its item to menu index 53, the last player slot.
        assertEquals(class_1802.field_8527, menu().method_7611(53).method_7677().method_7909());
    }
}
