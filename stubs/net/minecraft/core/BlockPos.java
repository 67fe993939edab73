// Stand-in for Minecraft's BlockPos: the members Valvilor uses, plain behaviour.
package net.minecraft.core;

public class BlockPos extends Vec3i {
    public static Iterable<BlockPos> m_121940_(BlockPos p0, BlockPos p1) { return null; }
    public static BlockPos m_274446_(Position p0) { return null; }
    public static BlockPos m_274561_(double p0, double p1, double p2) { return null; }
    public BlockPos m_7949_() { return null; }
    public BlockPos(int x, int y, int z) { super(x, y, z); }

    public static class MutableBlockPos extends BlockPos {
        public BlockPos.MutableBlockPos m_122178_(int p0, int p1, int p2) { return null; }
        public MutableBlockPos() { super(0, 0, 0); }
    }
}
