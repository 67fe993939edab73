// Stand-in for Minecraft's MobCategory: the members Valvilor uses, plain behaviour.
package net.minecraft.world.entity;

public enum MobCategory {
    MONSTER, CREATURE, AMBIENT, WATER_CREATURE, MISC;
}
