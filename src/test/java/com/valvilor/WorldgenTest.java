/*
 * Runs the mod's world generation code the way the game does: a structure is decoded from a plain
 * map by its registered codec and asked for a generation stub at a chunk with a chunk-seeded
 * random. Each piece is then saved to a tag, loaded back, and only then built into the level. The
 * same path checks the dark tower's terrain rules and the frost den's layout and shaft. A parsed
 * overlay biome source, the pale island feature and the pale sapling are driven directly. Each
 * test starts its own Game, while the template manager and save context are static and shared.
 */
package com.valvilor;

import static org.junit.jupiter.api.Assertions.*;

import com.valvilor.registry.ModBlocks;
import com.valvilor.registry.ModFeatures;
import com.valvilor.registry.ModItems;
import com.valvilor.world.DarkTowerPiece;
import com.valvilor.world.FrostDenShaftPiece;
import com.valvilor.world.RareOverlayBiomeSource;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SaplingBlock;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.SlabType;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.WorldgenRandom;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.TemplateStructurePiece;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

/** J53-J56: structures, pieces, the island feature, the overlay biome source and the pale tree grower, run as world generation runs them. */
class WorldgenTest {
    /**
     * Shared by every generation context and by SAVE, so a template piece is created, saved and
     * loaded against one manager.
     */
    private static final StructureTemplateManager TEMPLATES = new StructureTemplateManager();
    /**
     * Used both to round-trip pieces and, in j54, to read a piece's template name out of its saved
     * tag.
     */
    private static final StructurePieceSerializationContext SAVE = new StructurePieceSerializationContext(TEMPLATES);

    /**
     * Parses json with the codec of the entry registered as valvilor:id, giving the Structure that
     * a data file with these fields would give; the map's keys are the structure's JSON fields.
     */
    private static Structure structure(String id, Map<String, Object> json) {
        return ForgeRegistries.get(Registries.f_256938_).getValue(new ResourceLocation("valvilor", id)).codec().parse(json);
    }

    /**
     * The random is reseeded from the level seed and the chunk coordinates, so the outcome depends
     * only on those and on the blocks present. j53 relies on this when it generates at chunk (6,
     * 6) twice with one block changed in between. An empty result means the structure refused the
     * spot.
     */
    private static Optional<Structure.GenerationStub> generate(Structure s, ServerLevel level, int cx, int cz) {
        ChunkGenerator gen = level.m_7726_().m_8481_();
        WorldgenRandom random = new WorldgenRandom(RandomSource.m_216335_(0));
        random.setLargeFeatureSeed(level.m_7328_(), cx, cz);
        return s.m_214086_(new Structure.GenerationContext(gen, new ChunkPos(cx, cz), level, random, gen.randomState(), TEMPLATES));
    }

    /**
     * Places the whole piece in one call, using its own bounding box as the writable area instead
     * of one chunk at a time; the chunk position comes from the box's minimum corner, e.g. minX 22
     * >> 4 gives chunk 1.
     */
    private static void build(StructurePiece piece, ServerLevel level) {
        piece.m_213694_(level, new StructureManager(level), level.m_7726_().m_8481_(), RandomSource.m_216335_(1),
                piece.getBoundingBox(), new ChunkPos(piece.getBoundingBox().minX() >> 4, piece.getBoundingBox().minZ() >> 4), BlockPos.ZERO);
    }

    /**
     * Equal tags after a second save show that every field written is also read back; the loaded
     * copy is returned so later steps build only what survived the round trip.
     */
    private static StructurePiece reload(StructurePiece piece) {
        CompoundTag tag = piece.createTag(SAVE);
        StructurePiece back = StructurePiece.load(SAVE, tag);
        assertSame(piece.getClass(), back.getClass());
        assertEquals(tag, back.createTag(SAVE));
        return back;
    }

    private static Block block(ServerLevel level, int x, int y, int z) {
        return level.m_8055_(new BlockPos(x, y, z)).m_60734_();
    }

