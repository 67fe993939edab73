package com.valvilor;

import static com.valvilor.registry.ModItems.*;
import static org.junit.jupiter.api.Assertions.*;

import com.valvilor.registry.ModEnchantments;

import java.util.function.Supplier;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.AnvilUpdateEvent;

import org.junit.jupiter.api.Test;

/** J33: the anvil turns a Valvilor tool and a Moon Silver ingot into its lunar tool. */
class AnvilTest {

    /** What the anvil's result slot shows: Forge posts AnvilUpdateEvent whenever the two inputs change. */
    static AnvilUpdateEvent anvil(Game g, ItemStack left, ItemStack right) {
        AnvilUpdateEvent event = new AnvilUpdateEvent(left, right, "", 0, g.player);
        assertFalse(MinecraftForge.EVENT_BUS.post(event));
        return event;
    }

    @Test
    void j33_anvilMakesLunarToolKeepingNbt() {
        Game g = Game.start();
        ItemStack sword = new ItemStack(VALVILOR_SWORD.get());
        sword.enchant(ModEnchantments.VALVILOR_TOUCH.get(), 2);
        sword.m_41784_().m_128359_("Owner", "Dev");
        sword.m_41721_(120);
        AnvilUpdateEvent e = anvil(g, sword, new ItemStack(MOON_SILVER_INGOT.get(), 3));
        ItemStack out = e.getOutput();
        assertSame(VALVILOR_SWORD_LUNAR.get(), out.m_41720_());
        assertEquals(2, ModEnchantments.level(ModEnchantments.VALVILOR_TOUCH, out));
        assertEquals("Dev", out.m_41783_().m_128461_("Owner"));
        assertEquals(0, out.m_41773_(), "the lunar tool comes out repaired");
        assertEquals(5, e.getCost());
        assertEquals(1, e.getMaterialCost());
        assertEquals(120, sword.m_41773_(), "the input is left as it was");

        Supplier<?>[][] pairs = {{VALVILOR_PICKAXE, VALVILOR_PICKAXE_LUNAR}, {VALVILOR_AXE, VALVILOR_AXE_LUNAR},
                {VALVILOR_SHOVEL, VALVILOR_SHOVEL_LUNAR}, {VALVILOR_HOE, VALVILOR_HOE_LUNAR}};
        for (Supplier<?>[] pair : pairs)
            assertSame(pair[1].get(), anvil(g, new ItemStack((Item) pair[0].get()), new ItemStack(MOON_SILVER_INGOT.get())).getOutput().m_41720_());

        assertTrue(anvil(g, new ItemStack(VALVILOR_SWORD.get()), new ItemStack(Items.IRON_INGOT)).getOutput().m_41619_());
        assertTrue(anvil(g, new ItemStack(VALVILOR_SWORD_LUNAR.get()), new ItemStack(MOON_SILVER_INGOT.get())).getOutput().m_41619_());
        assertTrue(anvil(g, new ItemStack(MOON_SILVER_SWORD.get()), new ItemStack(MOON_SILVER_INGOT.get())).getOutput().m_41619_());
    }
}
