// Stand-in for Minecraft's LevelReader: the members Valvilor uses, plain behaviour.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.levelgen.Heightmap;

public interface LevelReader extends BlockAndTintGetter, CollisionGetter {
    default DimensionType m_6042_() { return null; }
    default Holder<Biome> m_204166_(BlockPos p0) { return null; }
    default int m_6924_(Heightmap.Types p0, int p1, int p2) { return 0; }
    default BlockPos m_5452_(Heightmap.Types p0, BlockPos p1) { return null; }
    default boolean m_7232_(int p0, int p1) { return false; }
    default boolean m_5776_() { return false; }
}
