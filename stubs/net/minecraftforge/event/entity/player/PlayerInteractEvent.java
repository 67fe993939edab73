// Stand-in for Forge's PlayerInteractEvent: the members Valvilor uses, plain behaviour.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class PlayerInteractEvent extends PlayerEvent {
    public InteractionHand getHand() { return null; }
    public ItemStack getItemStack() { return null; }
    public Level getLevel() { return null; }
    public void setCancellationResult(InteractionResult result) { }

    public static class RightClickItem extends PlayerInteractEvent {
    }

    public static class RightClickEmpty extends PlayerInteractEvent {
    }
}
