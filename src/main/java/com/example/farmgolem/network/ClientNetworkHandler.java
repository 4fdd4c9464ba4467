/*
 * Receives golem animation packets on the client, caches their values by golem UUID and applies
 * them to the matching client entity. Each packet is handled on the client thread, where
 * handleDataSync stores it, scans the loaded world for the golem, copies the values into its
 * attachment and calls updateAnimationStates. If the golem is not loaded yet, one retry is queued
 * on RETRY_TIMER and hops back to the client thread after 500 ms. getGolemData reads the cached
 * values.
 */
package com.example.farmgolem.network;

import com.example.farmgolem.entity.FarmGolemAttachment;
import com.example.farmgolem.entity.FarmGolemEntity;

import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1297;
import net.minecraft.class_310;

public class ClientNetworkHandler {

    /**
     * Latest values per golem UUID; a later packet for the same UUID replaces the earlier entry,
     * and the entry is written even when the entity is not found.
     */
    private static final ConcurrentHashMap<UUID, GolemAnimationData> GOLEM_DATA_CACHE = new ConcurrentHashMap<>();
    /** One daemon thread runs every retry, so retries neither add threads nor hold up shutdown. */
    private static final Timer RETRY_TIMER = new Timer("farmgolem-sync-retry", true);

    /**
     * Returns null for a UUID that has no cached packet.
     */
    public static GolemAnimationData getGolemData(UUID golemUuid) {
        return GOLEM_DATA_CACHE.get(golemUuid);
    }

    /**
     * Packets of this type are handled only after this has been called; execute queues the handler
     * so it runs on the client thread rather than the network thread.
     */
    public static void registerClientReceivers() {
        ClientPlayNetworking.registerGlobalReceiver(GolemDataSyncPacket.TYPE,
                (packet, context) -> context.client().execute(() -> handleDataSync(packet)));
    }

    private static void handleDataSync(GolemDataSyncPacket packet) {
        class_310 mc = class_310.method_1551();
        // With no world loaded the packet is dropped before caching, so getGolemData still returns
        // the older value or null.
        if (mc.field_1687 == null) return;

        // Cache the data
        GOLEM_DATA_CACHE.put(packet.golemUuid(),
                new GolemAnimationData(packet.hasHoeEquipped(), packet.startAnimationProgress(), packet.stopAnimationProgress(), packet.currentAnimationIndex()));

        // Find the golem entity
        FarmGolemEntity golem = findGolemByUUID(mc, packet.golemUuid());
        if (golem != null) {
            // Update the entity data
            FarmGolemAttachment.GolemData data = golem.getAttachedOrCreate(FarmGolemAttachment.GOLEM_DATA);
            data.hasHoeEquipped = packet.hasHoeEquipped();
            data.startAnimationProgress = packet.startAnimationProgress();
            data.currentAnimationIndex = packet.currentAnimationIndex();

            // Update animations on client
            golem.updateAnimationStates();

        } else {
            // Golem not found yet, retry once later
            RETRY_TIMER.schedule(
                    new TimerTask() {
                        @Override
                        public void run() {
                            // The timer thread does not touch the world itself; it queues the
                            // lookup on the client thread. If the golem is still missing, the
                            // update is given up, but its cache entry stays.
                            mc.execute(() -> {
                                FarmGolemEntity retryGolem = findGolemByUUID(mc, packet.golemUuid());
                                if (retryGolem != null) {
                                    FarmGolemAttachment.GolemData retryData = retryGolem.getAttachedOrCreate(FarmGolemAttachment.GOLEM_DATA);
                                    retryData.hasHoeEquipped = packet.hasHoeEquipped();
                                    retryData.startAnimationProgress = packet.startAnimationProgress();
                                    retryData.currentAnimationIndex = packet.currentAnimationIndex();
                                    retryGolem.updateAnimationStates();
                                }
                            });
                        }
                    },
                    500L // Retry after 500ms
            );
        }
    }

    /**
     * Linear scan of every entity in the client world, comparing UUIDs; returns null when nothing
     * matches or no world is loaded, which can happen by the time a retry runs.
     */
    private static FarmGolemEntity findGolemByUUID(class_310 mc, UUID golemUuid) {
        if (mc.field_1687 == null) return null;

        for (class_1297 entity : mc.field_1687.method_18112()) {
            if (entity instanceof FarmGolemEntity golem && golem.method_5667().equals(golemUuid)) {
                return golem;
            }
        }
        return null;
    }

    /**
     * Mutable snapshot of one packet's values, as kept in the cache.
     */
    public static class GolemAnimationData {
        public boolean hasHoeEquipped;
        public float startAnimationProgress;
        public float stopAnimationProgress;
        public int currentAnimationIndex;

        public GolemAnimationData(boolean hasHoeEquipped, float startAnimationProgress, float stopAnimationProgress, int currentAnimationIndex) {
            this.hasHoeEquipped = hasHoeEquipped;
            this.startAnimationProgress = startAnimationProgress;
            this.stopAnimationProgress = stopAnimationProgress;
            this.currentAnimationIndex = currentAnimationIndex;
        }
    }


}
