/*
 * Drives the fusion bench through a player's clicks. A bench is placed and used to open its menu,
 * inputs go in by quick-move or by a swapping click, and then the status code, result slot,
 * levels, inputs and fusion count are read back. The first test covers one successful fusion. The
 * second walks the refusal codes in order, then a creative fusion and the return of leftover
 * inputs on close. Each test builds its own Game, so nothing carries over between them.
 */
package com.valvilor;

import static com.valvilor.menu.FusionBenchMenu.*;
import static org.junit.jupiter.api.Assertions.*;

import com.valvilor.menu.FusionBenchMenu;
import com.valvilor.registry.ModBlocks;
import com.valvilor.registry.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;

import org.junit.jupiter.api.Test;

/** J05: the fusion bench turns 4 Valvilor + 4 Moon Silver and 10 levels into 2 Eclipsium ingots. */
class FusionBenchTest {
    final Game g = Game.start();

    /**
     * Places a bench at y -60, on top of the flat surface, and uses it from above. The returned
     * menu is the one the player now has open, so later clicks through g.player act on it.
     */
    FusionBenchMenu open() {
        BlockPos pos = new BlockPos(2, -60, 0);
        g.level.m_46597_(pos, ModBlocks.FUSION_BENCH.get().m_49966_());
        g.player.useItemOn(pos, Direction.UP, InteractionHand.MAIN_HAND);
        return assertInstanceOf(FusionBenchMenu.class, g.player.f_36096_);
    }

    /** Puts the stack into a menu slot the way a player's click does (swapping out what was there). */
    void put(FusionBenchMenu menu, int slot, ItemStack stack) {
        menu.setCarried(stack);
        g.player.clickSlot(slot, 0, ClickType.PICKUP);
        // Clearing the cursor afterwards throws away whatever the click swapped out of the slot.
        // Replacing an input, as the second test does several times, therefore discards the old
        // stack instead of leaving it carried.
        menu.setCarried(ItemStack.f_41583_);
    }

    @Test
    void j05_fusionBenchFusesIngots() {
        g.player.m_6749_(12);
        g.player.m_150109_().m_6836_(0, new ItemStack(ModItems.RAW_VALVILOR.get(), 5));
        g.player.m_150109_().m_6836_(1, new ItemStack(ModItems.RAW_MOON_SILVER.get(), 5));
        FusionBenchMenu menu = open();
        // Slot numbers 30 and 31 depend on the menu's slot order, so changing the bench's layout
        // moves them.
        g.player.clickSlot(30, 0, ClickType.QUICK_MOVE); // hotbar 0 → Valvilor slot
        g.player.clickSlot(31, 0, ClickType.QUICK_MOVE); // hotbar 1 → Moon Silver slot
        // Raw items on both sides are accepted here, unlike the ingot-and-raw pair that the second
        // test reports as MISMATCH.
        assertEquals(READY, menu.status(g.player));

        g.player.clickSlot(RESULT_SLOT, 0, ClickType.QUICK_MOVE);

        // The count is summed over the whole inventory because the quick-move may put the two
        // ingots in any free slot.
        assertEquals(2, g.player.m_150109_().f_35974_.stream()
                .filter(s -> s.m_150930_(ModItems.ECLIPSIUM_INGOT.get())).mapToInt(ItemStack::m_41613_).sum());
        // The 12 given at the start, less the 10 levels one fusion costs, leaves 2.
        assertEquals(2, g.player.f_36078_);
        // 5 quick-moved minus the 4 consumed leaves 1 of each input.
        assertEquals(1, menu.input(0).m_41613_());
        assertEquals(1, menu.input(1).m_41613_());
        assertEquals(1, menu.fusions());
        // One of each input is below the 4 a fusion needs, so no new result is offered.
        assertTrue(menu.f_38839_.get(RESULT_SLOT).m_7993_().m_41619_());
    }

    @Test
    void statusCodesAndRefusals() {
        g.player.m_6749_(9);
        FusionBenchMenu menu = open();
        assertEquals(EMPTY, menu.status(g.player));
        put(menu, 0, new ItemStack(ModItems.VALVILOR_INGOT.get(), 4));
        assertEquals(MISSING_ONE, menu.status(g.player));
        put(menu, 1, new ItemStack(ModItems.RAW_MOON_SILVER.get(), 4));
        // An ingot paired with a raw item is refused, and the result slot stays empty.
        assertEquals(MISMATCH, menu.status(g.player));
        assertTrue(menu.f_38839_.get(RESULT_SLOT).m_7993_().m_41619_());
        put(menu, 1, new ItemStack(ModItems.MOON_SILVER_INGOT.get(), 3));
        // The kinds are right now, but 3 is one short of the 4 needed.
        assertEquals(NOT_ENOUGH, menu.status(g.player));
        assertTrue(menu.f_38839_.get(RESULT_SLOT).m_7993_().m_41619_());

        // 9 levels: the result shows, but taking it is refused and nothing is spent
        put(menu, 1, new ItemStack(ModItems.MOON_SILVER_INGOT.get(), 4));
        assertEquals(NO_XP, menu.status(g.player));
        g.player.clickSlot(RESULT_SLOT, 0, ClickType.PICKUP);
        // Nothing reaches the cursor, and the levels, inputs and fusion count are all untouched.
        assertTrue(menu.getCarried().m_41619_());
        assertEquals(9, g.player.f_36078_);
        assertEquals(4, menu.input(0).m_41613_());
        assertEquals(0, menu.fusions());

        // a creative player fuses without levels and keeps them
        g.player.setGameMode(GameType.CREATIVE);
        // Creative mode lifts the level requirement.
        assertEquals(READY, menu.status(g.player));
        g.player.clickSlot(RESULT_SLOT, 0, ClickType.PICKUP);
        assertEquals(2, menu.getCarried().m_41613_());
        assertEquals(9, g.player.f_36078_);
        assertEquals(1, menu.fusions());

        // closing the bench gives the inputs left back
        put(menu, 0, new ItemStack(ModItems.VALVILOR_INGOT.get(), 2));
        g.player.m_6915_();
        // Slot 0 was emptied by the creative fusion (4 − 4), so the put above refilled it with 2,
        // and closing must hand those back to the inventory.
        assertTrue(g.player.m_150109_().f_35974_.stream().anyMatch(s -> s.m_150930_(ModItems.VALVILOR_INGOT.get())));
    }
}
