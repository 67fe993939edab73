// Stand-in for Minecraft's ChestMenu: the members Valvilor uses, plain behaviour.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;

public class ChestMenu extends AbstractContainerMenu {
    public Container m_39261_() { return null; }
    public ChestMenu(MenuType<?> type, int containerId, Inventory playerInventory, Container container, int rows) { super(type, containerId); }
}
