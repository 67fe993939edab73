// Stand-in for Minecraft's Feature: the members Valvilor uses, plain behaviour.
package net.minecraft.world.level.levelgen.feature;

import com.mojang.serialization.Codec;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.TreeConfiguration;
import net.minecraftforge.registries.ForgeRegistries;

public abstract class Feature<FC extends FeatureConfiguration> {
    public static final Feature<TreeConfiguration> TREE = new TreeFeature(TreeConfiguration.CODEC);
    private final Codec<FC> codec;

    static { ForgeRegistries.FEATURES.register(new ResourceLocation("tree"), TREE); }

    public Feature(Codec<FC> codec) { this.codec = codec; }

    public Codec<FC> codec() { return codec; }
    public abstract boolean m_142674_(FeaturePlaceContext<FC> ctx);

    /**
     * Places at once; Minecraft's Feature first returns false when the level cannot write at the
     * origin.
     */
    public boolean place(FC config, WorldGenLevel level, ChunkGenerator generator, RandomSource random, BlockPos origin) {
        return m_142674_(new FeaturePlaceContext<>(level, generator, random, origin, config));
    }
}
