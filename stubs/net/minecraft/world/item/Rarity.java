// Stand-in for Minecraft's Rarity: the members Valvilor uses, plain behaviour.
package net.minecraft.world.item;

public enum Rarity {
    EPIC, RARE, UNCOMMON, VERY_RARE;
}
