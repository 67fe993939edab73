// Stand-in for Minecraft's Vec3i: the members Valvilor uses, plain behaviour.
package net.minecraft.core;

public class Vec3i implements Comparable<Vec3i> {
    public static final Vec3i ZERO = new Vec3i(0, 0, 0);
    protected int x, y, z;

    public Vec3i(int x, int y, int z) { this.x = x; this.y = y; this.z = z; }

    public int m_123341_() { return x; }
    public int m_123342_() { return y; }
    public int m_123343_() { return z; }
    public int getX() { return x; }
    public int getY() { return y; }
    public int getZ() { return z; }

    public BlockPos m_7918_(int dx, int dy, int dz) { return new BlockPos(x + dx, y + dy, z + dz); }
    public BlockPos offset(Vec3i v) { return m_7918_(v.x, v.y, v.z); }
    public BlockPos m_7494_() { return above(1); }
    public BlockPos m_7495_() { return below(1); }
    public BlockPos above(int n) { return m_7918_(0, n, 0); }
    public BlockPos below(int n) { return m_7918_(0, -n, 0); }
    public BlockPos relative(Direction d) { return relative(d, 1); }
    public BlockPos relative(Direction d, int n) { return m_7918_(d.getStepX() * n, d.getStepY() * n, d.getStepZ() * n); }

    public double distSqr(Vec3i o) { return distToLowCornerSqr(o.x, o.y, o.z); }
    public double distToLowCornerSqr(double px, double py, double pz) {
        double dx = x - px, dy = y - py, dz = z - pz;
        return dx * dx + dy * dy + dz * dz;
    }
    public double distToCenterSqr(double px, double py, double pz) { return distToLowCornerSqr(px - 0.5, py - 0.5, pz - 0.5); }

    @Override public boolean equals(Object o) { return o instanceof Vec3i v && v.x == x && v.y == y && v.z == z; }
    @Override public int hashCode() { return (y + z * 31) * 31 + x; }
    @Override public String toString() { return getClass().getSimpleName() + "{x=" + x + ", y=" + y + ", z=" + z + "}"; }

    public int compareTo(Vec3i o) {
        if (y != o.y) return Integer.compare(y, o.y);
        return z != o.z ? Integer.compare(z, o.z) : Integer.compare(x, o.x);
    }
}
