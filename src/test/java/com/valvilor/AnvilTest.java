/*
 * Drives a real AnvilMenu through the player. It places an anvil, opens it by using it with an
 * empty hand, and clicks an enchanted, tagged, damaged Valvilor sword and three Moon Silver ingots
 * into the inputs. It then checks the lunar output, the cost, the level payment, the carried-over
 * enchantment and tag, the repair and the ingot use. Finally it sets the left input directly to
 * check which items have a lunar form and that an iron ingot yields nothing.
 */
package com.valvilor;

import static com.valvilor.registry.ModItems.*;
import static org.junit.jupiter.api.Assertions.*;

import com.valvilor.registry.ModEnchantments;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.inventory.AnvilMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

/** J33: the anvil turns a Valvilor tool and a Moon Silver ingot into its lunar tool. */
class AnvilTest {

    @Test
    void j33_anvilMakesLunarToolKeepingNbt() {
        Game g = Game.start();
        BlockPos pos = new BlockPos(2, -60, 0);
        g.level.m_46597_(pos, Blocks.ANVIL.m_49966_());
        // An empty hand makes useItemOn act on the anvil block, so the player's open menu becomes
        // the AnvilMenu that the cast below relies on.
        g.player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        g.player.useItemOn(pos, Direction.UP, InteractionHand.MAIN_HAND);
        AnvilMenu anvil = (AnvilMenu) g.player.f_36096_;

        ItemStack sword = new ItemStack(VALVILOR_SWORD.get());
        // The enchantment level 2, the Owner tag and damage 120 are each checked on the output, to
        // show that the conversion keeps the first two and clears the third.
        sword.enchant(ModEnchantments.VALVILOR_TOUCH.get(), 2);
        sword.m_41784_().m_128359_("Owner", "Dev");
        sword.m_41721_(120);
        g.player.m_150109_().m_6836_(0, sword);
        g.player.m_150109_().m_6836_(1, new ItemStack(MOON_SILVER_INGOT.get(), 3));
        for (int[] move : new int[][] {{30, 0}, {31, 1}}) { // hotbar slot -> left / right input
            // The first PICKUP click lifts the stack onto the cursor and the second puts it down,
            // so the two clicks must stay in this order.
            g.player.clickSlot(move[0], 0, ClickType.PICKUP);
            g.player.clickSlot(move[1], 0, ClickType.PICKUP);
        }
        assertSame(VALVILOR_SWORD_LUNAR.get(), anvil.f_38839_.get(2).m_7993_().m_41720_());
        // The sword-plus-ingot conversion costs 5 levels.
        assertEquals(5, anvil.getCost());

        // With 4 levels the output click takes nothing. After 3 more the player has 7, and paying
        // 5 leaves the 2 checked below.
        g.player.m_6749_(4);
        g.player.clickSlot(2, 0, ClickType.PICKUP);
        assertTrue(anvil.getCarried().m_41619_(), "4 levels are not enough");
        g.player.m_6749_(3);
        g.player.clickSlot(2, 0, ClickType.PICKUP);
        ItemStack out = anvil.getCarried();
        assertSame(VALVILOR_SWORD_LUNAR.get(), out.m_41720_());
        assertEquals(2, ModEnchantments.level(ModEnchantments.VALVILOR_TOUCH, out));
        assertEquals("Dev", out.m_41783_().m_128461_("Owner"));
        assertEquals(0, out.m_41773_(), "the lunar tool comes out repaired");
        assertEquals(2, g.player.f_36078_, "5 levels paid");
        assertTrue(anvil.f_38839_.get(0).m_7993_().m_41619_());
        // Only one of the three ingots is used, leaving 2 in the right input for the loop that
        // follows.
        assertEquals(2, anvil.f_38839_.get(1).m_7993_().m_41613_(), "one ingot used");

        // Each pair is a left input and its expected output. null means the item has no lunar
        // form, which covers an already-lunar sword and a Moon Silver sword. The right input still
        // holds the 2 leftover ingots.
        Supplier<?>[][] pairs = {{VALVILOR_PICKAXE, VALVILOR_PICKAXE_LUNAR}, {VALVILOR_AXE, VALVILOR_AXE_LUNAR},
                {VALVILOR_SHOVEL, VALVILOR_SHOVEL_LUNAR}, {VALVILOR_HOE, VALVILOR_HOE_LUNAR}, {VALVILOR_SWORD_LUNAR, null},
                {MOON_SILVER_SWORD, null}};
        for (Supplier<?>[] pair : pairs) {
            // Setting the slot directly skips the click path, yet the output slot is still
            // recomputed from the new input.
            anvil.f_38839_.get(0).m_5852_(new ItemStack((Item) pair[0].get()));
            assertSame(pair[1] == null ? Items.AIR : pair[1].get(), anvil.f_38839_.get(2).m_7993_().m_41720_());
        }
        anvil.f_38839_.get(0).m_5852_(new ItemStack(VALVILOR_SWORD.get()));
        // An iron ingot on the right must leave the output empty and the cost at 0.
        anvil.f_38839_.get(1).m_5852_(new ItemStack(Items.IRON_INGOT));
        assertTrue(anvil.f_38839_.get(2).m_7993_().m_41619_());
        assertEquals(0, anvil.getCost());
    }
}
