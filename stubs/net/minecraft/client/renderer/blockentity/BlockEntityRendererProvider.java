// Stand-in for Minecraft's BlockEntityRendererProvider: the members Valvilor uses, plain behaviour.
package net.minecraft.client.renderer.blockentity;

import net.minecraft.world.level.block.entity.BlockEntity;

@FunctionalInterface
public interface BlockEntityRendererProvider<T extends BlockEntity> {
    BlockEntityRenderer<T> create(BlockEntityRendererProvider.Context context);

    /**
     * Carries nothing, unlike Minecraft's.
     */
    public static class Context {
    }
}
