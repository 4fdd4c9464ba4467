/*
 * Saves and reloads golems through the Saves stub and checks which parts of GolemData survive, as
 * well as how older or malformed saved data is read. load writes a one-golem JSON file with a
 * fixed UUID and the given attachment object, loads it, and returns that golem's data. golem picks
 * the first golem among the host's entities, so each test reads back the golem it wrote. Each test
 * gets a fresh host and its own temporary directory.
 */
package com.example.farmgolem.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.farmgolem.FarmGolemMod;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.class_1277;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2338;
import net.minecraft.class_3730;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import stubs.Host;
import stubs.Saves;

/** Job 17: the golem's data saved and loaded through GolemData.CODEC. */
class GolemDataSaveTest {
    /**
     * Fixed UUID, so that the load report and the loaded entity can be matched against it.
     */
    private static final String UUID = "00000000-0000-0000-0000-000000000017";

    @TempDir
    Path dir;

    @BeforeEach
    void reset() {
        Host.reset();
    }

    @Test
    void savedGolemLoadsBackWithItsData() throws Exception {
        FarmGolemEntity golem = FarmGolemMod.FARM_GOLEM.method_47821(Host.server.getOverworld(), new class_2338(3, 64, -2), class_3730.field_16471);
        class_1277 inv = golem.getInventory();
        inv.method_5447(0, new class_1799(class_1802.field_8527));
        inv.method_5447(2, new class_1799(class_1802.field_8861, 5));
        inv.method_5447(9, new class_1799(class_1802.field_8317, 12));
        FarmGolemAttachment.GolemData data = golem.getData();
        data.workState = GolemWorkState.HARVESTING;
        data.workTimer = 40;
        data.internalComposterLevel = 3;
        data.isDelivering = true;
        data.startAnimationProgress = 0.5f;
        Path file = dir.resolve("golems.json");

        // Saving and then loading replaces the world's golem with a new object that has the same
        // UUID, and the old one is no longer alive.
        Saves.save(file);
        Saves.load(file);

        FarmGolemEntity loaded = golem();
        assertNotSame(golem, loaded);
        assertFalse(golem.method_5805());
        assertEquals(golem.method_5667(), loaded.method_5667());
        // Spawned at block (3, 64, -2), the golem stands at the block centre, x 3.5 and z -1.5.
        assertEquals(3.5, loaded.method_23317());
        assertEquals(-1.5, loaded.method_23321());
        class_1277 back = loaded.getInventory();
        assertEquals(class_1802.field_8527, back.method_5438(0).method_7909());
        assertEquals(5, back.method_5438(2).method_7947());
        assertEquals(class_1802.field_8861, back.method_5438(2).method_7909());
        assertEquals(12, back.method_5438(9).method_7947());
        assertEquals(class_1802.field_8317, back.method_5438(9).method_7909());
        // Sampled unfilled slots, including the last index 17, remain empty.
        for (int i : new int[] {1, 3, 8, 10, 17}) {
            assertTrue(back.method_5438(i).method_7960());
        }
        FarmGolemAttachment.GolemData loadedData = loaded.getData();
        assertEquals(GolemWorkState.HARVESTING, loadedData.workState);
        assertEquals(40, loadedData.workTimer);
        assertEquals(3, loadedData.internalComposterLevel);
        // isDelivering and startAnimationProgress come back as false and 0 and
        // stopAnimationProgress as 1, whatever values were set before saving.
        assertFalse(loadedData.isDelivering);
        assertEquals(0.0f, loadedData.startAnimationProgress);
        assertEquals(1.0f, loadedData.stopAnimationProgress);
    }

    @Test
    void olderPlainInventoryListFillsSlotsZeroToSeventeen() throws Exception {
        StringBuilder list = new StringBuilder();
        // Twenty stacks with counts 1 to 20 in a plain inventory list; entry i lands in slot i -
        // 1, so slot 17 holds 18, the last two entries are dropped, and the inventory keeps 18
        // slots.
        for (int i = 1; i <= 20; i++) {
            list.append(i > 1 ? "," : "").append("{\"id\":\"minecraft:wheat_seeds\",\"count\":").append(i).append('}');
        }
        class_1277 inv = load("{\"inventory\":[" + list + "]}").inventory;
        assertEquals(1, inv.method_5438(0).method_7947());
        assertEquals(18, inv.method_5438(17).method_7947());
        assertEquals(18, inv.method_5439());
    }

    @Test
    void inventorySlotsWinOverTheListAndOutOfRangeEntriesAreDropped() throws Exception {
        String carrot = "\"stack\":{\"id\":\"minecraft:carrot\",\"count\":4}";
        // Slots -1 and 18 fall outside 0 to 17 and are dropped; because inventory_slots is
        // present, the plain list's stack does not reach slot 0.
        class_1277 inv = load("{\"inventory_slots\":[{\"slot\":-1," + carrot + "},{\"slot\":12," + carrot + "},{\"slot\":18," + carrot + "}],"
                + "\"inventory\":[{\"id\":\"minecraft:wheat_seeds\",\"count\":9}]}").inventory;
        assertEquals(class_1802.field_8179, inv.method_5438(12).method_7909());
        for (int i = 0; i < 18; i++) {
            // Only slot 12 holds an item.
            assertEquals(i == 12, !inv.method_5438(i).method_7960());
        }
    }

    @Test
    void unknownWorkStateIsReportedAndTheGolemLoadsWithFreshData() throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        FarmGolemAttachment.GolemData data;
        try {
            // SLEEPING is not a known work state, so the whole attachment is reported as left out
            // and the golem gets fresh data: idle, timer 0, and slot 0 empty even though the save
            // put an item there.
            data = load("{\"inventory_slots\":[{\"slot\":0,\"stack\":{\"id\":\"minecraft:diamond_hoe\",\"count\":1}}],\"workState\":\"SLEEPING\",\"workTimer\":50}");
        } finally {
            System.setOut(out);
        }
        assertTrue(printed.toString().contains("[load] farmgolem:farm_golem " + UUID + ": attachment farmgolem:golem_data left out"), printed.toString());
        // The golem itself still loads, with the saved UUID.
        assertEquals(UUID, golem().method_5667().toString());
        assertEquals(GolemWorkState.IDLE, data.workState);
        assertEquals(0, data.workTimer);
        assertTrue(data.inventory.method_5438(0).method_7960());
    }

    private FarmGolemAttachment.GolemData load(String golemData) throws Exception {
        Path file = dir.resolve("old.json");
        Files.writeString(file, "[{\"type\":\"farmgolem:farm_golem\",\"uuid\":\"" + UUID + "\",\"pos\":[0.5,64,0.5],"
                + "\"attachments\":{\"farmgolem:golem_data\":" + golemData + "}}]");
        Saves.load(file);
        return golem().getData();
    }

    private static FarmGolemEntity golem() {
        // Returns the first golem among the host's entities and throws if there is none.
        return Host.entities().stream().filter(FarmGolemEntity.class::isInstance).map(FarmGolemEntity.class::cast).findFirst().orElseThrow();
    }
}
