// Stand-in for Minecraft's BlockPathTypes: the members Valvilor uses, plain behaviour.
package net.minecraft.world.level.pathfinder;

public enum BlockPathTypes {
    DAMAGE_FIRE, DANGER_FIRE, LAVA, WATER;
}
