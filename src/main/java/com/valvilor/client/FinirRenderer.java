package com.valvilor.client;

import com.valvilor.entity.Finir;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.DefaultedEntityGeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;
import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;

/**
 * GeckoLib renderer for Finir with a glow layer. The player form uses a white
 * texture; death does not tip the body over.
 */
public class FinirRenderer extends GeoEntityRenderer<Finir> {

	public FinirRenderer(EntityRendererProvider.Context context) {
		super(context, new DefaultedEntityGeoModel<Finir>(new ResourceLocation("valvilor", "finir"), true) {
			// Built once per model instance; chosen only for fakes flagged as player form.
			private final ResourceLocation white = new ResourceLocation("valvilor", "textures/entity/finir_white.png");
			@Override
			public ResourceLocation getTextureResource(Finir f) {
				return f.playerForm ? white : super.getTextureResource(f);
			}
		});
		this.f_114477_ = 0.7f;
		addRenderLayer(new AutoGlowingGeoLayer<>(this));
	}

	@Override
	protected float getDeathMaxRotation(Finir entity) {
		// Zero rotation keeps the body from tipping over on death.
		return 0.0F;
	}
}
