// Stand-in for Minecraft's ContainerHelper: the members Valvilor uses, plain behaviour.
package net.minecraft.world;

import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

public class ContainerHelper {
    public static void m_18980_(CompoundTag p0, NonNullList<ItemStack> p1) { }
    public static CompoundTag m_18973_(CompoundTag p0, NonNullList<ItemStack> p1) { return null; }
}
