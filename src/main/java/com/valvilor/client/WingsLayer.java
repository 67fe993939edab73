/*
 * Player render layer that draws WingsModel only when ModEvents.hasFlightSet(player) holds and the
 * player is flying, or is off the ground and out of water. The model is animated from the age in
 * ticks and the player's current speed. It is then drawn inside a pushed pose, so the offset does
 * not leak into later layers.
 */
package com.valvilor.client;

import com.valvilor.client.model.WingsModel;
import com.valvilor.event.ModEvents;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.phys.Vec3;

/**
 * Renders the Valvilor Wings on players wearing the winged Valvilor set while
 * they fly or are airborne out of water. The wingbeat follows movement speed.
 */
public class WingsLayer<T extends AbstractClientPlayer, M extends EntityModel<T>> extends RenderLayer<T, M> {

	private static final ResourceLocation TEXTURE =
			new ResourceLocation("valvilor", "textures/entity/valvilor_wings.png");

	private final WingsModel model;

	public WingsLayer(RenderLayerParent<T, M> parent, EntityModelSet models) {
		super(parent);
		// The model is baked once, when the layer is built, from the part tree registered under
		// WingsModel.LAYER.
		model = new WingsModel(models.m_171103_(WingsModel.LAYER));
	}

	@Override
	public void m_6494_(PoseStack pose, MultiBufferSource buffers, int light,
			T player, float limbSwing, float limbSwingAmount, float partialTick,
			float ageInTicks, float netHeadYaw, float headPitch) {
		if (!ModEvents.hasFlightSet(player)) return;
		// Skips the layer unless the abilities' flying flag is set, or the player is neither on
		// the ground nor in water.
		if (!(player.m_150110_().f_35935_ || (!player.m_20096_() && !player.m_20069_()))) return;

		Vec3 v = player.m_20184_();
		// Speed is the length of the full velocity vector in blocks per tick, so falling counts as
		// well as horizontal movement.
		model.setupAnim(ageInTicks, (float) v.m_82553_());

		pose.m_85836_();
		// Offset slightly back from the body origin, at the shoulder blades.
		pose.m_85837_(0.0D, 0.05D, 0.1D);
		VertexConsumer vc = buffers.m_6299_(model.m_103119_(TEXTURE));
		// White and full alpha leave the texture untinted, and the no-overlay value avoids the
		// hurt flash.
		model.m_7695_(pose, vc, light,
				OverlayTexture.f_118083_,
				1f, 1f, 1f, 1f);
		pose.m_85849_();
	}
}
