/*
 * Checks the server's golem data sends and the client's receiver. spawn adds a golem to the server
 * world with spawn reason LOAD, and clientCopy looks up the client entity by the same UUID,
 * throwing if it has not arrived yet. ClientNetworkHandler.getGolemData reads the client's cache;
 * the tests wait with ClientConsole.waitMs to observe delayed sends and retries.
 */
package com.example.farmgolem.network;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.farmgolem.FarmGolemMod;
import com.example.farmgolem.entity.FarmGolemEntity;

import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.ServerPlayNetworkHandler;
import net.minecraft.class_3730;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import stubs.ClientConsole;
import stubs.Host;

/** Jobs 18 and 19: the server's sync sends and the client's receiver. */
public class GolemSyncTest {
    @BeforeEach
    void reset() {
        Host.reset();
    }

    public static FarmGolemEntity spawn(double x, double z) {
        // With reason LOAD, adding the golem triggers the load send that the tests observe.
        FarmGolemEntity golem = FarmGolemMod.FARM_GOLEM.method_5883(Host.server.getOverworld(), class_3730.LOAD);
        golem.method_5814(x, 64, z);
        Host.server.getOverworld().method_8649(golem);
        return golem;
    }

    public static FarmGolemEntity clientCopy(FarmGolemEntity golem) {
        return (FarmGolemEntity) Host.client.field_1687.getEntities().stream()
                .filter(e -> e.method_5667().equals(golem.method_5667())).findFirst().orElseThrow();
    }

    @Test
    void loadAndJoinSendTheGolemData() throws Exception {
        FarmGolemEntity near = spawn(3.5, 3.5);
        FarmGolemEntity far = spawn(200.5, 0.5);
        // Long enough for the start-up JOIN's timer to be done too, so only the JOIN below sends.
        ClientConsole.waitMs(1600);
        assertEquals(1, ClientNetworkHandler.getGolemData(near.method_5667()).currentAnimationIndex);
        // Only the golem near the player has data on the client; the one 200 blocks away never
        // gets any.
        assertNull(ClientNetworkHandler.getGolemData(far.method_5667()));

        near.getData().currentAnimationIndex = 4;
        far.getData().currentAnimationIndex = 4;
        // JOIN is fired by hand with a fresh handler to start a second, delayed send.
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(new ServerPlayNetworkHandler(Host.player), new PacketSender() { }, Host.server);
        ClientConsole.waitMs(1000);
        // At 1000 ms the cache still holds the old index 1; by 1700 ms the new value 4 has
        // arrived, so the JOIN send is delayed by a time in between.
        assertEquals(1, ClientNetworkHandler.getGolemData(near.method_5667()).currentAnimationIndex);
        ClientConsole.waitMs(700);
        assertEquals(4, ClientNetworkHandler.getGolemData(near.method_5667()).currentAnimationIndex);
        assertNull(ClientNetworkHandler.getGolemData(far.method_5667()));
    }

    @Test
    void packetUpdatesCacheAndClientGolemWithOneRetry() throws Exception {
        FarmGolemEntity golem = spawn(3.5, 3.5);
        golem.getData().currentAnimationIndex = 3;
        golem.getData().startAnimationProgress = 0.5f;
        Host.tick(1);
        // The load packet arrives before the client holds the golem: cached now, applied by the retry.
        ClientNetworkHandler.GolemAnimationData cached = ClientNetworkHandler.getGolemData(golem.method_5667());
        assertEquals(3, cached.currentAnimationIndex);
        assertEquals(0.5f, cached.startAnimationProgress);
        FarmGolemEntity copy = clientCopy(golem);
        // The copy still has index 1 until the retry, which has run by 600 ms.
        assertEquals(1, copy.getData().currentAnimationIndex);
        ClientConsole.waitMs(600);
        assertEquals(3, copy.getData().currentAnimationIndex);
        assertEquals(0.5f, copy.getData().startAnimationProgress);
        // Index 3 is expected to run the planting animation state on the client copy.
        assertTrue(copy.plantingAnimationState.isRunning());

        golem.playAnimation(6);
        Host.tick(1);
        // After playAnimation(6) and one tick, the cache and the copy both hold 6.
        assertEquals(6, ClientNetworkHandler.getGolemData(golem.method_5667()).currentAnimationIndex);
        assertEquals(6, copy.getData().currentAnimationIndex);
        assertTrue(copy.makingBoneMealAnimationState.isRunning());
        // Index 6 starts the bone meal animation and stops the planting one.
        assertFalse(copy.plantingAnimationState.isRunning());
    }
}
