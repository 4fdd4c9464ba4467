/*
 * Carries one golem's animation values from the server to clients as a custom payload with the id
 * farmgolem:data_sync. CODEC defines the wire layout. The two send helpers build a packet from a
 * golem's UUID and the given values, then send it to every player tracking that golem or to one
 * player.
 */
package com.example.farmgolem.network;

import com.example.farmgolem.entity.FarmGolemEntity;

import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.PlayerLookup;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

public record GolemDataSyncPacket(
        UUID golemUuid,
        boolean hasHoeEquipped,
        float startAnimationProgress,
        float stopAnimationProgress,
        int currentAnimationIndex
) implements class_8710 {

    /**
     * ClientNetworkHandler registers its receiver under this type, so both sides must use this
     * same id.
     */
    public static final class_8710.class_9154<GolemDataSyncPacket> TYPE =
            new class_8710.class_9154<>(class_2960.method_60655("farmgolem", "data_sync"));

    /**
     * Writer and reader must keep the same field order: UUID, boolean, two floats, then int. The
     * reader's Netty readBoolean, readFloat, readFloat and readInt take 1, 4, 4 and 4 bytes, which
     * is 13 bytes after the UUID.
     */
    public static final class_9139<class_2540, GolemDataSyncPacket> CODEC = class_9139.method_56437(
            (buf, packet) -> {
                buf.method_10797(packet.golemUuid);
                buf.method_52964(packet.hasHoeEquipped);
                buf.method_52941(packet.startAnimationProgress);
                buf.method_52941(packet.stopAnimationProgress);
                buf.method_53002(packet.currentAnimationIndex);
            },
            buf -> new GolemDataSyncPacket(
                    buf.method_10790(),
                    buf.readBoolean(),
                    buf.readFloat(),
                    buf.readFloat(),
                    buf.readInt()
            )
    );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }

    /**
     * Builds one packet and sends it to each tracking player; if no player tracks the golem,
     * nothing is sent.
     */
    public static void sendToTrackingPlayers(FarmGolemEntity golem, boolean hasHoeEquipped,
                                           float startAnimationProgress, float stopAnimationProgress,
                                           int currentAnimationIndex) {
        GolemDataSyncPacket packet = new GolemDataSyncPacket(
                golem.method_5667(),
                hasHoeEquipped,
                startAnimationProgress,
                stopAnimationProgress,
                currentAnimationIndex
        );

        // Send to all players tracking this entity
        for (class_3222 player : PlayerLookup.tracking(golem)) {
            ServerPlayNetworking.send(player, packet);
        }
    }

    /**
     * Sends the same payload as sendToTrackingPlayers, but to one given player, whether or not
     * that player tracks the golem.
     */
    public static void sendToPlayer(class_3222 player, FarmGolemEntity golem, boolean hasHoeEquipped,
                                   float startAnimationProgress, float stopAnimationProgress,
                                   int currentAnimationIndex) {
        GolemDataSyncPacket packet = new GolemDataSyncPacket(
                golem.method_5667(),
                hasHoeEquipped,
                startAnimationProgress,
                stopAnimationProgress,
                currentAnimationIndex
        );

        ServerPlayNetworking.send(player, packet);
    }
}
