package com.valvilor.world;

import com.valvilor.registry.ModBlocks;
import com.valvilor.registry.ModStructures;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.SlabType;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;

/**
 * One Frost Den shaft: a 7x7 column with a slab spiral.
 *
 * Plan layout (r = horizontal distance from the shaft centre):
 *   r <= 1   glacial pillar core, glacial bricks on the top layer
 *   r == 2   the spiral — slabs following the ring order, one slab half
 *            higher per ring cell, repeating every 16 cells; air elsewhere
 *   r == 3   exterior wall from wallStart up to below top — glacial bricks
 *            with cracked and random variants, runed bricks every 6 blocks
 *            on the cardinal faces
 */
public class FrostDenShaftPiece extends StructurePiece {

    /** The 16-cell ring at radius 2, in angular order. */
    private static final int[][] RING = {
            {-2, -2}, {-1, -2}, {0, -2}, {1, -2},
            {2, -2}, {2, -1}, {2, 0}, {2, 1},
            {2, 2}, {1, 2}, {0, 2}, {-1, 2},
            {-2, 2}, {-2, 1}, {-2, 0}, {-2, -1}
    };

    private final int cx;
    private final int cz;
    /** Lowest layer of the shaft. */
    private final int bottom;
    /** Exterior wall starts here. */
    private final int wallStart;
    /** Top layer of the shaft; one more block is placed at top + 1. */
    private final int top;

    public FrostDenShaftPiece(int cx, int cz, int bottom, int wallStart, int top) {
        // The box spans the 7x7 plan and runs from bottom to top + 1, so it covers the single
        // block placed above the centre.
        super(ModStructures.FROST_DEN_SHAFT.get(), 0,
                new BoundingBox(cx - 3, bottom, cz - 3, cx + 3, top + 1, cz + 3));
        this.cx = cx;
        this.cz = cz;
        this.bottom = bottom;
        this.wallStart = wallStart;
        this.top = top;
    }

    /**
     * Reads back the keys written by m_183620_; the key names in both methods must stay in step.
     */
    public FrostDenShaftPiece(StructurePieceSerializationContext ctx, CompoundTag tag) {
        super(ModStructures.FROST_DEN_SHAFT.get(), tag);
        this.cx = tag.m_128451_("CX");
        this.cz = tag.m_128451_("CZ");
        this.bottom = tag.m_128451_("Bot");
        this.wallStart = tag.m_128451_("Wall");
        this.top = tag.m_128451_("Top");
    }

    /**
     * Saves the fields under the keys the tag constructor reads.
     */
    @Override
    protected void m_183620_(StructurePieceSerializationContext ctx, CompoundTag tag) {
        tag.m_128405_("CX", cx);
        tag.m_128405_("CZ", cz);
        tag.m_128405_("Bot", bottom);
        tag.m_128405_("Wall", wallStart);
        tag.m_128405_("Top", top);
    }

    /**
     * Every cell with r == 2 is one of the 16 RING entries, so the -1 result is not reached from
     * the spiral branch.
     */
    private static int ringIndex(int dx, int dz) {
        for (int i = 0; i < RING.length; i++) {
            if (RING[i][0] == dx && RING[i][1] == dz) return i;
        }
        return -1;
    }

    /**
     * The slab at ring slot {@code idx} for height {@code y}, or null where
     * that cell is air. Each ring cell is one slab half lower than the one
     * before it, counted down from the top, repeating every 16 half-steps.
     */
    private SlabType slabAt(int idx, int y) {
        // Worked example with top = 10. Slot 0 gives k = 21, so y = 10 is a top slab. Slot 1 gives
        // k = 20, so y = 10 is a bottom slab. Slot 2 gives k = 19, so y = 9 is a top slab. Each
        // slot drops half a block, and one full turn of 16 slots drops 8 blocks.
        int k = 2 * top + 1 - idx;
        int diffBottom = k - 2 * y;            // multiple-of-16 => a bottom slab
        int diffTop = k - 2 * y - 1;
        // The >= 0 checks are needed because Java's % returns 0 for -16. Without them, slots above
        // the spiral's start would also get slabs.
        if (diffBottom >= 0 && diffBottom % 16 == 0) return SlabType.BOTTOM;
        if (diffTop >= 0 && diffTop % 16 == 0) return SlabType.TOP;
        return null;
    }

