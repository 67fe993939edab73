// Stand-in for Minecraft's Tiers: the members Valvilor uses, plain behaviour.
package net.minecraft.world.item;

public enum Tiers implements Tier {
    DIAMOND, IRON, NETHERITE;
}
