/*
 * Raises island columns in the one chunk that holds the origin, asking the overlay biome source
 * for a depth at each of its 256 columns. Where the depth is positive, it fills from the
 * ocean-floor heightmap up to a top between Y 61 and 64: stone below, four sand or dirt layers,
 * then a sand or grass cap.
 */
package com.valvilor.world;

import com.valvilor.registry.ModBlocks;
import com.mojang.serialization.Codec;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

/**
 * Fills one chunk with island columns wherever the overlay biome source
 * reports a positive depth, from the ocean floor up to a domed top.
 */
public class PaleIslandFeature extends Feature<NoneFeatureConfiguration> {

    /** Highest topsoil Y. */
    public static final int TOP_Y = 64;

    public PaleIslandFeature(Codec<NoneFeatureConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> ctx) {
        // depthAt exists only on the overlay source, so any other biome source places nothing and
        // reports failure.
        if (!(ctx.m_159775_().m_62218_() instanceof RareOverlayBiomeSource src)) return false;

        WorldGenLevel level = ctx.m_159774_();
        BlockPos origin = ctx.m_159777_();
        // Masking rounds down to the chunk's corner, e.g. x = -5 becomes -16.
        int x0 = origin.m_123341_() & ~15;
        int z0 = origin.m_123343_() & ~15;

        BlockPos.MutableBlockPos p = new BlockPos.MutableBlockPos();
        BlockState grass = Blocks.f_50440_.m_49966_();
        BlockState dirt = Blocks.f_50493_.m_49966_();
        BlockState sand = ModBlocks.ASH_SAND.get().m_49966_();
        BlockState stone = Blocks.f_50069_.m_49966_();
        boolean any = false;

        for (int dx = 0; dx < 16; dx++) {
            for (int dz = 0; dz < 16; dz++) {
                int bx = x0 + dx;
                int bz = z0 + dz;
                double depth = src.depthAt(bx, bz);
                if (depth <= 0) continue;

                // Smoothstep the linear depth into a rounded dome.
                double t = Math.min(1.0, depth / 0.35);
                // Example: depth 0.175 gives t = 0.5, still 0.5 after smoothing, so top = 61 +
                // round(1.5) = 63.
                t = t * t * (3 - 2 * t);
                int top = TOP_Y - 3 + (int) Math.round(3 * t); // 61..64
                int floor = level.m_6924_(Heightmap.Types.OCEAN_FLOOR_WG, bx, bz);
                // Only a full rise (top 64, smoothed t at least 5/6) gets grass and dirt; every
                // lower top is sand.
                boolean coast = top <= TOP_Y - 1;

                // When the floor lies above top, the column stays untouched.
                for (int y = floor; y <= top; y++) {
                    BlockState state;
                    if (y == top) state = coast ? sand : grass;
                    else if (y >= top - 3) state = coast ? sand : dirt;
                    else state = stone;
                    level.m_7731_(p.m_122178_(bx, y, bz), state, 2);
                    any = true;
                }
            }
        }
        // True once any single block was written.
        return any;
    }
}
