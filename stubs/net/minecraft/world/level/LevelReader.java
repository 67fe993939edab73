// Stand-in for Minecraft's LevelReader: the members Valvilor uses, plain behaviour.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.levelgen.Heightmap;

public interface LevelReader extends BlockAndTintGetter, CollisionGetter {
    DimensionType m_6042_();
    Holder<Biome> m_204166_(BlockPos pos);
    int m_6924_(Heightmap.Types type, int x, int z);
    boolean m_7232_(int chunkX, int chunkZ);
    boolean m_5776_();

    default BlockPos m_5452_(Heightmap.Types type, BlockPos pos) { return new BlockPos(pos.getX(), m_6924_(type, pos.getX(), pos.getZ()), pos.getZ()); }
}