    @Test
    void j53_darkTowerOnDryFlatGroundIsSavedReloadedAndBuilt() {
        Game g = Game.start();
        // max_height_difference 4 is the limit the last three checks probe: a rise of 4 passes, 5
        // fails.
        Structure tower = structure("dark_tower", Map.of("biomes", "#minecraft:is_overworld", "max_height_difference", 4));

        List<StructurePiece> pieces = generate(tower, g.level, 2, 2).orElseThrow().getPiecesBuilder().pieces();
        // The tower comes as a single piece.
        assertEquals(1, pieces.size());
        // 35x35 footprint centred on the chunk middle (39, 39), whatever the rotation, sunk one block
        assertEquals(new BoundingBox(22, -62, 22, 56, -61, 56), pieces.get(0).getBoundingBox());

        StructurePiece back = reload(pieces.get(0));
        assertInstanceOf(DarkTowerPiece.class, back);
        // Built from the reloaded copy, so the blocks checked below also show that position and
        // rotation survived the save.
        build(back, g.level);
        assertSame(Blocks.f_50069_, block(g.level, 39, -62, 39)); // the template's centre block
        int corners = 0; // its (0, 1, 0) block lands on the corner the rotation picks
        for (int[] c : new int[][] {{22, 22}, {56, 22}, {22, 56}, {56, 56}}) if (block(g.level, c[0], -61, c[1]) == Blocks.f_50069_) corners++;
        assertEquals(1, corners);

        // sample points are every 8 blocks from the footprint corner (x0, z0) = (middle - 17)
        g.level.m_46597_(new BlockPos(150, -60, 150), Blocks.f_49990_.m_49966_()); // chunk (10, 10): water
        // Chunk (10, 10) has middle 10 * 16 + 7 = 167, so its footprint corner is 167 - 17 = 150,
        // and the water just set sits on that first sample point.
        assertTrue(generate(tower, g.level, 10, 10).isEmpty());
        // Chunk (6, 6): middle 103, corner 86, next sample 94; stone from -60 to -57 lifts that
        // point's top from the grass at -61 to -57, four blocks above the rest.
        for (int y = -60; y <= -57; y++) g.level.m_46597_(new BlockPos(94, y, 94), Blocks.f_50069_.m_49966_()); // chunk (6, 6)
        assertTrue(generate(tower, g.level, 6, 6).isPresent()); // 4 blocks uneven: allowed
        // One more stone on top makes the rise 5, past the limit of 4; the same chunk, regenerated
        // with the same seed, now fails.
        g.level.m_46597_(new BlockPos(94, -56, 94), Blocks.f_50069_.m_49966_());
        assertTrue(generate(tower, g.level, 6, 6).isEmpty()); // 5: too uneven
    }

