package com.valvilor.client;

import com.valvilor.entity.SpiritWolf;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.model.DefaultedEntityGeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;
import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;

/**
 * GeckoLib renderer for the spirit wolves Skoll and Hati. Both use the Fenrir
 * model and animations at a smaller scale, with their own texture; they are
 * unchained, so the chain bone is always hidden. A glow layer lights them.
 */
public class SpiritWolfRenderer extends GeoEntityRenderer<SpiritWolf> {

	private static final ResourceLocation SKOLL = new ResourceLocation("valvilor", "textures/entity/skoll.png");
	private static final ResourceLocation HATI = new ResourceLocation("valvilor", "textures/entity/hati.png");

	public SpiritWolfRenderer(EntityRendererProvider.Context context) {
		// Both wolves share the Fenrir model and its animations. Only the texture chosen below
		// differs.
		super(context, new DefaultedEntityGeoModel<SpiritWolf>(new ResourceLocation("valvilor", "fenrir"), true) {
			@Override
			public ResourceLocation getTextureResource(SpiritWolf wolf) {
				// Every wolf that is not Skoll gets the Hati texture.
				return wolf.isSkoll() ? SKOLL : HATI;
			}
		});
		// This is 0.65 of the Fenrir model's size.
		this.withScale(0.65F);
		this.f_114477_ = 0.7f;
		addRenderLayer(new AutoGlowingGeoLayer<>(this));
	}

	@Override
	public void preRender(PoseStack pose, SpiritWolf e, BakedGeoModel model, @Nullable MultiBufferSource buffers, @Nullable VertexConsumer buffer, boolean isReRender, float partialTick, int light, int overlay, float r, float g, float b, float a) {
		// The bone is hidden before super, so it is already hidden when the model is drawn. A
		// model without a "chain" bone is left as it is.
		model.getBone("chain").ifPresent(bone -> bone.setHidden(true));
		super.preRender(pose, e, model, buffers, buffer, isReRender, partialTick, light, overlay, r, g, b, a);
	}

	@Override
	protected float getDeathMaxRotation(SpiritWolf entity) {
		// A dying wolf does not roll onto its side.
		return 0.0F;
	}
}
