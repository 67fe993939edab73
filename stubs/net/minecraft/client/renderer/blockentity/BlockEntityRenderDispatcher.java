// Stand-in for Minecraft's BlockEntityRenderDispatcher: the members Valvilor uses, plain behaviour.
package net.minecraft.client.renderer.blockentity;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

public class BlockEntityRenderDispatcher {
    private Map<BlockEntityType<?>, BlockEntityRenderer<?>> renderers = Map.of();

    public void createRenderers(Map<BlockEntityType<?>, BlockEntityRendererProvider<?>> providers) {
        BlockEntityRendererProvider.Context context = new BlockEntityRendererProvider.Context();
        Map<BlockEntityType<?>, BlockEntityRenderer<?>> made = new HashMap<>();
        providers.forEach((type, provider) -> made.put(type, provider.create(context)));
        renderers = made;
    }

    @SuppressWarnings("unchecked")
    public <E extends BlockEntity> BlockEntityRenderer<E> getRenderer(E blockEntity) {
        return (BlockEntityRenderer<E>) renderers.get(blockEntity.getType());
    }

    /**
     * Unlike Minecraft, this stub makes no camera-distance or shouldRender check and reads no
     * light from the level; it draws whenever a renderer is registered.
     */
    public <E extends BlockEntity> boolean render(E blockEntity, float partialTick, PoseStack pose, MultiBufferSource buffers, int light) {
        BlockEntityRenderer<E> renderer = getRenderer(blockEntity);
        if (renderer == null) return false;
        renderer.m_6922_(blockEntity, partialTick, pose, buffers, light, OverlayTexture.f_118083_);
        return true;
    }
}
