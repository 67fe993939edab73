/*
 * Decides whether and where a dark tower may start in a chunk, and returns a stub that adds one
 * DarkTowerPiece. The footprint is a 35 by 35 square centred on the chunk's m_151390_ and
 * m_151393_ coordinates. It is sampled on a coarse grid and rejected if any sample shows water or
 * if the sampled surface heights spread too far.
 */
package com.valvilor.world;

import com.valvilor.registry.ModStructures;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureType;

public class DarkTowerStructure extends Structure {
    public static final ResourceLocation TEMPLATE =
            new ResourceLocation("valvilor", "tower/dark_tower");

    private static final int SIZE = 35;
    /**
     * In data, max_height_difference must be between 0 and 32, and it defaults to 6 when absent.
     */
    public static final Codec<DarkTowerStructure> CODEC = RecordCodecBuilder.create(i -> i.group(
            Structure.m_226567_(i),
            Codec.intRange(0, 32).optionalFieldOf("max_height_difference", 6)
                    .forGetter(s -> s.maxHeightDifference)
    ).apply(i, DarkTowerStructure::new));

    private final int maxHeightDifference;

    public DarkTowerStructure(final StructureSettings settings, final int maxHeightDifference) {
        super(settings);
        this.maxHeightDifference = maxHeightDifference;
    }

    @Override
    public Optional<GenerationStub> m_214086_(final GenerationContext context) {
        final ChunkPos chunkPos = context.f_226628_();
        // SIZE / 2 is 17, so the square runs from 17 blocks before the chunk coordinate to 17
        // blocks after it.
        final int x0 = chunkPos.m_151390_() - SIZE / 2;
        final int z0 = chunkPos.m_151393_() - SIZE / 2;
        int minY = Integer.MAX_VALUE;
        int maxY = Integer.MIN_VALUE;
        // Sample the footprint every 8 blocks; reject water and uneven ground
        for (int dx = 0; dx < SIZE; dx += 8) {
            for (int dz = 0; dz < SIZE; dz += 8) {
                // Offsets 0, 8, 16, 24 and 32 on each axis give 25 sampled columns.
                final int x = x0 + Math.min(dx, SIZE - 1);
                final int z = z0 + Math.min(dz, SIZE - 1);
                final int surface = context.f_226622_().m_223235_(
                        x, z, Heightmap.Types.WORLD_SURFACE_WG, context.f_226629_(), context.f_226624_());
                final int ocean = context.f_226622_().m_223235_(
                        x, z, Heightmap.Types.OCEAN_FLOOR_WG, context.f_226629_(), context.f_226624_());
                if (surface != ocean) return Optional.empty();
                minY = Math.min(minY, surface);
                maxY = Math.max(maxY, surface);
                // The spread is checked after every sample, so the search stops early. With the
                // default of 6, heights 64 and 70 pass (spread 6), but a later 71 rejects (spread
                // 7).
                if (maxY - minY > maxHeightDifference) return Optional.empty();
            }
        }
        // Both loops always run at least once, so minY holds a real height here. The tower starts
        // one block below the lowest sample.
        final BlockPos pos = new BlockPos(x0, minY - 1, z0);
        final Rotation rotation = Rotation.m_221990_(context.f_226626_());
        return Optional.of(new GenerationStub(pos, builder ->
                builder.m_142679_(new DarkTowerPiece(context.f_226625_(), TEMPLATE, pos, rotation))));
    }

    @Override
    public StructureType<?> m_213658_() {
        return ModStructures.DARK_TOWER.get();
    }
}
