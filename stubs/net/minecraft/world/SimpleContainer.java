// Stand-in for Minecraft's SimpleContainer: the members Valvilor uses, plain behaviour.
package net.minecraft.world;

import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class SimpleContainer implements Container {
    private final NonNullList<ItemStack> items;

    public SimpleContainer(int size) { this.items = NonNullList.m_122780_(size, ItemStack.f_41583_); }

    @Override public int m_6643_() { return items.size(); }
    @Override public boolean isEmpty() { return items.stream().allMatch(ItemStack::m_41619_); }
    @Override public ItemStack m_8020_(int slot) { return slot >= 0 && slot < items.size() ? items.get(slot) : ItemStack.f_41583_; }

    @Override
    public ItemStack m_7407_(int slot, int count) {
        ItemStack out = ContainerHelper.removeItem(items, slot, count);
        if (!out.m_41619_()) m_6596_();
        return out;
    }

    @Override
    public ItemStack removeItemNoUpdate(int slot) { return ContainerHelper.takeItem(items, slot); }

    @Override
    public void m_6836_(int slot, ItemStack stack) {
        items.set(slot, stack);
        if (!stack.m_41619_() && stack.m_41613_() > getMaxStackSize()) stack.setCount(getMaxStackSize());
        m_6596_();
    }

    /**
     * Nothing is notified here; Minecraft's SimpleContainer calls each added listener when its
     * contents change.
     */
    @Override public void m_6596_() { }
    @Override public boolean stillValid(Player player) { return true; }
    @Override public void clearContent() { items.replaceAll(s -> ItemStack.f_41583_); m_6596_(); }
}
