// Stand-in for Minecraft's AbstractContainerMenu: the members Valvilor uses, plain behaviour.
package net.minecraft.world.inventory;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;

public abstract class AbstractContainerMenu {
    public DataSlot m_38895_(DataSlot p0) { return null; }
    public Slot m_38897_(Slot p0) { return null; }
    public void m_38946_() { }
    public void m_150411_(Player p0, Container p1) { }
    public static int m_38918_(BlockEntity p0) { return 0; }
    public boolean m_38903_(ItemStack p0, int p1, int p2, boolean p3) { return false; }
    public ItemStack m_7648_(Player p0, int p1) { return null; }
    public void m_6877_(Player p0) { }
    public NonNullList<Slot> f_38839_;
    public void m_6199_(Container p0) { }
    public static boolean m_38889_(ContainerLevelAccess p0, Player p1, Block p2) { return false; }
    public boolean m_6875_(Player p0) { return false; }
    protected AbstractContainerMenu(MenuType<?> type, int containerId) { }
}
