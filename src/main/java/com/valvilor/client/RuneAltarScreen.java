package com.valvilor.client;
import com.valvilor.menu.RuneAltarMenu;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
public class RuneAltarScreen extends AbstractContainerScreen<RuneAltarMenu> {
    public RuneAltarScreen(RuneAltarMenu m, Inventory i, Component t) { super(m, i, t); }
}
