// Stand-in for Minecraft's AABB: the members Valvilor uses, plain behaviour.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;

public class AABB {
    public boolean m_82390_(Vec3 p0) { return false; }
    public AABB m_82369_(Vec3 p0) { return null; }
    public Vec3 m_82399_() { return null; }
    public AABB m_82377_(double p0, double p1, double p2) { return null; }
    public AABB m_82400_(double p0) { return null; }
    public AABB(double x1, double y1, double z1, double x2, double y2, double z2) { }
    public AABB(Vec3 a, Vec3 b) { }
    public AABB(BlockPos pos) { }
}
