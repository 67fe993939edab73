// Stand-in for Minecraft's BoundingBox: the members Valvilor uses, plain behaviour.
package net.minecraft.world.level.levelgen.structure;

import net.minecraft.core.Vec3i;

public class BoundingBox {
    private final int minX, minY, minZ, maxX, maxY, maxZ;

    public BoundingBox(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
        this.minX = Math.min(minX, maxX); this.minY = Math.min(minY, maxY); this.minZ = Math.min(minZ, maxZ);
        this.maxX = Math.max(minX, maxX); this.maxY = Math.max(minY, maxY); this.maxZ = Math.max(minZ, maxZ);
    }

    public static BoundingBox fromCorners(Vec3i a, Vec3i b) { return new BoundingBox(a.getX(), a.getY(), a.getZ(), b.getX(), b.getY(), b.getZ()); }
    public static BoundingBox fromArray(int[] a) { return new BoundingBox(a[0], a[1], a[2], a[3], a[4], a[5]); }
    public int[] toArray() { return new int[] {minX, minY, minZ, maxX, maxY, maxZ}; }

    public int minX() { return minX; }
    public int minY() { return minY; }
    public int minZ() { return minZ; }
    public int maxX() { return maxX; }
    public int maxY() { return maxY; }
    public int maxZ() { return maxZ; }

    public boolean m_71051_(Vec3i p) {
        return p.getX() >= minX && p.getX() <= maxX && p.getY() >= minY && p.getY() <= maxY && p.getZ() >= minZ && p.getZ() <= maxZ;
    }
    public boolean intersects(BoundingBox o) {
        return maxX >= o.minX && minX <= o.maxX && maxY >= o.minY && minY <= o.maxY && maxZ >= o.minZ && minZ <= o.maxZ;
    }
    /**
     * Returns a new box and leaves this one unchanged; Minecraft's encapsulate widens and returns
     * the box it is called on.
     */
    public BoundingBox encapsulate(BoundingBox o) {
        return new BoundingBox(Math.min(minX, o.minX), Math.min(minY, o.minY), Math.min(minZ, o.minZ), Math.max(maxX, o.maxX), Math.max(maxY, o.maxY), Math.max(maxZ, o.maxZ));
    }

    @Override public boolean equals(Object o) { return o instanceof BoundingBox b && java.util.Arrays.equals(toArray(), b.toArray()); }
    @Override public int hashCode() { return java.util.Arrays.hashCode(toArray()); }
    @Override public String toString() { return "BoundingBox" + java.util.Arrays.toString(toArray()); }
}
