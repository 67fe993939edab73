// Stand-in for Minecraft's ResultContainer: the members Valvilor uses, plain behaviour.
package net.minecraft.world.inventory;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class ResultContainer implements Container {
    private final NonNullList<ItemStack> items = NonNullList.m_122780_(1, ItemStack.f_41583_);

    @Override public int m_6643_() { return 1; }
    @Override public boolean isEmpty() { return items.get(0).m_41619_(); }
    @Override public ItemStack m_8020_(int slot) { return items.get(0); }
    @Override public ItemStack m_7407_(int slot, int count) { return ContainerHelper.takeItem(items, 0); }
    @Override public ItemStack removeItemNoUpdate(int slot) { return ContainerHelper.takeItem(items, 0); }
    @Override public void m_6836_(int slot, ItemStack stack) { items.set(0, stack); }
    @Override public void m_6596_() { }
    @Override public boolean stillValid(Player player) { return true; }
    @Override public void clearContent() { items.set(0, ItemStack.f_41583_); }
}
