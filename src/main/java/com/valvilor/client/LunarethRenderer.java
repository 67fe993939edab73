/*
 * Renders Lunareth through GeckoLib's GeoEntityRenderer, using a nested defaulted model and an
 * AutoGlowingGeoLayer. The model swaps in an amethyst texture when isAmethyst is true and hides
 * its saddle bone unless m_6254_ is true. The render method scales entities with m_6162_ true to
 * 0.6 around the super call.
 */
package com.valvilor.client;

import com.valvilor.entity.Lunareth;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.core.animatable.model.CoreGeoBone;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.DefaultedEntityGeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;
import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;

public class LunarethRenderer extends GeoEntityRenderer<Lunareth> {
    public LunarethRenderer(EntityRendererProvider.Context context) {
        super(context, new Model());
        // This is the same field MeteorRenderer sets to 0 for no shadow; here it is 0.8.
        this.f_114477_ = 0.8F;
        addRenderLayer(new AutoGlowingGeoLayer<>(this));
    }

    @Override
    public void m_7392_(Lunareth entity, float entityYaw, float partialTick, PoseStack poseStack,
                        MultiBufferSource bufferSource, int packedLight) {
        // The m_85836_/m_85849_ pair brackets the scale and the super call, so the 0.6 factor
        // stays inside this entity's render.
        poseStack.m_85836_();
        if (entity.m_6162_()) {
            poseStack.m_85841_(0.6F, 0.6F, 0.6F);
        }
        super.m_7392_(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
        poseStack.m_85849_();
    }

    public static class Model extends DefaultedEntityGeoModel<Lunareth> {
        public Model() {
            super(new ResourceLocation("valvilor", "lunareth"), true);
        }

        private static final ResourceLocation AMETHYST =
                new ResourceLocation("valvilor", "textures/entity/lunareth_amethyst.png");

        @Override
        public ResourceLocation getTextureResource(Lunareth animatable) {
            // Amethyst entities get the fixed texture; all others use the defaulted model's own
            // texture.
            return animatable.isAmethyst() ? AMETHYST : super.getTextureResource(animatable);
        }

        @Override
        public void setCustomAnimations(Lunareth animatable, long instanceId,
                                        AnimationState<Lunareth> animationState) {
            super.setCustomAnimations(animatable, instanceId, animationState);
            // The bone is looked up by name on every animation pass; the null check lets a model
            // without a "saddle" bone render without error.
            CoreGeoBone saddle = getAnimationProcessor().getBone("saddle");
            if (saddle != null) {
                // The saddle is hidden exactly when m_6254_ is false.
                saddle.setHidden(!animatable.m_6254_());
            }
        }
    }
}