    @Test
    void j54_frostDenLaysOutRoomsWithBossArenaAndBuildsItsShaft() {
        Game g = Game.start();
        Structure den = structure("frost_den", Map.of("biomes", "#minecraft:is_overworld"));
        assertTrue(generate(den, g.level, 0, 0).isEmpty()); // flat world: grass at -61 is too shallow for the den

        // Layer i becomes y = -64 + i, so stone fills -64 to -26 and index 39 puts the grass at
        // -25.
        BlockState[] layers = new BlockState[40];
        java.util.Arrays.fill(layers, Blocks.f_50069_.m_49966_());
        layers[39] = Blocks.f_50440_.m_49966_();
        g.level.setFlat(layers); // grass at y = -25
        // Chunk (6, 6) has its middle at x = z = 103; the water sits one block above the grass
        // there.
        g.level.m_46597_(new BlockPos(103, -24, 103), Blocks.f_49990_.m_49966_());
        assertTrue(generate(den, g.level, 6, 6).isEmpty()); // water over the centre

        // Every one of the first 24 chunks along x must accept the den, and each layout is checked
        // on its own.
        for (int cx = 0; cx < 24; cx++) {
            List<StructurePiece> pieces = generate(den, g.level, cx, 0).orElseThrow().getPiecesBuilder().pieces();
            List<BlockPos> rooms = new ArrayList<>();
            BlockPos boss = null;
            int shafts = 0;
            for (StructurePiece p : pieces) {
                if (p instanceof FrostDenShaftPiece) shafts++;
                if (!(p instanceof TemplateStructurePiece t)) continue;
                // The template name is read from the saved tag's Template string.
                String name = p.createTag(SAVE).m_128461_("Template");
                if (name.startsWith("valvilor:frost_den/room_")) rooms.add(t.templatePosition());
                if (name.equals("valvilor:frost_den/boss_arena")) {
                    // A second boss arena in one layout fails here.
                    assertNull(boss);
                    boss = t.templatePosition();
                }
            }
            assertEquals(1, shafts);
            assertTrue(rooms.size() >= 10 && rooms.size() <= 14, rooms.size() + " rooms");
            assertNotNull(boss);
            for (BlockPos r : rooms) {
                assertEquals(-55, r.getY()); // 30 below the ground
                // No room's origin may fall in the 30 by 30 square that starts at the arena's
                // origin, e.g. an arena at x 100 rules out rooms at x 100 to 129.
                assertFalse(r.getX() >= boss.getX() && r.getX() < boss.getX() + 30 && r.getZ() >= boss.getZ() && r.getZ() < boss.getZ() + 30);
            }
        }

        List<StructurePiece> pieces = generate(den, g.level, 0, 0).orElseThrow().getPiecesBuilder().pieces();
        // Each piece is reloaded before it is built, so the shaft checked below comes from saved
        // data.
        for (StructurePiece p : pieces) build(reload(p), g.level);
        // shaft at the chunk middle (7, 7): bottom -54, wall from -46, top at the ground (-25)
        for (int y = -54; y < -25; y++) assertSame(ModBlocks.GLACIAL_PILLAR.get(), block(g.level, 7, y, 7));
        assertSame(ModBlocks.GLACIAL_BRICKS.get(), block(g.level, 7, -25, 7));
        assertSame(Blocks.f_50682_, block(g.level, 7, -24, 7));
        // Three blocks toward negative z from the shaft's centre, outside the slab ring of radius
        // 2, and within the wall span that starts at -46.
        assertSame(ModBlocks.RUNED_GLACIAL_BRICKS.get(), block(g.level, 7, -43, 4));
        assertSame(Blocks.f_50069_, block(g.level, 7, -47, 4)); // below the wall: the ground is kept
        // The 16 cells at distance 2 around the centre, listed in order around the square, so
        // stepping an index modulo 16 walks the ring.
        int[][] ring = {{-2, -2}, {-1, -2}, {0, -2}, {1, -2}, {2, -2}, {2, -1}, {2, 0}, {2, 1},
                {2, 2}, {1, 2}, {0, 2}, {-1, 2}, {-2, 2}, {-2, 1}, {-2, 0}, {-2, -1}};
        int last = -1;
        for (int y = -54; y <= -25; y++) { // a bottom and a top slab per layer, climbing two ring cells a layer
            int bottom = -1, top = -1, air = 0;
            for (int i = 0; i < 16; i++) {
                BlockState s = g.level.m_8055_(new BlockPos(7 + ring[i][0], y, 7 + ring[i][1]));
                if (s.m_60795_()) air++;
                else if (s.m_61143_(SlabBlock.f_56353_) == SlabType.BOTTOM) bottom = i;
                else if (s.m_61143_(SlabBlock.f_56353_) == SlabType.TOP) top = i;
            }
            // Two slabs per layer: 14 of the 16 ring cells are air.
            assertEquals(14, air);
            // The top slab sits one cell before the bottom one: (bottom + 15) % 16, e.g. bottom 0
            // gives top 15.
            assertEquals((bottom + 15) % 16, top);
            // Each layer's bottom slab is two cells before the one below, e.g. last 1 gives (1 +
            // 14) % 16 = 15; last starts at -1, so the lowest layer is not compared with anything.
            if (last >= 0) assertEquals((last + 14) % 16, bottom);
            last = bottom;
        }
    }

