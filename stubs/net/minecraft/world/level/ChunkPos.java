// Stand-in for Minecraft's ChunkPos: the members Valvilor uses, plain behaviour.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;

public class ChunkPos {
    public final int x, z;

    public ChunkPos(int x, int z) {
        this.x = x;
        this.z = z;
    }

    public ChunkPos(BlockPos pos) { this(pos.getX() >> 4, pos.getZ() >> 4); }

    public int getMinBlockX() { return x << 4; }
    public int getMinBlockZ() { return z << 4; }
    public int m_151390_() { return getMinBlockX() + 7; }
    public int m_151393_() { return getMinBlockZ() + 7; }

    @Override public boolean equals(Object o) { return o instanceof ChunkPos c && c.x == x && c.z == z; }
    /**
     * This hash gives different values from Minecraft's, which mixes both coordinates with its own
     * constants.
     */
    @Override public int hashCode() { return 31 * x + z; }
    @Override public String toString() { return "[" + x + ", " + z + "]"; }
}
