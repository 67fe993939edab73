// Stand-in for Minecraft's Vec3i: the members Valvilor uses, plain behaviour.
package net.minecraft.core;

public class Vec3i implements Comparable<Vec3i> {
    public BlockPos m_7494_() { return null; }
    public BlockPos m_7495_() { return null; }
    public int m_123341_() { return 0; }
    public int m_123342_() { return 0; }
    public int m_123343_() { return 0; }
    public BlockPos m_7918_(int p0, int p1, int p2) { return null; }
    public Vec3i(int x, int y, int z) { }
    public int compareTo(Vec3i o) { return 0; }
}
