// Stand-in for Minecraft's Shapes: the members Valvilor uses, plain behaviour.
package net.minecraft.world.phys.shapes;

public final class Shapes {
    public static VoxelShape m_83124_(VoxelShape p0, VoxelShape... p1) { return null; }
}
