// Stand-in for Minecraft's BlockEntityRenderer: the members Valvilor uses, plain behaviour.
package net.minecraft.client.renderer.blockentity;

import net.minecraft.world.level.block.entity.BlockEntity;

public interface BlockEntityRenderer<T extends net.minecraft.world.level.block.entity.BlockEntity> {
}
