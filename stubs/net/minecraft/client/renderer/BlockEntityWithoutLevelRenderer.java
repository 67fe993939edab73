// Stand-in for Minecraft's BlockEntityWithoutLevelRenderer: the members Valvilor uses, plain behaviour.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.server.packs.resources.ResourceManagerReloadListener;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

public class BlockEntityWithoutLevelRenderer implements ResourceManagerReloadListener {
    public void m_108829_(ItemStack p0, ItemDisplayContext p1, PoseStack p2, MultiBufferSource p3, int p4, int p5) { }
    public BlockEntityWithoutLevelRenderer(BlockEntityRenderDispatcher dispatcher, EntityModelSet modelSet) { }
}
