package com.valvilor.world;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.grower.AbstractTreeGrower;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;

import org.jetbrains.annotations.Nullable;

/**
 * Sapling grower for pale trees: picks the big or the thin configured
 * feature at random.
 */
public class PaleTreeGrower extends AbstractTreeGrower {

    /**
     * These keys must match the ids of the registered configured features.
     */
    private static final ResourceKey<ConfiguredFeature<?, ?>>
            BIG = ResourceKey.m_135785_(Registries.f_256911_,
            new ResourceLocation("valvilor", "pale_tree_big"));
    private static final ResourceKey<ConfiguredFeature<?, ?>>
            THIN = ResourceKey.m_135785_(Registries.f_256911_,
            new ResourceLocation("valvilor", "pale_tree_thin"));

    @Nullable
    @Override
    protected ResourceKey<ConfiguredFeature<?, ?>> m_213888_(net.minecraft.util.RandomSource random,
                                                             boolean flowers) {
        // Mostly the thin tree; the big one 30% of the time.
        return random.m_188501_() < 0.3F ? BIG : THIN;
    }

}
