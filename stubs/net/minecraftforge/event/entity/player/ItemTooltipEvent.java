// Stand-in for Forge's ItemTooltipEvent: the members Valvilor uses, plain behaviour.
package net.minecraftforge.event.entity.player;

import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

public class ItemTooltipEvent extends PlayerEvent {
    public ItemStack getItemStack() { return null; }
    public List<Component> getToolTip() { return null; }
    public TooltipFlag getFlags() { return null; }
}
