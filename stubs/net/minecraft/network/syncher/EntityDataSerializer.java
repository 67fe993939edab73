// Stand-in for Minecraft's EntityDataSerializer: the members Valvilor uses, plain behaviour.
package net.minecraft.network.syncher;

public interface EntityDataSerializer<T> {
}
