// Stand-in for Minecraft's Tier: the members Valvilor uses, plain behaviour.
package net.minecraft.world.item;

public interface Tier {
}
