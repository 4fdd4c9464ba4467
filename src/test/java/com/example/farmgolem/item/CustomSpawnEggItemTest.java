/*
 * Checks the farm golem spawn egg used on a block face: on the server the golem appears in the
 * block beside the clicked face and one egg is spent unless the player is in creative mode, while
 * on the client world the use returns field_21466 and spawns nothing. Console "use x y z face"
 * drives the server cases, and the client case builds its own use context.
 */
package com.example.farmgolem.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.farmgolem.FarmGolemMod;
import com.example.farmgolem.entity.FarmGolemEntity;

import java.util.List;

import net.minecraft.Direction;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2338;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import stubs.Console;
import stubs.Host;

/** Job 2: the spawn egg used on a block face. */
class CustomSpawnEggItemTest {
    @BeforeEach
    void reset() {
        Host.reset();
    }

    private static List<class_1297> golems(class_1937 world) {
        // Keeps only FarmGolemEntity instances, so other entities in the world do not affect the
        // counts.
        return world.getEntities().stream().filter(FarmGolemEntity.class::isInstance).toList();
    }

    @Test
    void eggSpawnsGolemBesideClickedFaceAndIsUsedUp() throws Exception {
        Console.execute("hold farmgolem:farm_golem_spawn_egg 2");
        // The east face of 2 63 2 puts the golem one step along x, at 3 63 2.
        Console.execute("use 2 63 2 east");
        List<class_1297> golems = golems(Host.server.getOverworld());
        assertEquals(1, golems.size());
        assertEquals(new class_2338(3, 63, 2), golems.get(0).method_24515());
        // Two eggs were held, so one remains after a single use.
        assertEquals(1, Host.player.method_5998(class_1268.MAIN_HAND).method_7947());
    }

    @Test
    void creativePlayerKeepsTheEgg() throws Exception {
        Console.execute("creative on");
        Console.execute("hold farmgolem:farm_golem_spawn_egg 1");
        // The top face of 0 63 0 puts the golem at 0 64 0.
        Console.execute("use 0 63 0 up");
        assertEquals(new class_2338(0, 64, 0), golems(Host.server.getOverworld()).get(0).method_24515());
        // In creative mode the one held egg is not used up.
        assertEquals(1, Host.player.method_5998(class_1268.MAIN_HAND).method_7947());
    }

    @Test
    void eggOnClientWorldSpawnsNothing() {
        class_1657 player = Host.client.player;
        class_1799 egg = new class_1799(FarmGolemMod.FARM_GOLEM_SPAWN_EGG, 1);
        player.setMainHandStack(egg);
        // The context uses the client world, so the egg is used outside the server.
        class_1838 context = new class_1838(player, class_1268.MAIN_HAND, Host.client.field_1687, new class_2338(0, 63, 0), Direction.UP);
        assertEquals(class_1269.field_21466, egg.method_7909().method_7884(context));
        // A tick lets any spawn reach either world before both are checked.
        Host.tick(1);
        assertTrue(golems(Host.server.getOverworld()).isEmpty());
        assertTrue(golems(Host.client.field_1687).isEmpty());
        // The egg stack is untouched on the client path.
        assertEquals(1, egg.method_7947());
    }
}
