// Stand-in for Minecraft's AbstractContainerScreen: the members Valvilor uses, plain behaviour.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;

public abstract class AbstractContainerScreen<T extends net.minecraft.world.inventory.AbstractContainerMenu> extends Screen implements MenuAccess<T> {
    public AbstractContainerScreen(T menu, Inventory playerInventory, Component title) { super(title); }
}
