// Stand-in for Minecraft's FeaturePlaceContext: the members Valvilor uses, plain behaviour.
package net.minecraft.world.level.levelgen.feature;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;

public class FeaturePlaceContext<FC extends net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration> {
    public ChunkGenerator m_159775_() { return null; }
    public WorldGenLevel m_159774_() { return null; }
    public BlockPos m_159777_() { return null; }
}
