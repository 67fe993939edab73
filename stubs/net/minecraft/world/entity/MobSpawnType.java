// Stand-in for Minecraft's MobSpawnType: the members Valvilor uses, plain behaviour.
package net.minecraft.world.entity;

public enum MobSpawnType {
    CHUNK_GENERATION, EVENT, MOB_SUMMONED, NATURAL;
}
