// Stand-in for Forge's AnvilUpdateEvent: the members Valvilor uses, plain behaviour.
package net.minecraftforge.event;

import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.Event;

public class AnvilUpdateEvent extends Event {
    public ItemStack getLeft() { return null; }
    public ItemStack getRight() { return null; }
    public void setOutput(ItemStack output) { }
    public void setCost(long cost) { }
    public void setMaterialCost(int materialCost) { }
}