    /**
     * Parses a rare overlay over a fixed base biome with the BiomeSource codec; chance 1.0 lets
     * the test expect a rare region within the area it samples.
     */
    private static BiomeSource overlay(String base) {
        return BiomeSource.f_47888_.parse(Map.of("type", "valvilor:rare_overlay", "base", Map.of("type", "minecraft:fixed", "biome", base),
                "biome", "minecraft:meadow", "cell_size", 144, "chance", 1.0F));
    }

    @Test
    void j55_rareOverlayTurnsOpenOceanToTheRareBiomeAndTheIslandFillsIt() {
        Game g = Game.start();
        // Two generators with the same seed 7 that differ only in their base biome, so any meadow
        // must come from the overlay replacing ocean.
        ChunkGenerator ocean = new ChunkGenerator(overlay("minecraft:ocean"), 7L);
        ChunkGenerator land = new ChunkGenerator(overlay("minecraft:plains"), 7L);
        Holder<Biome> meadow = Biome.holder(new ResourceLocation("meadow"));
        BlockPos core = null, edge = null;
        double best = 0, least = 1;
        // Steps of 2 quarts sample every 8 blocks from 0 to 568 on x and z, at y 64.
        for (int qx = 0; qx < 144; qx += 2) {
            for (int qz = 0; qz < 144; qz += 2) {
                BlockPos pos = new BlockPos(qx * 4, 64, qz * 4);
                Holder<Biome> biome = ocean.biomeAt(pos);
                assertEquals(Biome.holder(new ResourceLocation("plains")), land.biomeAt(pos)); // land is never replaced
                if (!biome.equals(meadow)) continue;
                assertEquals(Biome.holder(new ResourceLocation("ocean")), ocean.biomeAt(pos.atY(52))); // below quart y 14: base
                // A positive depth marks a point inside the rare region; the deepest sample
                // becomes core and the shallowest becomes edge. least starts at 1, so edge stays
                // null if no depth is below 1.
                double depth = ((RareOverlayBiomeSource) ocean.m_62218_()).depthAt(pos.getX(), pos.getZ());
                assertTrue(depth > 0);
                if (depth > best) { best = depth; core = pos; }
                if (depth < least) { least = depth; edge = pos; }
            }
        }
        assertNotNull(core, "no rare region in the first cell");

        Feature<NoneFeatureConfiguration> island = ModFeatures.PALE_ISLAND.get();
        // The feature uses the generator it is given: with the level's own generator it places
        // nothing at the core, and with the ocean overlay generator it places at both the core and
        // the edge.
        assertFalse(island.place(NoneFeatureConfiguration.INSTANCE, g.level, g.level.m_7726_().m_8481_(), RandomSource.m_216335_(0), core));
        assertTrue(island.place(NoneFeatureConfiguration.INSTANCE, g.level, ocean, RandomSource.m_216335_(0), core));
        assertTrue(island.place(NoneFeatureConfiguration.INSTANCE, g.level, ocean, RandomSource.m_216335_(0), edge));
        RareOverlayBiomeSource src = (RareOverlayBiomeSource) ocean.m_62218_();
        int filled = 0, kept = 0, dome = 0;
        for (BlockPos at : List.of(core, edge)) {
            // x & ~15 rounds down to the chunk's first block, e.g. 203 gives 192, so the whole
            // chunk around core and then around edge is checked.
            for (int x = at.getX() & ~15; x < (at.getX() & ~15) + 16; x++) {
                for (int z = at.getZ() & ~15; z < (at.getZ() & ~15) + 16; z++) {
                    double depth = src.depthAt(x, z);
                    // The heightmap holds the first free y, so minus 1 gives the highest block.
                    int top = g.level.m_6924_(net.minecraft.world.level.levelgen.Heightmap.Types.WORLD_SURFACE_WG, x, z) - 1;
                    if (depth <= 0) {
                        // Columns outside the region keep the flat world's grass top at -61.
                        assertEquals(-61, top);
                        kept++;
                        continue;
                    }
                    filled++;
                    assertTrue(top >= 61 && top <= 64, "top " + top);
                    assertSame(Blocks.f_50069_, block(g.level, x, -60, z)); // filled from the floor
                    // Only a column that reaches 64 is topped with grass; lower tops are ash sand.
                    assertSame(top == 64 ? Blocks.f_50440_ : ModBlocks.ASH_SAND.get(), block(g.level, x, top, z));
                    // From depth 0.35 inward, every column is domed to the full height of 64.
                    if (depth >= 0.35) {
                        dome++;
                        assertEquals(64, top);
                    }
                }
            }
        }
        // Needs both kept and filled columns, and some filled ones below the dome, so the edge
        // really slopes.
        assertTrue(kept > 0 && dome > 0 && filled > dome, kept + " kept, " + filled + " filled, " + dome + " domed");
    }

