// Stand-in for Minecraft's Slot: the members Valvilor uses, plain behaviour.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class Slot {
    public ItemStack m_7993_() { return null; }
    public int m_6641_() { return 0; }
    public boolean m_6657_() { return false; }
    public boolean m_8010_(Player p0) { return false; }
    public boolean m_5857_(ItemStack p0) { return false; }
    public void m_40234_(ItemStack p0, ItemStack p1) { }
    public void m_142406_(Player p0, ItemStack p1) { }
    public void m_5852_(ItemStack p0) { }
    public void m_6654_() { }
    public Slot(Container container, int slot, int x, int y) { }
}
