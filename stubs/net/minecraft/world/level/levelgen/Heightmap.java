// Stand-in for Minecraft's Heightmap: the members Valvilor uses, plain behaviour.
package net.minecraft.world.level.levelgen;

public class Heightmap {

    public enum Types {
        MOTION_BLOCKING, MOTION_BLOCKING_NO_LEAVES, OCEAN_FLOOR_WG, WORLD_SURFACE_WG;
    }
}
