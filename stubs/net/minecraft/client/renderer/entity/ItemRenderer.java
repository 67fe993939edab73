// Stand-in for Minecraft's ItemRenderer: the members Valvilor uses, plain behaviour.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import org.joml.Matrix4f;

public class ItemRenderer {
    public static VertexConsumer m_115222_(MultiBufferSource buffers, RenderType type, boolean isItem, boolean foil) {
        // isItem is ignored here, so foil always adds the plain glint type; Minecraft picks an
        // entity glint when isItem is false.
        return foil ? VertexConsumer.both(buffers.m_6299_(RenderType.glint()), buffers.m_6299_(type)) : buffers.m_6299_(type);
    }

    /**
     * This stub draws one flat unit square, or hands off to a custom renderer, in place of the
     * item's baked model.
     */
    public void renderStatic(ItemStack stack, ItemDisplayContext context, int light, int overlay, PoseStack pose, MultiBufferSource buffers, Level level, int seed) {
        if (stack.m_41619_()) return;
        BlockEntityWithoutLevelRenderer custom = IClientItemExtensions.of(stack).getCustomRenderer();
        if (custom != null) {
            pose.m_85836_();
            pose.m_252880_(-0.5F, -0.5F, -0.5F);
            custom.m_108829_(stack, context, pose, buffers, light, overlay);
            pose.m_85849_();
        } else {
            if (stack.m_41790_()) renderFlat(pose, m_115222_(buffers, RenderType.m_110452_(TextureAtlas.f_118259_), true, true), light, overlay);
            else renderFlat(pose, buffers, light, overlay);
        }
    }

    public void renderFlat(PoseStack pose, MultiBufferSource buffers, int light, int overlay) {
        renderFlat(pose, buffers.m_6299_(RenderType.m_110452_(TextureAtlas.f_118259_)), light, overlay);
    }

    private static void renderFlat(PoseStack pose, VertexConsumer buffer, int light, int overlay) {
        Matrix4f m = pose.m_85850_().m_252922_();
        float[][] corners = {{-0.5F, -0.5F}, {0.5F, -0.5F}, {0.5F, 0.5F}, {-0.5F, 0.5F}};
        for (float[] c : corners)
            buffer.m_252986_(m, c[0], c[1], 0F).m_6122_(255, 255, 255, 255).m_7421_(c[0] + 0.5F, 0.5F - c[1]).m_86008_(overlay).m_85969_(light)
                    .m_252939_(pose.m_85850_().m_252943_(), 0F, 0F, 1F).m_5752_();
    }
}
