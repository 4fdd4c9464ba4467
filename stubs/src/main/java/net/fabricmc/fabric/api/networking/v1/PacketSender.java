// Stand-in for Fabric API's PacketSender: the JOIN event hands one on; the mod sends through ServerPlayNetworking.
package net.fabricmc.fabric.api.networking.v1;

public interface PacketSender {
}
