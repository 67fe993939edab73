// Stand-in for Forge's RenderHandEvent: the members Valvilor uses, plain behaviour.
package net.minecraftforge.client.event;

import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.Event;

public class RenderHandEvent extends Event {
    public ItemStack getItemStack() { return null; }
}
