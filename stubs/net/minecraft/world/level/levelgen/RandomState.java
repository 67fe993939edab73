// Stand-in for Minecraft's RandomState: the members Valvilor uses, plain behaviour.
package net.minecraft.world.level.levelgen;

public final class RandomState {
}
