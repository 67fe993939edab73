package com.valvilor;

import static org.junit.jupiter.api.Assertions.*;

import com.valvilor.registry.ModCreativeTabs;
import com.valvilor.registry.ModEnchantments;
import com.valvilor.registry.ModItems;

import java.util.HashSet;
import java.util.List;
import java.util.Map;

import net.minecraft.world.item.EnchantedBookItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraftforge.registries.RegistryObject;

import org.junit.jupiter.api.Test;

/** J03: the creative tab lists the ordered items, then the other items except the toxic orb, then max-level books. */
class CreativeTabTest {

    @Test
    void j03_creativeTabOrderedItemsThenRestThenBooks() {
        Game.start();
        List<ItemStack> tab = ModCreativeTabs.MAIN.get().buildContents();
        // Enchanted books are filtered out, so this list holds only the mod's items.
        List<Item> items = tab.stream().map(ItemStack::m_41720_).filter(i -> i != Items.ENCHANTED_BOOK).toList();
        List<Item> registered = ModItems.ITEMS.getEntries().stream().map(RegistryObject::get).toList();

        // every item but the toxic orb, once each
        assertEquals(registered.size() - 1, items.size());
        assertEquals(items.size(), new HashSet<>(items).size());
        assertFalse(items.contains(ModItems.TOXIC_ORB.get()));

        // the explicit order (ore, raw, ingot, ... spawn eggs); every item but the orb is in it, so no rest follows
        assertEquals(List.of(ModItems.VALVILOR_ORE.get(), ModItems.RAW_VALVILOR.get(), ModItems.VALVILOR_INGOT.get()),
                items.subList(0, 3));
        assertEquals(ModItems.KRYZTHAR_SPAWN_EGG.get(), items.get(items.size() - 1));

        // then one book per Valvilor enchantment at its max level, in registration order
        List<ItemStack> books = tab.subList(items.size(), tab.size());
        List<RegistryObject<Enchantment>> enchantments = ModEnchantments.ENCHANTMENTS.getEntries().stream().toList();
        assertEquals(enchantments.size(), books.size());
        for (int i = 0; i < books.size(); i++) {
            Enchantment e = enchantments.get(i).get();
            // Each book holds exactly one enchantment, at the level the class comment calls max.
            assertEquals(Map.of(e, e.m_6586_()),
                    EnchantmentHelper.deserializeEnchantments(EnchantedBookItem.getEnchantments(books.get(i))));
        }
    }
}
