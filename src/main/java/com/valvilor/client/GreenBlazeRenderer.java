package com.valvilor.client;

import com.valvilor.entity.GreenBlaze;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.DefaultedEntityGeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;
import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;

/**
 * GeckoLib renderer for the Green Blaze (the "miasmor" model and animations)
 * with a glow layer. The floating body does not tip over on death.
 */
public class GreenBlazeRenderer extends GeoEntityRenderer<GreenBlaze> {

	public GreenBlazeRenderer(EntityRendererProvider.Context context) {
		super(context, new DefaultedEntityGeoModel<>(new ResourceLocation("valvilor", "miasmor"), true));
		this.f_114477_ = 0.5f;
		addRenderLayer(new AutoGlowingGeoLayer<>(this));
	}

	@Override
	protected float getDeathMaxRotation(GreenBlaze entity) {
		return 0.0F;
	}
}
