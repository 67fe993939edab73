// Stand-in for Minecraft's ClientGamePacketListener: the members Valvilor uses, plain behaviour.
package net.minecraft.network.protocol.game;

public interface ClientGamePacketListener {
}
