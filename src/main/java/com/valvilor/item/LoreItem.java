package com.valvilor.item;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

/**
 * A plain collectible whose tooltip tells a bit of lore: a gold title line
 * {@code tooltip.valvilor.<key>} and a grey {@code tooltip.valvilor.<key>.desc}.
 */
public class LoreItem extends Item {

    private final String key;

    public LoreItem(String key, Properties properties) {
        super(properties);
        this.key = key;
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237115_("tooltip.valvilor." + key).m_130940_(ChatFormatting.GOLD));
        tooltip.add(Component.m_237115_("tooltip.valvilor." + key + ".desc").m_130940_(ChatFormatting.GRAY));
    }
}
