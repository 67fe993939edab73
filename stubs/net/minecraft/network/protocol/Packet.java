// Stand-in for Minecraft's Packet: the members Valvilor uses, plain behaviour.
package net.minecraft.network.protocol;

public interface Packet<T> {
}
