// Stand-in for Minecraft's AABB: the members Valvilor uses, plain behaviour.
package net.minecraft.world.phys;

import java.util.Optional;
import net.minecraft.core.BlockPos;

public class AABB {
    public final double minX, minY, minZ, maxX, maxY, maxZ;

    public AABB(double x1, double y1, double z1, double x2, double y2, double z2) {
        minX = Math.min(x1, x2); minY = Math.min(y1, y2); minZ = Math.min(z1, z2);
        maxX = Math.max(x1, x2); maxY = Math.max(y1, y2); maxZ = Math.max(z1, z2);
    }
    public AABB(Vec3 a, Vec3 b) { this(a.f_82479_, a.f_82480_, a.f_82481_, b.f_82479_, b.f_82480_, b.f_82481_); }
    public AABB(BlockPos p) { this(p.getX(), p.getY(), p.getZ(), p.getX() + 1, p.getY() + 1, p.getZ() + 1); }

    public double getXsize() { return maxX - minX; }
    public double getYsize() { return maxY - minY; }
    public double getZsize() { return maxZ - minZ; }
    public Vec3 m_82399_() { return new Vec3((minX + maxX) / 2, (minY + maxY) / 2, (minZ + maxZ) / 2); }

    public AABB m_82377_(double x, double y, double z) { return new AABB(minX - x, minY - y, minZ - z, maxX + x, maxY + y, maxZ + z); }
    public AABB m_82400_(double d) { return m_82377_(d, d, d); }
    public AABB deflate(double d) { return m_82400_(-d); }
    public AABB move(double x, double y, double z) { return new AABB(minX + x, minY + y, minZ + z, maxX + x, maxY + y, maxZ + z); }
    public AABB move(Vec3 v) { return move(v.f_82479_, v.f_82480_, v.f_82481_); }
    public AABB m_82369_(Vec3 v) { return expandTowards(v.f_82479_, v.f_82480_, v.f_82481_); }
    public AABB expandTowards(double x, double y, double z) {
        return new AABB(minX + Math.min(0, x), minY + Math.min(0, y), minZ + Math.min(0, z), maxX + Math.max(0, x), maxY + Math.max(0, y), maxZ + Math.max(0, z));
    }
    public AABB minmax(AABB o) {
        return new AABB(Math.min(minX, o.minX), Math.min(minY, o.minY), Math.min(minZ, o.minZ), Math.max(maxX, o.maxX), Math.max(maxY, o.maxY), Math.max(maxZ, o.maxZ));
    }

    public boolean intersects(double x1, double y1, double z1, double x2, double y2, double z2) {
        return minX < x2 && maxX > x1 && minY < y2 && maxY > y1 && minZ < z2 && maxZ > z1;
    }
    public boolean intersects(AABB o) { return intersects(o.minX, o.minY, o.minZ, o.maxX, o.maxY, o.maxZ); }
    public boolean contains(double x, double y, double z) { return x >= minX && x < maxX && y >= minY && y < maxY && z >= minZ && z < maxZ; }
    public boolean m_82390_(Vec3 v) { return contains(v.f_82479_, v.f_82480_, v.f_82481_); }

    /**
     * A segment that starts inside the box returns its start point here, while Minecraft's clip,
     * which only counts faces the segment enters through, returns empty.
     */
    public Optional<Vec3> clip(Vec3 from, Vec3 to) {
        double[] d = {from.f_82479_, from.f_82480_, from.f_82481_}, e = {to.f_82479_ - d[0], to.f_82480_ - d[1], to.f_82481_ - d[2]};
        double[] lo = {minX, minY, minZ}, hi = {maxX, maxY, maxZ};
        double t0 = 0, t1 = 1;
        for (int i = 0; i < 3; i++) {
            // Axes whose step is under 1.0E-12 count as parallel here, where Minecraft's clip uses
            // 1.0E-7 as that cutoff.
            if (Math.abs(e[i]) < 1.0E-12) {
                if (d[i] < lo[i] || d[i] > hi[i]) return Optional.empty();
                continue;
            }
            double a = (lo[i] - d[i]) / e[i], b = (hi[i] - d[i]) / e[i];
            t0 = Math.max(t0, Math.min(a, b));
            t1 = Math.min(t1, Math.max(a, b));
            if (t0 > t1) return Optional.empty();
        }
        return Optional.of(from.m_165921_(to, t0));
    }

    @Override public boolean equals(Object o) {
        return o instanceof AABB b && b.minX == minX && b.minY == minY && b.minZ == minZ && b.maxX == maxX && b.maxY == maxY && b.maxZ == maxZ;
    }
    @Override public int hashCode() { return java.util.Objects.hash(minX, minY, minZ, maxX, maxY, maxZ); }
    @Override public String toString() { return "AABB[" + minX + ", " + minY + ", " + minZ + "] -> [" + maxX + ", " + maxY + ", " + maxZ + "]"; }
}
