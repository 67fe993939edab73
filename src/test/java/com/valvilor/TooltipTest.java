/*
 * Builds tooltips as the client does, for the client's player with the normal flag, and compares
 * the text of each line. In these runs lines come out as raw translation keys, with any arguments
 * in brackets, so the asserts match strings such as rune_sockets[2, 3]. Lines are checked by
 * position, with the item's name at index 0.
 */
package com.valvilor;

import static com.valvilor.registry.ModItems.*;
import static org.junit.jupiter.api.Assertions.*;

import com.valvilor.rune.Rune;
import com.valvilor.rune.RuneData;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;

import org.junit.jupiter.api.Test;

/** J30: tooltips as the client builds them for its player (the item's lines, then Forge's ItemTooltipEvent). */
class TooltipTest {

    static List<String> tooltip(ItemStack stack) {
        return stack.getTooltipLines(Minecraft.m_91087_().f_91074_, TooltipFlag.NORMAL).stream().map(Component::getString).toList();
    }

    static List<String> tooltip(Item item) {
        return tooltip(new ItemStack(item));
    }

    @Test
    void j30_loreRuneSocketAndLoreLinesOnValvilorItems() {
        Game.start();
        List<String> fang = tooltip(FENRIR_FANG.get());
        // Indexes 1 and 2 come right after the name line.
        assertEquals(List.of("tooltip.valvilor.fenrir_fang", "tooltip.valvilor.fenrir_fang.desc"), fang.subList(1, 3));

        ItemStack spear = new ItemStack(MOON_SILVER_SPEAR.get());
        RuneData.add(spear, Rune.ISA);
        RuneData.add(spear, Rune.TIWAZ);
        List<String> lines = tooltip(spear);
        // The socket line's arguments are runes set and sockets in total, here 2 of 3.
        int at = lines.indexOf("tooltip.valvilor.rune_sockets[2, 3]");
        assertTrue(at > 0, lines.toString());
        // One line for each rune in the order added, then the hint about the active ability.
        assertEquals(List.of("  ◆ rune.valvilor.isa", "  ◆ rune.valvilor.tiwaz", "tooltip.valvilor.rune_active_hint"),
                lines.subList(at + 1, at + 4));

        List<String> bite = tooltip(FENRIR_BITE.get());
        // The lore lines are the last two of the tooltip.
        assertEquals(List.of("tooltip.valvilor.fenrir_bite.1", "tooltip.valvilor.fenrir_bite.2"), bite.subList(bite.size() - 2, bite.size()));
    }

    @Test
    void socketLinesOnlyOnSocketableGearAndNoneOnOtherMods() {
        Game.start();
        List<String> empty = tooltip(MOON_SILVER_SPEAR.get());
        assertTrue(empty.contains("tooltip.valvilor.rune_sockets[0, 3]"));
        assertFalse(empty.contains("tooltip.valvilor.rune_active_hint"), "no hint without runes");
        assertTrue(tooltip(FENRIR_FANG.get()).stream().noneMatch(l -> l.contains("rune")));
        // Numbered lore lines stop at the first missing key, so a fourth line never appears.
        assertFalse(tooltip(FENRIR_BITE.get()).contains("tooltip.valvilor.fenrir_bite.4"), "lore lines stop at the first missing one");
        // Only the name line, with nothing added by this code's tooltip handling.
        assertEquals(1, tooltip(Items.IRON_SWORD).size(), "vanilla items get only their name");
    }
}
