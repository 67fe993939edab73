package com.valvilor.world;

import com.valvilor.registry.ModStructures;
import com.mojang.serialization.Codec;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureType;

/**
 * Frost Den: picks a dry-land spot at the chunk middle, rolls a cell layout
 * and sinks it below the surface.
 */
public class FrostDenStructure extends Structure {

    public static final Codec<FrostDenStructure> CODEC = m_226607_(FrostDenStructure::new);

    public FrostDenStructure(StructureSettings settings) {
        super(settings);
    }

    @Override
    public StructureType<?> m_213658_() {
        return ModStructures.FROST_DEN.get();
    }

    @Override
    public Optional<GenerationStub> m_214086_(GenerationContext ctx) {
        ChunkPos chunkPos = ctx.f_226628_();
        int cx = chunkPos.m_151390_();
        int cz = chunkPos.m_151393_();

        // Dry land only: no water above the terrain at the centre.
        int terrainY = height(ctx, cx, cz, Heightmap.Types.WORLD_SURFACE_WG);
        int floorY = height(ctx, cx, cz, Heightmap.Types.OCEAN_FLOOR_WG);
        if (terrainY != floorY) return Optional.empty();

        // Layout generation may fail; retry a few times.
        FrostDenLayout layout = null;
        // Up to 8 tries; each one draws from the same random source, so a retry can produce a
        // different result.
        for (int attempt = 0; attempt < 8 && layout == null; attempt++) {
            layout = FrostDenLayout.generate(ctx.f_226626_());
        }
        if (layout == null) return Optional.empty();

        // Base sits 30 blocks below the lowest ground over any used cell,
        // but stays above the bottom of the world.
        int deepestFloor = terrainY;
        for (int ccx = 0; ccx < FrostDenLayout.GRID; ccx++) {
            for (int ccz = 0; ccz < FrostDenLayout.GRID; ccz++) {
                if (layout.cells[ccx][ccz] == null) continue;
                // Each used cell is sampled at an offset of 7 from its cellX/cellZ origin.
                deepestFloor = Math.min(deepestFloor, height(ctx,
                        FrostDenLayout.cellX(cx, ccx) + 7,
                        FrostDenLayout.cellZ(cz, ccz) + 7,
                        Heightmap.Types.OCEAN_FLOOR_WG));
            }
        }
        // Example: the lowest floor at 62 gives a base of 32. The base is kept at least 8 blocks
        // above the world's minimum Y.
        int shaftBase = Math.max(ctx.f_226629_().m_141937_() + 8,
                deepestFloor - 30);
        // Needs at least 20 blocks between the surface and the base.
        if (terrainY - shaftBase < 20) return Optional.empty();

        // An effectively final copy, so the lambda can capture it.
        FrostDenLayout finalLayout = layout;
        return Optional.of(new GenerationStub(new BlockPos(cx, terrainY, cz),
                builder -> finalLayout.build(builder, ctx.f_226625_(), cx, cz, shaftBase, terrainY)));
    }

    private int height(GenerationContext ctx, int x, int z, Heightmap.Types type) {
        return ctx.f_226622_().m_223235_(x, z, type,
                ctx.f_226629_(), ctx.f_226624_());
    }
}
