// Stand-in for Minecraft's ChunkGenerator: the members Valvilor uses, plain behaviour.
package net.minecraft.world.level.chunk;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.RandomState;

public class ChunkGenerator {
    private final BiomeSource biomeSource;
    private final RandomState randomState;

    public ChunkGenerator(BiomeSource biomeSource, long seed) {
        this.biomeSource = biomeSource;
        this.randomState = new RandomState(seed);
    }

    public BiomeSource m_62218_() { return biomeSource; }
    public RandomState randomState() { return randomState; }

    public int getBaseHeight(int x, int z, Heightmap.Types type, LevelHeightAccessor level, RandomState random) {
        // Takes the height from the level or its m_141937_, ignoring the random state; Minecraft's
        // generators compute it from their terrain noise.
        return level instanceof LevelReader reader ? reader.m_6924_(type, x, z) : level.m_141937_();
    }

    public int m_223235_(int x, int z, Heightmap.Types type, LevelHeightAccessor level, RandomState random) {
        return getBaseHeight(x, z, type, level, random) - 1;
    }

    public Holder<Biome> biomeAt(BlockPos pos) {
        return biomeSource.m_203407_(pos.getX() >> 2, pos.getY() >> 2, pos.getZ() >> 2, randomState.sampler());
    }
}
