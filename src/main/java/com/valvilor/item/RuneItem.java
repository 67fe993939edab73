/*
 * Item tied to one Rune whose tooltip is built entirely from translation keys derived from
 * rune.id, with no per-stack data read.
 */
package com.valvilor.item;

import com.valvilor.rune.Rune;
import com.valvilor.rune.RuneData;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

/**
 * A collectible rune. Tooltip shows the meaning plus what it is good for in
 * gear: a simple tutorial baked into each rune's lang entries.
 */
public class RuneItem extends Item {

    /**
     * Fixed at construction; read both by rune() and by the tooltip.
     */
    private final Rune rune;

    public RuneItem(Rune rune, Properties properties) {
        super(properties);
        this.rune = rune;
    }

    public Rune rune() {
        return rune;
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        // Shared prefix for the four detail lines: an id of <id> yields rune.valvilor.<id>.tool,
        // .armor, .active and .set.
        String key = "rune.valvilor." + rune.id;
        tooltip.add(Component.m_237115_("rune.valvilor.meaning." + rune.id)
                .m_130944_(ChatFormatting.GRAY, ChatFormatting.ITALIC));

        // Each detail line is a coloured label component with the gray value component appended to
        // it.
        tooltip.add(Component.m_237115_("rune.valvilor.label.tool")
                .m_130940_(ChatFormatting.AQUA)
                .m_7220_(Component.m_237115_(key + ".tool").m_130940_(ChatFormatting.GRAY)));
        tooltip.add(Component.m_237115_("rune.valvilor.label.armor")
                .m_130940_(ChatFormatting.AQUA)
                .m_7220_(Component.m_237115_(key + ".armor").m_130940_(ChatFormatting.GRAY)));
        tooltip.add(Component.m_237115_("rune.valvilor.label.active")
                .m_130940_(ChatFormatting.GOLD)
                .m_7220_(Component.m_237115_(key + ".active").m_130940_(ChatFormatting.GRAY)));
        // The only line that takes an argument: RuneData.SET_THRESHOLD is passed into the label
        // translation.
        tooltip.add(Component.m_237110_("rune.valvilor.label.set", RuneData.SET_THRESHOLD)
                .m_130940_(ChatFormatting.LIGHT_PURPLE)
                .m_7220_(Component.m_237115_(key + ".set").m_130940_(ChatFormatting.GRAY)));

        // Closing line, the same for every rune.
        tooltip.add(Component.m_237115_("rune.valvilor.how").m_130940_(ChatFormatting.DARK_GRAY));
    }
}
