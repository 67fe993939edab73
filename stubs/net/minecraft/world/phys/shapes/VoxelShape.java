// Stand-in for Minecraft's VoxelShape: the members Valvilor uses, plain behaviour.
package net.minecraft.world.phys.shapes;

public abstract class VoxelShape {
    public boolean m_83281_() { return false; }
}
