/*
 * Draws a frost bolt as two camera-facing glows, the outer one pulsing, plus a six-armed star spun
 * in the camera plane at 12 degrees per tick. All of it goes through LightFx into one buffer,
 * raised 0.15 above the entity origin. The pose is popped before the base renderer runs, so the
 * base call sees the entity's own pose.
 */
package com.valvilor.client;

import com.valvilor.entity.FrostBolt;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.resources.ResourceLocation;

import org.joml.Matrix4f;

/**
 * Frost Bolt: a pulsing camera-facing frost glow with a six-pointed
 * snowflake star spinning in front of it.
 */
public class FrostBoltRenderer extends EntityRenderer<FrostBolt> {

	public FrostBoltRenderer(EntityRendererProvider.Context ctx) { super(ctx); }

	@Override
	public void m_7392_(FrostBolt e, float yaw, float partial, PoseStack pose,
			MultiBufferSource buffers, int light) {
		VertexConsumer vc = buffers.m_6299_(RenderType.m_110502_());
		float t = e.f_19797_ + partial;
		pose.m_85836_();
		pose.m_252880_(0, 0.15f, 0);
		pose.m_252781_(f_114476_.m_253208_());
		Matrix4f m = pose.m_85850_().m_252922_();
		// Outer glow size pulses between 0.7 and 1.0 of 0.9.
		float pulse = 0.85f + 0.15f * (float) Math.sin(t * 0.8f);
		LightFx.glowXY(vc, m, 0.9f * pulse, 0.35f, 0.7f, 1.0f, 0.55f);
		LightFx.glowXY(vc, m, 0.45f, 0.85f, 0.97f, 1.0f, 0.9f);
		// Six-pointed snowflake star spinning in the camera plane.
		pose.m_252781_(Axis.f_252403_.m_252977_(t * 12f));
		m = pose.m_85850_().m_252922_();
		for (int k = 0; k < 6; k++) {
			// One arm every 60 degrees.
			float a = k * (float) Math.PI / 3f;
			float c = (float) Math.cos(a), s = (float) Math.sin(a);
			// This is the arm direction turned a quarter turn and scaled by 0.07. Each arm is 0.14
			// wide at radius 0.15 and narrows to a point at 0.75.
			float px = -s * 0.07f, py = c * 0.07f; // perpendicular for width
			LightFx.quad2(vc, m, c * 0.15f + px, s * 0.15f + py, 0,
					c * 0.75f, s * 0.75f, 0, c * 0.75f, s * 0.75f, 0,
					c * 0.15f - px, s * 0.15f - py, 0, 0.75f, 0.92f, 1f, 0.9f, 0.2f);
			// Small barbs partway along each arm.
			float bx = c * 0.48f, by = s * 0.48f;
			// Barbs sit at radius 0.48, angled 0.6 rad to each side of the arm, and are 0.2 long.
			float c2 = (float) Math.cos(a + 0.6f), s2 = (float) Math.sin(a + 0.6f);
			float c3 = (float) Math.cos(a - 0.6f), s3 = (float) Math.sin(a - 0.6f);
			LightFx.quad2(vc, m, bx, by, 0, bx + c2 * 0.2f, by + s2 * 0.2f, 0,
					bx + c2 * 0.2f, by + s2 * 0.2f, 0, bx + px, by + py, 0, 0.7f, 0.9f, 1f, 0.8f, 0.1f);
			LightFx.quad2(vc, m, bx, by, 0, bx + c3 * 0.2f, by + s3 * 0.2f, 0,
					bx + c3 * 0.2f, by + s3 * 0.2f, 0, bx - px, by - py, 0, 0.7f, 0.9f, 1f, 0.8f, 0.1f);
		}
		// Pops the raise and rotations before the base renderer runs.
		pose.m_85849_();
		super.m_7392_(e, yaw, partial, pose, buffers, light);
	}

	@Override public ResourceLocation m_5478_(FrostBolt e) {
		return TextureAtlas.f_118259_;
	}
}
