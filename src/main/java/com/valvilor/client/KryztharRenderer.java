package com.valvilor.client;

import com.valvilor.entity.Kryzthar;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.DefaultedEntityGeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;
import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;

/**
 * GeckoLib renderer for Kryzthar. Below half health (phase 2) the body takes
 * the enraged texture; an emissive layer adds the glowing crystals. Death plays
 * its own animation, so the body does not tip over.
 */
public class KryztharRenderer extends GeoEntityRenderer<Kryzthar> {

	private static final ResourceLocation ENRAGED = new ResourceLocation("valvilor", "textures/entity/kryzthar_enraged.png");

	public KryztharRenderer(EntityRendererProvider.Context context) {
		super(context, new DefaultedEntityGeoModel<Kryzthar>(new ResourceLocation("valvilor", "kryzthar"), false) {
			@Override
			public ResourceLocation getTextureResource(Kryzthar kryzthar) {
				return kryzthar.isPhase2() ? ENRAGED : super.getTextureResource(kryzthar);
			}
		});
		this.f_114477_ = 2.2f;
		addRenderLayer(new AutoGlowingGeoLayer<>(this));
	}

	@Override
	protected float getDeathMaxRotation(Kryzthar entity) {
		return 0.0F;
	}
}
