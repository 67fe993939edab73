// Stand-in for Minecraft's Inventory: the members Valvilor uses, plain behaviour.
package net.minecraft.world.entity.player;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.Nameable;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container, Nameable {
    public NonNullList<ItemStack> f_35974_;
    public NonNullList<ItemStack> f_35976_;
    public void m_36057_(ItemStack p0) { }
}
