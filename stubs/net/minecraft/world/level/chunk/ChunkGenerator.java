// Stand-in for Minecraft's ChunkGenerator: the members Valvilor uses, plain behaviour.
package net.minecraft.world.level.chunk;

import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.RandomState;

public abstract class ChunkGenerator {
    public BiomeSource m_62218_() { return null; }
    public int m_223235_(int p0, int p1, Heightmap.Types p2, LevelHeightAccessor p3, RandomState p4) { return 0; }
}