    /** The pale log trunk standing on pos, with pale leaves on its top; its height. */
    private static int paleTree(ServerLevel level, BlockPos pos) {
        // Counts pale logs straight up from pos; height 0 means no log stands there.
        int height = 0;
        while (level.m_8055_(pos.above(height)).m_60713_(ModBlocks.PALE_LOG.get())) height++;
        // The block just above the last log must be leaves, and so must the block one step along
        // +x beside that top log.
        assertTrue(level.m_8055_(pos.above(height)).m_60713_(ModBlocks.PALE_LEAVES.get()));
        assertTrue(level.m_8055_(pos.m_7918_(1, height - 1, 0)).m_60713_(ModBlocks.PALE_LEAVES.get()));
        return height;
    }

    @Test
    void j56_paleSaplingGrowsTheBigOrTheThinPaleTree() {
        Game g = Game.start();
        // One above the ground top at -61, so the sapling stands at y -60.
        BlockPos pos = g.ground(3, 3).m_7494_();
        g.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.PALE_SAPLING.get()));
        g.player.useItemOn(g.ground(3, 3), Direction.UP, InteractionHand.MAIN_HAND);
        assertSame(ModBlocks.PALE_SAPLING.get(), block(g.level, 3, -60, 3));
        g.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42499_, 64));
        // Uses the held stack on the sapling up to 64 times, stopping as soon as something else
        // stands there.
        for (int i = 0; i < 64 && block(g.level, 3, -60, 3) == ModBlocks.PALE_SAPLING.get(); i++) g.player.useItemOn(pos, Direction.UP, InteractionHand.MAIN_HAND);
        int height = paleTree(g.level, pos);
        // 5 to 11 covers both kinds of tree, since which one grows is random.
        assertTrue(height >= 5 && height <= 11, "height " + height);

        // the big tree (8-11 high) 30 % of the time, else the thin one (5-7); none where the space is taken
        SaplingBlock sapling = (SaplingBlock) ModBlocks.PALE_SAPLING.get();
        // STAGE 1 makes advanceTree grow the tree at once; at stage 0 the vanilla sapling only
        // moves on to stage 1.
        BlockState grown = sapling.m_49966_().m_61124_(SaplingBlock.STAGE, 1);
        // A fixed seed keeps the big-tree count below the same from run to run.
        RandomSource random = RandomSource.m_216335_(5);
        int big = 0;
        for (int i = 0; i < 100; i++) {
            // Saplings 8 blocks apart on x, from 20 to 812, so no tree runs into another.
            BlockPos at = g.ground(20 + 8 * i, 3).m_7494_();
            g.level.m_46597_(at, grown);
            sapling.advanceTree(g.level, at, grown, random);
            int h = paleTree(g.level, at);
            assertTrue(h >= 5 && h <= 11, "height " + h);
            if (h >= 8) big++;
        }
        // About 30 of 100 are expected; the band 16 to 44 allows for chance.
        assertTrue(big > 15 && big < 45, big + " big of 100");
        g.level.m_46597_(pos.m_7918_(0, 0, 8), grown);
        // Stone three blocks above the sapling leaves too little room for even the thin tree,
        // which is at least 5 high.
        g.level.m_46597_(pos.m_7918_(0, 3, 8), Blocks.f_50069_.m_49966_());
        sapling.advanceTree(g.level, pos.m_7918_(0, 0, 8), grown, random);
        // Growth is refused, and the grown sapling state is left in place.
        assertSame(grown, g.level.m_8055_(pos.m_7918_(0, 0, 8)));
    }
}
