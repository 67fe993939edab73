package com.valvilor.client;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ChestMenu;
public class FrostChestScreen extends AbstractContainerScreen<ChestMenu> {
    public FrostChestScreen(ChestMenu m, Inventory i, Component t) { super(m, i, t); }
    public static FrostChestScreen frost(ChestMenu m, Inventory i, Component t) { return null; }
    public static FrostChestScreen reliquary(ChestMenu m, Inventory i, Component t) { return null; }
    public static FrostChestScreen abyssal(ChestMenu m, Inventory i, Component t) { return null; }
    public static FrostChestScreen pale(ChestMenu m, Inventory i, Component t) { return null; }
}
