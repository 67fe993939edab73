package com.valvilor.client;

import com.valvilor.entity.Ymir;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.DefaultedEntityGeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;
import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;

/**
 * GeckoLib renderer for Ymir, the frost giant. Below half health (phase 2) he
 * uses the enraged texture; an emissive layer adds his glowing runes. Death
 * plays its own animation, so the body does not tip over.
 */
public class YmirRenderer extends GeoEntityRenderer<Ymir> {

	private static final ResourceLocation ENRAGED = new ResourceLocation("valvilor", "textures/entity/ymir_enraged.png");

	public YmirRenderer(EntityRendererProvider.Context context) {
		super(context, new DefaultedEntityGeoModel<Ymir>(new ResourceLocation("valvilor", "ymir"), true) {
			@Override
			public ResourceLocation getTextureResource(Ymir ymir) {
				return ymir.isPhase2() ? ENRAGED : super.getTextureResource(ymir);
			}
		});
		this.f_114477_ = 2.0f;
		addRenderLayer(new AutoGlowingGeoLayer<>(this));
	}

	@Override
	protected float getDeathMaxRotation(Ymir entity) {
		return 0.0F;
	}
}
