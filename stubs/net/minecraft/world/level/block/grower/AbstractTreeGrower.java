// Stand-in for Minecraft's AbstractTreeGrower: the members Valvilor uses, plain behaviour.
package net.minecraft.world.level.block.grower;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraftforge.registries.ForgeRegistries;

public abstract class AbstractTreeGrower {
    protected abstract ResourceKey<ConfiguredFeature<?, ?>> m_213888_(RandomSource random, boolean flowers);

    public boolean growTree(ServerLevel level, ChunkGenerator generator, BlockPos pos, BlockState sapling, RandomSource random) {
        // Always asks for the no-flowers feature; Minecraft's passes whether flowers are near the
        // sapling.
        ResourceKey<ConfiguredFeature<?, ?>> key = m_213888_(random, false);
        ConfiguredFeature<?, ?> feature = key == null ? null : ForgeRegistries.get(Registries.f_256911_).getValue(key.location());
        if (feature == null) return false;
        level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 4);
        if (feature.place(level, generator, random, pos)) return true;
        level.m_7731_(pos, sapling, 4);
        return false;
    }
}