    @Override
    public void m_213694_(WorldGenLevel level, StructureManager structureManager,
                          ChunkGenerator generator, RandomSource random, BoundingBox box,
                          ChunkPos chunkPos, BlockPos pivot) {
        // This is the slab's default state; the slab type is set per cell below.
        BlockState stairBase = ModBlocks.GLACIAL_BRICK_SLAB.get().m_49966_();
        BlockState pillarY = ModBlocks.GLACIAL_PILLAR.get().m_49966_()
                .m_61124_(RotatedPillarBlock.f_55923_, Direction.Axis.Y);
        BlockPos.MutableBlockPos mpos = new BlockPos.MutableBlockPos();

        // Only layers bottom..top are handled here; the block at top + 1 is placed after the loop.
        for (int y = bottom; y <= top; y++) {
            for (int dx = -3; dx <= 3; dx++) {
                for (int dz = -3; dz <= 3; dz++) {
                    mpos.m_122178_(cx + dx, y, cz + dz);
                    // Only cells inside the box handed in are written; the rest belong to other
                    // calls.
                    if (!box.m_71051_(mpos)) continue;
                    // Chebyshev distance, so the rings are square.
                    int r = Math.max(Math.abs(dx), Math.abs(dz));

                    if (r == 3) {
                        // Exterior wall, from wallStart up to just below top.
                        if (y < wallStart || y >= top) continue;
                        // Runes sit where (y - wallStart) % 6 == 3, at the middle of each face.
                        // For example, wallStart = 20 gives y = 23, 29, 35. The value is never
                        // negative because lower layers were skipped above.
                        boolean rune = ((y - wallStart) % 6 == 3) && (dx == 0 || dz == 0);
                        // A roll is drawn for every wall cell, runes included, so rune placement
                        // does not shift the random sequence. The split is 15% cracked bricks,
                        // then 7% of the second block, and the remaining 78% plain bricks.
                        float roll = random.m_188501_();
                        BlockState wall = rune
                                ? ModBlocks.RUNED_GLACIAL_BRICKS.get().m_49966_()
                                : roll < 0.15F
                                ? ModBlocks.CRACKED_GLACIAL_BRICKS.get().m_49966_()
                                : roll < 0.22F
                                ? Blocks.f_50354_.m_49966_()
                                : ModBlocks.GLACIAL_BRICKS.get().m_49966_();
                        put(level, box, mpos, wall);
                    } else if (r <= 1) {
                        // Solid core, bricks on the top layer.
                        put(level, box, mpos, y == top
                                ? ModBlocks.GLACIAL_BRICKS.get().m_49966_()
                                : pillarY);
                    } else {
                        // Spiral ring at r == 2.
                        SlabType type = slabAt(ringIndex(dx, dz), y);
                        // Slots with no slab are set to air, which keeps the shaft open.
                        if (type == null) {
                            put(level, box, mpos, Blocks.f_50016_.m_49966_());
                        } else {
                            put(level, box, mpos, stairBase.m_61124_(SlabBlock.f_56353_, type));
                        }
                    }
                }
            }
        }

        // Single block above the centre of the top layer.
        put(level, box, new BlockPos(cx, top + 1, cz), Blocks.f_50682_.m_49966_());
    }

    private static void put(WorldGenLevel level, BoundingBox box, BlockPos pos, BlockState state) {
        // Flag 2 sends the change to clients without neighbour updates.
        if (box.m_71051_(pos)) level.m_7731_(pos, state, 2);
    }
}
