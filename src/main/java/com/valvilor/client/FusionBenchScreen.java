package com.valvilor.client;
import com.valvilor.menu.FusionBenchMenu;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
public class FusionBenchScreen extends AbstractContainerScreen<FusionBenchMenu> {
    public FusionBenchScreen(FusionBenchMenu m, Inventory i, Component t) { super(m, i, t); }
}
