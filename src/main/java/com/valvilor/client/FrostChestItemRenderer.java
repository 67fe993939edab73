package com.valvilor.client;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
public class FrostChestItemRenderer extends BlockEntityWithoutLevelRenderer {
    public FrostChestItemRenderer() { super(null, null); }
}
