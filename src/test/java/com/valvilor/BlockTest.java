/*
 * Checks three block behaviours in a fresh game: an egg that hatches on ice, experience from mined
 * ores, and axe stripping of pale logs and wood. Each test acts only through the game's player and
 * tick calls, then reads block states and entities back. placeEgg places through the player's item
 * use, while drakes and orbs count the resulting entities.
 */
package com.valvilor;

import static org.junit.jupiter.api.Assertions.*;

import com.valvilor.block.NidhoggrEggBlock;
import com.valvilor.entity.NidhoggrDrake;
import com.valvilor.registry.ModBlocks;
import com.valvilor.registry.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.state.BlockState;

import org.junit.jupiter.api.Test;

/** J10 Nidhoggr egg, J11 ore experience, J12 pale log stripping. */
class BlockTest {
    /**
     * JUnit builds a new instance for each test method by default, so every test gets its own game
     * and world, and nothing carries over between tests.
     */
    final Game g = Game.start();

    /** Places the egg the way a player does, on the block below. */
    BlockPos placeEgg(int x, Block below) {
        // The egg goes one block above the block the player clicks. With below null, the ground
        // already there stays, and the hatch test treats that ground as grass.
        BlockPos pos = new BlockPos(x, -60, 2);
        if (below != null) g.level.m_46597_(pos.m_7495_(), below.m_49966_());
        g.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.NIDHOGGR_EGG.get()));
        // Clicking the top face of the block below puts the egg at pos, the same way a player
        // places it. The assertion then proves the egg really landed.
        g.player.useItemOn(pos.m_7495_(), Direction.UP, InteractionHand.MAIN_HAND);
        assertTrue(g.level.m_8055_(pos).m_60713_(ModBlocks.NIDHOGGR_EGG.get()));
        return pos;
    }

    /**
     * Counts drakes across the whole level, so the test can show none exist before hatching and
     * exactly two after.
     */
    long drakes() {
        return g.level.getAllEntities().stream().filter(e -> e instanceof NidhoggrDrake).count();
    }

    @Test
    void j10_nidhoggrEggHatchesOnIceIntoTamedBaby() {
        // The +50 margin reads each stage past its step boundary. At 2*STEP_TICKS+50 ticks the
        // packed-ice egg reads 2, and at 4*STEP_TICKS+50 the blue-ice egg reads 4, still with no
        // drake.
        BlockPos packed = placeEgg(-3, Blocks.f_50354_);
        BlockPos blue = placeEgg(3, Blocks.f_50568_);
        BlockPos grass = placeEgg(0, null);
        g.tick(2 * NidhoggrEggBlock.STEP_TICKS + 50);
        assertEquals(2, g.level.m_8055_(packed).m_61143_(NidhoggrEggBlock.HATCH));
        g.tick(2 * NidhoggrEggBlock.STEP_TICKS);
        assertEquals(4, g.level.m_8055_(blue).m_61143_(NidhoggrEggBlock.HATCH));
        assertEquals(0, drakes());

        // One more step, 5*STEP_TICKS+50 ticks in all, hatches both ice eggs: both blocks turn to
        // air and two drakes exist.
        g.tick(NidhoggrEggBlock.STEP_TICKS);
        assertTrue(g.level.m_8055_(packed).m_60795_());
        assertTrue(g.level.m_8055_(blue).m_60795_());
        assertEquals(2, drakes());
        for (var e : g.level.getAllEntities())
            if (e instanceof NidhoggrDrake d) {
                // Each hatched drake is checked against the placing player and must not be an
                // adult.
                assertTrue(d.m_21830_(g.player));
                assertFalse(d.isAdult());
            }
        // on grass nothing happens
        assertEquals(0, g.level.m_8055_(grass).m_61143_(NidhoggrEggBlock.HATCH));
    }

    @Test
    void j11_oresMinedWithAPickaxeDropExperience() {
        // Accepted experience per break, inclusive: 10 to 18 for the first ore, 14 to 24 for the
        // second, in the same order as ores.
        int[][] range = {{10, 18}, {14, 24}};
        Block[] ores = {ModBlocks.VALVILOR_ORE.get(), ModBlocks.CELESTIUM_ORE.get()};
        for (int i = 0; i < 2; i++) {
            // Twenty breaks per ore, each in its own x column so orbs(pos) sees only that break's
            // orbs. Even n use the Valvilor pickaxe and odd n the Moon Silver one.
            for (int n = 0; n < 20; n++) {
                // z of 4 for the first ore and 8 for the second keeps the two rows apart.
                BlockPos pos = new BlockPos(n, -62, 4 + 4 * i);
                g.level.m_46597_(pos, ores[i].m_49966_());
                g.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(n % 2 == 0 ? ModItems.VALVILOR_PICKAXE.get() : ModItems.MOON_SILVER_PICKAXE.get()));
                assertTrue(g.player.breakBlock(pos));
                int xp = orbs(pos);
                assertTrue(xp >= range[i][0] && xp <= range[i][1], "xp " + xp);
            }
        }
        // a bare hand is not the correct tool: no experience
        BlockPos pos = new BlockPos(0, -62, 12);
        // z of 12 is a fresh row, so no orbs from the loop are counted here.
        g.level.m_46597_(pos, ores[0].m_49966_());
        g.player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        assertTrue(g.player.breakBlock(pos));
        assertEquals(0, orbs(pos));
    }

    /**
     * Sums orb values by x and z only, ignoring height, because a dropped orb need not sit at the
     * block's y. This is why each break needs its own column.
     */
    int orbs(BlockPos pos) {
        return g.level.getAllEntities().stream().filter(e -> e instanceof ExperienceOrb o && o.m_20183_().m_123341_() == pos.m_123341_()
                && o.m_20183_().m_123343_() == pos.m_123343_()).mapToInt(e -> ((ExperienceOrb) e).getValue()).sum();
    }

    @Test
    void j12_paleLogAndWoodStripKeepingAxis() {
        // One axe serves every use, so its damage adds up across both pairs.
        g.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.VALVILOR_AXE.get()));
        Block[][] pairs = {{ModBlocks.PALE_LOG.get(), ModBlocks.STRIPPED_PALE_LOG.get()},
                {ModBlocks.PALE_WOOD.get(), ModBlocks.STRIPPED_PALE_WOOD.get()}};
        for (int i = 0; i < 2; i++) {
            BlockPos pos = new BlockPos(2, -60, 2 * i);
            // Axis X instead of the default state, so a strip that lost the axis would fail the
            // check below.
            g.level.m_46597_(pos, pairs[i][0].m_49966_().m_61124_(RotatedPillarBlock.f_55923_, Direction.Axis.X));
            g.player.useItemOn(pos, Direction.UP, InteractionHand.MAIN_HAND);
            BlockState stripped = g.level.m_8055_(pos);
            assertTrue(stripped.m_60713_(pairs[i][1]));
            assertEquals(Direction.Axis.X, stripped.m_61143_(RotatedPillarBlock.f_55923_));
            // a stripped one stays as it is, and the axe is not worn
            int damage = g.player.m_21205_().m_41773_();
            g.player.useItemOn(pos, Direction.UP, InteractionHand.MAIN_HAND);
            assertEquals(stripped, g.level.m_8055_(pos));
            assertEquals(damage, g.player.m_21205_().m_41773_());
        }
        // Two real strips and two uses that change nothing give total damage 2.
        assertEquals(2, g.player.m_21205_().m_41773_());
    }
}
