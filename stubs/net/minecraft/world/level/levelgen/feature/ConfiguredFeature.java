// Stand-in for Minecraft's ConfiguredFeature: the members Valvilor uses, plain behaviour.
package net.minecraft.world.level.levelgen.feature;

import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;
import net.minecraftforge.registries.ForgeRegistries;

public record ConfiguredFeature<FC extends FeatureConfiguration, F extends Feature<FC>>(F feature, FC config) {
    // A data pack's configured feature: {"type": feature id, "config": what that feature's codec reads}.
    public static ConfiguredFeature<?, ?> decode(Map<?, ?> json) {
        return of(ForgeRegistries.FEATURES.getValue(new ResourceLocation((String) json.get("type"))), json.get("config"));
    }

    private static <C extends FeatureConfiguration> ConfiguredFeature<C, Feature<C>> of(Feature<C> feature, Object config) {
        return new ConfiguredFeature<>(feature, feature.codec().decode(config));
    }

    public boolean place(WorldGenLevel level, ChunkGenerator generator, RandomSource random, BlockPos origin) {
        return feature.place(config, level, generator, random, origin);
    }
}
