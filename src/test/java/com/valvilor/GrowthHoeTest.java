/*
 * Builds a 9×9 wheat field on farmland centred on CENTRE, puts a Valvilor hoe in the player's main
 * hand, then uses it on blocks. It reads back crop ages, the level events recorded and the hoe's
 * wear. The field is one crop wider than the 7×7 patch on every side, so growth that leaks past
 * the patch edge is caught.
 */
package com.valvilor;

import static com.valvilor.registry.ModItems.VALVILOR_HOE;
import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;

import org.junit.jupiter.api.Test;

/** J27: the growth hoe grows the unripe crops of a 7×7 patch around a clicked crop, and tills elsewhere. */
class GrowthHoeTest {

    static final BlockPos CENTRE = new BlockPos(0, -60, 6);

    /** A 9×9 wheat field (age 0) on farmland around CENTRE; the player holds a Valvilor hoe. */
    static ItemStack field(Game g, int age) {
        for (int dx = -4; dx <= 4; dx++)
            for (int dz = -4; dz <= 4; dz++) {
                g.level.m_46597_(CENTRE.m_7918_(dx, -1, dz), Blocks.FARMLAND.m_49966_());
                // Every crop gets the same age, so grown crops can be told from untouched ones by
                // age alone.
                g.level.m_46597_(CENTRE.m_7918_(dx, 0, dz), Blocks.WHEAT.m_49966_().m_61124_(CropBlock.AGE, age));
            }
        ItemStack hoe = new ItemStack(VALVILOR_HOE.get());
        g.player.m_8061_(EquipmentSlot.MAINHAND, hoe);
        return hoe;
    }

    static int age(Game g, int dx, int dz) {
        return g.level.m_8055_(CENTRE.m_7918_(dx, 0, dz)).m_61143_(CropBlock.AGE);
    }

    @Test
    void j27_growthHoeGrowsTheUnripeCropsOfThePatch() {
        Game g = Game.start();
        ItemStack hoe = field(g, 0);
        // The clicked centre is made ripe, and it must stay at 7 while the unripe crops around it
        // grow.
        g.level.m_46597_(CENTRE, Blocks.WHEAT.m_49966_().m_61124_(CropBlock.AGE, 7));
        assertEquals(InteractionResult.CONSUME, g.player.useItemOn(CENTRE, Direction.UP, InteractionHand.MAIN_HAND));
        for (int dx = -4; dx <= 4; dx++)
            for (int dz = -4; dz <= 4; dz++) {
                boolean inPatch = Math.abs(dx) <= 3 && Math.abs(dz) <= 3;
                // Inside the patch every crop reaches at least age 2, and outside it all stay at
                // 0. The message names the failing offset.
                assertEquals(inPatch, age(g, dx, dz) >= 2, dx + "," + dz);
            }
        assertEquals(7, age(g, 0, 0));
        // 48 events of kind 1505 are the 49 crops of the 7×7 patch less the ripe centre.
        assertEquals(48, g.level.records.stream().filter(r -> r.kind().equals("levelEvent") && r.what().equals(1505)).count());
        // One use wears the hoe by 1, however many crops it grew.
        assertEquals(1, hoe.m_41773_());
    }

    @Test
    void ripePatchPassesAndOtherGroundIsTilled() {
        Game g = Game.start();
        ItemStack hoe = field(g, 7);
        assertEquals(InteractionResult.PASS, g.player.useItemOn(CENTRE, Direction.UP, InteractionHand.MAIN_HAND));
        assertEquals(0, hoe.m_41773_(), "nothing grown, no wear");
        // (-3, 0) lies outside the field, whose z runs from 2 to 10, so this is bare grass.
        BlockPos grass = g.ground(-3, 0);
        assertEquals(InteractionResult.CONSUME, g.player.useItemOn(grass, Direction.UP, InteractionHand.MAIN_HAND));
        assertTrue(g.level.m_8055_(grass).m_60713_(Blocks.FARMLAND));
        assertEquals(1, hoe.m_41773_());
    }
}
