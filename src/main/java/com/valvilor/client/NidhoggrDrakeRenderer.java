/*
 * Draws the Nidhoggr drake through GeckoLib from fixed model, texture and animation resources,
 * with an emissive overlay layer. Before each render, preRender syncs bone visibility to the
 * saddle state and sets the model and shadow size from the entity's model scale. applyRotations
 * then adds a pitch about a raised pivot on top of the library's standard rotations.
 */
package com.valvilor.client;

import com.valvilor.entity.NidhoggrDrake;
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
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;
import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;

/**
 * GeckoLib renderer for the Nidhoggr drake. A saddled drake shows the saddle
 * bone and hides the spine bones it covers; an unsaddled one does the reverse.
 */
public class NidhoggrDrakeRenderer extends GeoEntityRenderer<NidhoggrDrake> {
    private static final ResourceLocation GEO =
            new ResourceLocation("valvilor", "geo/entity/nidhoggr.geo.json");
    private static final ResourceLocation TEX =
            new ResourceLocation("valvilor", "textures/entity/nidhoggr.png");
    private static final ResourceLocation ANIM =
            new ResourceLocation("valvilor", "animations/entity/nidhoggr.animation.json");

    /**
     * Spine bones that appear only when the drake is unsaddled; preRender sets each one's hidden
     * flag to the saddle state, opposite to the saddle bone.
     */
    private static final String[] SADDLE_HIDES = {
            "spine_b0", "spine_b0_l", "spine_b0_r",
            "spine_b1", "spine_b1_l", "spine_b1_r",
            "spine_b2", "spine_b2_l", "spine_b2_r"};

    public NidhoggrDrakeRenderer(EntityRendererProvider.Context context) {
        super(context, new GeoModel<>() {
            @Override public ResourceLocation getModelResource(NidhoggrDrake e) { return GEO; }
            @Override public ResourceLocation getTextureResource(NidhoggrDrake e) { return TEX; }
            @Override public ResourceLocation getAnimationResource(NidhoggrDrake e) { return ANIM; }
        });
        // Only an initial value, since preRender replaces it on every frame with 1.4 times the
        // model scale.
        this.f_114477_ = 1.2F;
        // emissive overlay layer
        addRenderLayer(new AutoGlowingGeoLayer<>(this));
    }

    @Override
    public void preRender(PoseStack poseStack, NidhoggrDrake entity, BakedGeoModel model,
                          @Nullable MultiBufferSource bufferSource, @Nullable VertexConsumer buffer,
                          boolean isReRender, float partialTick, int packedLight,
                          int packedOverlay, float r, float g, float b, float a) {
        boolean saddled = entity.m_6254_();
        // Visibility is set on every call instead of once, so a flag left over from an earlier
        // render of the same bones cannot carry over. Any bone name absent from the model is
        // skipped by ifPresent.
        model.getBone("saddle").ifPresent(bone -> bone.setHidden(!saddled));
        for (String boneName : SADDLE_HIDES) {
            model.getBone(boneName).ifPresent(bone -> bone.setHidden(saddled));
        }
        // scale the model and its shadow by the entity's model scale
        float s = entity.modelScale();
        this.scaleWidth = s;
        this.scaleHeight = s;
        // Shadow size follows the scale, for example a model scale of 0.5 gives 1.4 × 0.5 = 0.7.
        this.f_114477_ = 1.4F * s;
        super.preRender(poseStack, entity, model, bufferSource, buffer, isReRender,
                partialTick, packedLight, packedOverlay, r, g, b, a);
    }

    /**
     * Pitch the whole drake by its interpolated body pitch. Pivots about the
     * body centre, skipped when dead.
     */
    @Override
    protected void applyRotations(NidhoggrDrake entity, PoseStack poseStack, float ageInTicks,
                                  float rotationYaw, float partialTick) {
        super.applyRotations(entity, poseStack, ageInTicks, rotationYaw, partialTick);
        // Blends last tick's pitch with the current one by partialTick, for example 0.25 between 0
        // and 8 gives 2.
        float pitch = Mth.m_14179_(partialTick, entity.bodyPitchO, entity.bodyPitch);
        // Pitches within 0.01 of zero, and any drake that is dead or dying, get no extra rotation.
        if (Math.abs(pitch) > 0.01F && !entity.m_21224_()) {
            // pivot about the body centre: rotate, then un-translate
            poseStack.m_252880_(0.0F, 1.75F, 0.0F);
            poseStack.m_252781_(Axis.f_252529_.m_252977_(-pitch));
            poseStack.m_252880_(0.0F, -1.75F, 0.0F);
        }
    }

    @Override
    public RenderType getRenderType(NidhoggrDrake animatable, ResourceLocation texture,
                                    @Nullable MultiBufferSource bufferSource, float partialTick) {
        // The render type is built from whichever texture GeckoLib passes in.
        return RenderType.m_110473_(texture);
    }
}
