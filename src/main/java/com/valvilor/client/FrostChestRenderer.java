package com.valvilor.client;
import com.valvilor.block.FrostChestBlockEntity;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
public class FrostChestRenderer implements BlockEntityRenderer<FrostChestBlockEntity> {
}
