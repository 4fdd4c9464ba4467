/*
 * Checks that setting five blocks in a two-row pattern, with the top-left cell set last, makes one
 * farm golem on the server world, and makes none when one block is wrong or the world is the
 * client's. The helpers cells and build lay the pattern from any base corner along any of four
 * horizontal directions, and golems filters the world's entities. Each test starts from a fresh
 * host through reset.
 */
package com.example.farmgolem;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.farmgolem.entity.FarmGolemEntity;

import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import stubs.Host;

/** Job 3: placing a carved pumpkin on the ^GC/SR_ pattern builds a farm golem. */
class CarvedPumpkinBlockMixinTest {
    /**
     * Blocks for the pattern's cells in cell order; build takes cell 4's block from its argument
     * instead of from this array.
     */
    private static final class_2248[] BLOCKS = {class_2246.field_10147, class_2246.field_10219, class_2246.field_17563,
            class_2246.field_10340, class_2246.field_10474};

    @BeforeEach
    void reset() {
        Host.reset();
    }

    /** The pattern's five blocks with its top-left (pumpkin) cell at (x, 65, z), width along (dx, dz). */
    private static class_2338[] cells(int x, int z, int dx, int dz) {
        class_2338[] cells = new class_2338[5];
        for (int n = 0; n < 5; n++) {
            // n % 3 walks along the width and n / 3 drops one row, so cells 0 to 2 form the top
            // row at y 65 and cells 3 and 4 sit below at y 64; for example x 0, z 5, dx 1, dz 0
            // gives (0,65,5), (1,65,5), (2,65,5), (0,64,5), (1,64,5).
            cells[n] = new class_2338(x + dx * (n % 3), 65 - n / 3, z + dz * (n % 3));
        }
        return cells;
    }

    /** Sets the blocks, the pumpkin last; granite is replaced by the given block. */
    private static class_2338[] build(class_1937 world, int x, int z, int dx, int dz, class_2248 granite) {
        class_2338[] cells = cells(x, z, dx, dz);
        // Counting down sets cell 0 last, so the pattern becomes complete only when that final
        // block goes in.
        for (int n = 4; n >= 0; n--) {
            world.method_8652(cells[n], (n == 4 ? granite : BLOCKS[n]).method_9564(), 3);
        }
        return cells;
    }

    private static List<class_1297> golems(class_1937 world) {
        return world.getEntities().stream().filter(e -> e instanceof FarmGolemEntity).toList();
    }

    @Test
    void pumpkinPlacedLastBuildsGolem() {
        class_1937 world = Host.server.getOverworld();
        for (class_2338 pos : build(world, 0, 5, 1, 0, class_2246.field_10474)) {
            // Each cell must pass the method_26215 check once the golem is built; the position
            // string names any cell that fails.
            assertTrue(world.method_8320(pos).method_26215(), pos.toString());
        }
        List<class_1297> golems = golems(world);
        assertEquals(1, golems.size());
        // The expected coordinates 1.5, 64.05 and 5.5 place the golem at the middle of cell 1's
        // column (x 1, z 5), with its base 0.05 above y 64.
        assertEquals(1.5, golems.get(0).method_23317());
        assertEquals(64.05, golems.get(0).method_23318(), 1e-9);
        assertEquals(5.5, golems.get(0).method_23321());
    }

    @Test
    void otherFacingsWork() {
        class_1937 world = Host.server.getOverworld();
        build(world, 0, 10, -1, 0, class_2246.field_10474);
        build(world, 10, 0, 0, 1, class_2246.field_10474);
        build(world, 20, 0, 0, -1, class_2246.field_10474);
        List<class_1297> golems = golems(world);
        assertEquals(3, golems.size());
        // For each facing, the expected block is cell 1 moved down one row: base x plus dx, y 64,
        // base z plus dz; for example dx -1 from (0, 10) gives (-1, 64, 10).
        assertEquals(new class_2338(-1, 64, 10), golems.get(0).method_24515());
        assertEquals(new class_2338(10, 64, 1), golems.get(1).method_24515());
        assertEquals(new class_2338(20, 64, -1), golems.get(2).method_24515());
    }

    @Test
    void incompletePatternOrClientWorldSpawnsNothing() {
        class_1937 server = Host.server.getOverworld();
        // Putting a different block in cell 4 leaves the pattern incomplete, so nothing spawns and
        // both the top-left block and the swapped block stay in place.
        class_2338[] cells = build(server, 0, 5, 1, 0, class_2246.field_10566);
        assertTrue(golems(server).isEmpty());
        assertSame(class_2246.field_10147, server.method_8320(cells[0]).method_26204());
        assertSame(class_2246.field_10566, server.method_8320(cells[4]).method_26204());

        class_1937 client = Host.client.field_1687;
        // The same valid pattern built on the client world must not spawn a golem on either the
        // client or the server.
        cells = build(client, 0, 5, 1, 0, class_2246.field_10474);
        assertTrue(golems(client).isEmpty() && golems(server).isEmpty());
        assertSame(class_2246.field_10147, client.method_8320(cells[0]).method_26204());
    }
}
