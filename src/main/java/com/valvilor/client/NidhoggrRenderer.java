/*
 * Draws the Nidhoggr through GeckoLib, choosing its texture from the entity's phase and scaling
 * the model by the fixed SCALE factor with a fixed shadow size. On every render, preRender hides
 * the saddle bone and shows the spine bones before handing off to GeckoLib. applyRotations pitches
 * the body about a raised pivot, and the death tilt is turned off. An emissive overlay layer is
 * drawn over the base model.
 */
package com.valvilor.client;

import com.valvilor.entity.Nidhoggr;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.model.DefaultedEntityGeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;
import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;

/**
 * GeckoLib renderer for the Nidhoggr. Uses the enraged texture from phase 3
 * on, pitches the body along its travel slope, and adds an emissive overlay
 * layer.
 */
public class NidhoggrRenderer extends GeoEntityRenderer<Nidhoggr> {
    public NidhoggrRenderer(EntityRendererProvider.Context context) {
        super(context, new DefaultedEntityGeoModel<Nidhoggr>(
                new ResourceLocation("valvilor", "nidhoggr"), false) {
            @Override
            public ResourceLocation getTextureResource(Nidhoggr e) {
                // Phases 3 and above use the enraged texture; phase 2 or lower uses the normal
                // one.
                return e.getPhase() >= 3 ? ENRAGED : NORMAL;
            }
        });
        this.withScale(SCALE);
        // Unlike the drake renderer, this size is never recomputed per frame, so the shadow stays
        // at 4.0 whatever the scale.
        this.f_114477_ = 4.0F;
        // emissive overlay layer
        addRenderLayer(new AutoGlowingGeoLayer<Nidhoggr>(this));
    }

    /**
     * Pitch the whole dragon by its interpolated body pitch. Pivots about the
     * body centre and is skipped when dead.
     */
    @Override
    protected void applyRotations(Nidhoggr entity, PoseStack poseStack, float ageInTicks,
                                  float rotationYaw, float partialTick) {
        super.applyRotations(entity, poseStack, ageInTicks, rotationYaw, partialTick);
        // Same blend as the drake: partialTick 0.5 between pitches 4 and 10 gives 7.
        float pitch = Mth.m_14179_(partialTick, entity.bodyPitchO, entity.bodyPitch);
        if (Math.abs(pitch) > 0.01F && !entity.m_21224_()) {
            // pivot about the body centre: rotate, then un-translate
            poseStack.m_252880_(0.0F, 1.75F, 0.0F);
            // The translation pair around this rotation makes it turn about a point 1.75 above the
            // origin, not about the feet.
            poseStack.m_252781_(Axis.f_252529_.m_252977_(-pitch));
            poseStack.m_252880_(0.0F, -1.75F, 0.0F);
        }
    }

    @Override
    public RenderType getRenderType(Nidhoggr animatable, ResourceLocation texture,
                                    @Nullable MultiBufferSource bufferSource, float partialTick) {
        return RenderType.m_110473_(texture);
    }

    @Override
    protected float getDeathMaxRotation(Nidhoggr entity) {
        // A maximum of zero degrees stops the body from tipping over while it dies.
        return 0.0F;
    }


    /**
     * Public so other code can read the same size factor that the constructor passes to withScale.
     */
    public static final float SCALE = 2.2F;

    private static final ResourceLocation NORMAL =
            new ResourceLocation("valvilor", "textures/entity/nidhoggr.png");
    private static final ResourceLocation ENRAGED =
            new ResourceLocation("valvilor", "textures/entity/nidhoggr_enraged.png");

    @Override
    public void preRender(PoseStack poseStack, Nidhoggr entity, BakedGeoModel model,
                          @Nullable MultiBufferSource bufferSource, @Nullable VertexConsumer buffer,
                          boolean isReRender, float partialTick, int packedLight,
                          int packedOverlay, float r, float g, float b, float a) {
        // Nidhoggr has no saddle: always hide it and always show the spine bones.
        model.getBone("saddle").ifPresent(bone -> bone.setHidden(true));
        // These are the nine spine names the drake renderer hides when saddled. They are shown on
        // every call, so no hidden state can linger from an earlier render of the same bones.
        for (String boneName : new String[]{
                "spine_b0", "spine_b0_l", "spine_b0_r",
                "spine_b1", "spine_b1_l", "spine_b1_r",
                "spine_b2", "spine_b2_l", "spine_b2_r"}) {
            model.getBone(boneName).ifPresent(bone -> bone.setHidden(false));
        }
        super.preRender(poseStack, entity, model, bufferSource, buffer, isReRender,
                partialTick, packedLight, packedOverlay, r, g, b, a);
    }
}
