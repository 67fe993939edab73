/*
 * Renders Fenrir through GeckoLib using a model resolved from the "fenrir" resource name, with an
 * auto-glowing layer added at construction. Before each render, the chain bone is forced visible.
 * Death rotation is zero, so the body stays upright while dying.
 */
package com.valvilor.client;

import com.valvilor.entity.Fenrir;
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
 * GeckoLib renderer for Fenrir with a glow layer; the chain bone is always shown.
 */
public class FenrirRenderer extends GeoEntityRenderer<Fenrir> {

	public FenrirRenderer(EntityRendererProvider.Context context) {
		super(context, new DefaultedEntityGeoModel<>(new ResourceLocation("valvilor", "fenrir"), true));
		this.f_114477_ = 1.1f;
		addRenderLayer(new AutoGlowingGeoLayer<>(this));
	}

	@Override
	public void preRender(PoseStack pose, Fenrir e, BakedGeoModel model, @Nullable MultiBufferSource buffers, @Nullable VertexConsumer buffer, boolean isReRender, float partialTick, int light, int overlay, float r, float g, float b, float a) {
		// Runs on every preRender, re-renders included, so any hiding of the chain elsewhere is
		// undone before drawing. If the model has no chain bone, nothing changes.
		model.getBone("chain").ifPresent(bone -> bone.setHidden(false));
		super.preRender(pose, e, model, buffers, buffer, isReRender, partialTick, light, overlay, r, g, b, a);
	}

	@Override
	protected float getDeathMaxRotation(Fenrir entity) {
		// A zero maximum keeps the body from tipping over during death.
		return 0.0F;
	}
}
