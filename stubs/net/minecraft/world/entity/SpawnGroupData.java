// Stand-in for Minecraft's SpawnGroupData: the members Valvilor uses, plain behaviour.
package net.minecraft.world.entity;

public interface SpawnGroupData {
}
