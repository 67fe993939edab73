// Stand-in for Minecraft's BlockPos: the members Valvilor uses, plain behaviour.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.List;

public class BlockPos extends Vec3i {
    public static final BlockPos ZERO = new BlockPos(0, 0, 0);

    public BlockPos(int x, int y, int z) { super(x, y, z); }
    public BlockPos(Vec3i v) { this(v.getX(), v.getY(), v.getZ()); }

    public static BlockPos m_274446_(Position p) { return m_274561_(p.x(), p.y(), p.z()); }
    public static BlockPos m_274561_(double x, double y, double z) {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    /**
     * This stub builds a list of new positions with x changing fastest, then z, then y; Minecraft
     * lazily yields one reused mutable position with x fastest, then y, then z.
     */
    public static Iterable<BlockPos> m_121940_(BlockPos a, BlockPos b) {
        List<BlockPos> out = new ArrayList<>();
        int x0 = Math.min(a.x, b.x), y0 = Math.min(a.y, b.y), z0 = Math.min(a.z, b.z);
        int x1 = Math.max(a.x, b.x), y1 = Math.max(a.y, b.y), z1 = Math.max(a.z, b.z);
        for (int y = y0; y <= y1; y++) for (int z = z0; z <= z1; z++) for (int x = x0; x <= x1; x++) out.add(new BlockPos(x, y, z));
        return out;
    }

    public BlockPos m_7949_() { return this; }
    public BlockPos subtract(Vec3i v) { return m_7918_(-v.getX(), -v.getY(), -v.getZ()); }
    public BlockPos atY(int ny) { return new BlockPos(x, ny, z); }
    public static BlockPos of(long v) { return new BlockPos((int) (v >> 38), (int) (v << 52 >> 52), (int) (v << 26 >> 38)); }

    public static class MutableBlockPos extends BlockPos {
        public MutableBlockPos() { super(0, 0, 0); }
        public MutableBlockPos(int x, int y, int z) { super(x, y, z); }

        public BlockPos.MutableBlockPos m_122178_(int nx, int ny, int nz) { x = nx; y = ny; z = nz; return this; }
        public BlockPos.MutableBlockPos set(Vec3i v) { return m_122178_(v.getX(), v.getY(), v.getZ()); }
        public BlockPos.MutableBlockPos move(Direction d) { return move(d.getStepX(), d.getStepY(), d.getStepZ()); }
        public BlockPos.MutableBlockPos move(int dx, int dy, int dz) { return m_122178_(x + dx, y + dy, z + dz); }
        @Override public BlockPos m_7949_() { return new BlockPos(x, y, z); }
    }
}
