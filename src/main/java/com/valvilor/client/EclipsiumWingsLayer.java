package com.valvilor.client;

import com.valvilor.client.model.EclipsiumWingsModel;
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
 * Renders the Eclipsium Wings on players wearing the full Eclipsium set while
 * they fly or are airborne out of water. The wing texture cycles through four
 * frames in a fixed sequence; the model is animated by movement speed.
 */
public class EclipsiumWingsLayer<T extends AbstractClientPlayer, M extends EntityModel<T>> extends RenderLayer<T, M> {

	private static final ResourceLocation[] FRAMES =
			new ResourceLocation[4];
	static {
		for (int i = 0; i < 4; i++)
			FRAMES[i] = new ResourceLocation(
					"valvilor", "textures/entity/eclipsium_wings_f" + i + ".png");
	}

	/** Texture frame shown for each 8-tick segment, cycled in order. */
	private static final int[] SEQUENCE = {0, 1, 0, 2, 0, 0, 3};

	private final EclipsiumWingsModel model;

	public EclipsiumWingsLayer(RenderLayerParent<T, M> parent, EntityModelSet models) {
		super(parent);
		// The model is built once per layer instance from the baked layer.
		model = new EclipsiumWingsModel(
				models.m_171103_(EclipsiumWingsModel.LAYER));
	}

	@Override
	public void m_6494_(PoseStack pose, MultiBufferSource buffers, int light,
			T player, float limbSwing, float limbSwingAmount, float partialTick,
			float ageInTicks, float netHeadYaw, float headPitch) {
		if (!ModEvents.eclipsiumSet(player)) return;
		// Drawn only while flying, or while off the ground and out of water.
		if (!(player.m_150110_().f_35935_ || (!player.m_20096_() && !player.m_20069_()))) return;

		Vec3 v = player.m_20184_();
		// Wing motion scales with the velocity magnitude.
		model.setupAnim(ageInTicks, (float) v.m_82553_());

		// Each entry lasts 8 ticks, so the cycle is 56 ticks long. Age 20 falls in segment 2
		// (frame 0); age 24 falls in segment 3 (frame 2).
		int frame = SEQUENCE[(int) (ageInTicks / 8f) % SEQUENCE.length];

		pose.m_85836_();
		// Offset slightly up and back from the body origin.
		pose.m_85837_(0.0D, 0.1D, 0.05D);
		// Applied after the offset, so the offset stays in unscaled units.
		pose.m_85841_(2f, 2f, 2f);
		VertexConsumer vc = buffers.m_6299_(model.m_103119_(FRAMES[frame]));
		// Full brightness: the wings ignore the passed light.
		model.m_7695_(pose, vc, 0xF000F0,
				OverlayTexture.f_118083_,
				1f, 1f, 1f, 1f);
		pose.m_85849_();
	}
}
