// Stand-in for Fabric API's ServerPlayNetworking: encodes a payload with its codec and hands the bytes to the player's client.
package net.fabricmc.fabric.api.networking.v1;

import io.netty.buffer.Unpooled;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

public final class ServerPlayNetworking {
    @SuppressWarnings("unchecked")
    public static void send(class_3222 player, class_8710 payload) {
        class_8710.class_9154<class_8710> id = (class_8710.class_9154<class_8710>) payload.method_56479();
        class_9139<class_2540, class_8710> codec = PayloadTypeRegistry.playS2C().get(id);
        if (codec == null) {
            throw new IllegalArgumentException("Payload " + id.id() + " is not registered");
        }
        class_2540 buf = new class_2540(Unpooled.buffer());
        codec.encode(buf, payload);
        byte[] bytes = new byte[buf.getBuffer().readableBytes()];
        buf.getBuffer().readBytes(bytes);
        // Ignores the player: the bytes go straight to the local client receiver, where Fabric API
        // sends them over that player's connection.
        ClientPlayNetworking.receive(id, bytes);
    }
}
