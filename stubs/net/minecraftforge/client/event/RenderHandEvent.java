// Stand-in for Forge's RenderHandEvent: the members Valvilor uses, plain behaviour.
package net.minecraftforge.client.event;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

@Cancelable
public class RenderHandEvent extends Event {
    private final InteractionHand hand;
    private final ItemStack stack;

    public RenderHandEvent(InteractionHand hand, ItemStack stack) {
        this.hand = hand;
        this.stack = stack;
    }

    public InteractionHand getHand() { return hand; }
    public ItemStack getItemStack() { return stack; }
}
