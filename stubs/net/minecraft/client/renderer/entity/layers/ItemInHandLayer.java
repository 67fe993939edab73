// Stand-in for Minecraft's ItemInHandLayer: draws the held items at the humanoid's hands.
package net.minecraft.client.renderer.entity.layers;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

public class ItemInHandLayer<T extends LivingEntity, M extends HumanoidModel<T>> extends RenderLayer<T, M> {
    private final ItemRenderer itemRenderer;

    public ItemInHandLayer(RenderLayerParent<T, M> renderer, ItemRenderer itemRenderer) {
        super(renderer);
        this.itemRenderer = itemRenderer;
    }

    public void m_6494_(PoseStack pose, MultiBufferSource buffers, int light, T entity, float limbSwing, float limbSwingAmount,
            float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
        for (InteractionHand hand : InteractionHand.values()) {
            ItemStack stack = entity.m_21120_(hand);
            if (stack.m_41619_()) continue;
            // The main hand always goes on the right arm here, whereas Minecraft goes by the
            // entity's main arm.
            boolean right = hand == InteractionHand.MAIN_HAND;
            pose.m_85836_();
            (right ? m_117386_().f_102811_ : m_117386_().f_102812_).translateAndRotate(pose);
            pose.m_252781_(Axis.f_252529_.m_252977_(-90F));
            pose.m_252781_(Axis.f_252436_.m_252977_(180F));
            pose.m_252880_((right ? -1F : 1F) / 16F, 0.125F, -0.625F);
            itemRenderer.renderStatic(stack, right ? ItemDisplayContext.THIRD_PERSON_RIGHT_HAND : ItemDisplayContext.THIRD_PERSON_LEFT_HAND,
                    light, OverlayTexture.f_118083_, pose, buffers, entity.m_9236_(), entity.m_19879_());
            pose.m_85849_();
        }
    }
}
