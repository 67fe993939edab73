// Stand-in for Minecraft's ItemLike: the members Valvilor uses, plain behaviour.
package net.minecraft.world.level;

public interface ItemLike {
}
