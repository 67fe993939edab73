/*
 * Drives the rune altar menu as a player would: it places the altar, opens it and moves stacks
 * with cursor clicks. Gear goes in slot 0 and the rune in slot 1; the result is read from
 * RESULT_SLOT. status and cost are checked after each change. carry is the single way stacks move
 * in and out. It clears the cursor after each click, so no stack leaks into the next step.
 * statusWith rebuilds both inputs from empty before reading the status.
 */
package com.valvilor;

import static com.valvilor.menu.RuneAltarMenu.*;
import static org.junit.jupiter.api.Assertions.*;

import com.valvilor.menu.RuneAltarMenu;
import com.valvilor.registry.ModBlocks;
import com.valvilor.registry.ModItems;
import com.valvilor.rune.Rune;
import com.valvilor.rune.RuneData;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

/** J06: the rune altar sockets a rune into Moon Silver gear for 3×(runes+1) levels, at most 3 runes. */
class RuneAltarTest {
    final Game g = Game.start();

    RuneAltarMenu open() {
        // Places the altar on ground level two blocks from the origin and opens it by using it.
        BlockPos pos = new BlockPos(2, -60, 0);
        g.level.m_46597_(pos, ModBlocks.RUNE_ALTAR.get().m_49966_());
        g.player.useItemOn(pos, Direction.UP, InteractionHand.MAIN_HAND);
        return assertInstanceOf(RuneAltarMenu.class, g.player.f_36096_);
    }

    ItemStack carry(RuneAltarMenu menu, int slot, ItemStack stack) {
        menu.setCarried(stack);
        g.player.clickSlot(slot, 0, ClickType.PICKUP);
        // The stack left on the cursor is returned: the same stack when the slot refuses it, or
        // what was picked up out of the slot.
        ItemStack left = menu.getCarried();
        menu.setCarried(ItemStack.f_41583_);
        return left;
    }

    ItemStack rune(Rune r) {
        return new ItemStack(ModItems.RUNES.get(r).get());
    }

    @Test
    void j06_runeAltarSocketsRuneIntoMoonSilverGear() {
        g.player.m_6749_(4);
        g.player.m_150109_().m_6836_(0, new ItemStack(ModItems.MOON_SILVER_SWORD.get()));
        g.player.m_150109_().m_6836_(1, new ItemStack(ModItems.RUNES.get(Rune.ISA).get(), 2));
        RuneAltarMenu menu = open();
        // Shift-clicks the sword and then the two runes from the inventory into the altar.
        g.player.clickSlot(30, 0, ClickType.QUICK_MOVE);
        g.player.clickSlot(31, 0, ClickType.QUICK_MOVE);
        assertEquals(READY, menu.status(g.player));
        // The sword has no runes yet, so the cost is 3 × (0 + 1) = 3; 4 levels minus 3 leaves 1.
        assertEquals(3, menu.cost());

        g.player.clickSlot(RESULT_SLOT, 0, ClickType.QUICK_MOVE);

        ItemStack sword = g.player.m_150109_().f_35974_.stream()
                .filter(s -> s.m_150930_(ModItems.MOON_SILVER_SWORD.get())).findFirst().orElseThrow();
        assertEquals(List.of(Rune.ISA), RuneData.runes(sword));
        assertEquals(1, g.player.f_36078_);
        assertTrue(menu.gear().m_41619_());
        // Only one of the two runes is used.
        assertEquals(1, menu.runeStack().m_41613_());
        assertEquals(1, menu.inscriptions());
    }

    @Test
    void costGrowsPerRuneLimitThreeAndRefusals() {
        RuneAltarMenu menu = open();
        assertEquals(NEED_GEAR, statusWith(menu, ItemStack.f_41583_, rune(Rune.FEHU)));
        // gear outside rune_socketable is refused by the gear slot
        ItemStack other = new ItemStack(ModItems.VALVILOR_SWORD.get());
        assertSame(other, carry(menu, 0, other));
        assertTrue(menu.gear().m_41619_());
        // Clicking slot 1 with an empty cursor takes the rune left there by statusWith, so the
        // next step starts empty.
        carry(menu, 1, ItemStack.f_41583_);

        ItemStack gear = new ItemStack(ModItems.MOON_SILVER_HELMET.get());
        g.player.m_6749_(18);
        // Costs 3, 6 and 9 sum to the 18 levels given, so the player ends with 0.
        int[] costs = {3, 6, 9};
        for (int i = 0; i < 3; i++) {
            carry(menu, 0, gear);
            assertEquals(NEED_RUNE, menu.status(g.player));
            carry(menu, 1, rune(Rune.values()[i]));
            assertEquals(costs[i], menu.cost());
            assertEquals(READY, menu.status(g.player));
            // Taking the result returns the inscribed gear, which goes back in for the next round.
            gear = carry(menu, RESULT_SLOT, ItemStack.f_41583_);
            assertEquals(i + 1, RuneData.runes(gear).size());
        }
        assertEquals(0, g.player.f_36078_);

        // full: no fourth rune, no result
        assertEquals(FULL, statusWith(menu, gear, rune(Rune.ALGIZ)));
        assertTrue(menu.f_38839_.get(RESULT_SLOT).m_7993_().m_41619_());

        // too few levels: the result shows but cannot be taken
        g.player.m_6749_(5);
        ItemStack one = new ItemStack(ModItems.MOON_SILVER_SWORD.get());
        RuneData.add(one, Rune.URUZ);
        // The sword has one rune, so the cost is 6, more than the 5 levels held.
        assertEquals(NO_XP, statusWith(menu, one, rune(Rune.ALGIZ)));
        assertTrue(carry(menu, RESULT_SLOT, ItemStack.f_41583_).m_41619_());
        assertEquals(5, g.player.f_36078_);
        assertEquals(1, RuneData.runes(menu.gear()).size());
    }

    /**
     * Clears both slots, puts the gear in when there is some and the rune after it, then reads the
     * status.
     */
    int statusWith(RuneAltarMenu menu, ItemStack gear, ItemStack rune) {
        carry(menu, 0, ItemStack.f_41583_);
        carry(menu, 1, ItemStack.f_41583_);
        if (!gear.m_41619_()) carry(menu, 0, gear);
        carry(menu, 1, rune);
        return menu.status(g.player);
    }
}
