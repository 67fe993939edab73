/*
 * Draws the orb in two phases chosen by t, its age in ticks plus the partial tick. Below 60 it
 * builds a charging effect scaled by size(t). From 60 on it draws a flash and shockwaves that grow
 * and fade with t - 60. Most glow geometry goes through the LightFx helpers into one shared
 * buffer, while the core sprite uses a separate textured buffer at full brightness. Each pose push
 * here is matched by a pop, so the pose stack leaves the method as it entered.
 */
package com.valvilor.client;

import com.valvilor.entity.EclipseOrb;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

/**
 * Renders the Eclipse Orb. For the first 60 ticks it is a charging core ringed
 * by rotating glow rings and arcs, with random lightning filaments around it.
 * After that it flashes and expands into staggered shockwave rings.
 */
public class EclipseOrbRenderer extends EntityRenderer<EclipseOrb> {

	/**
	 * Used for the core sprite and also returned as the entity texture.
	 */
	private static final ResourceLocation CORE =
			new ResourceLocation("valvilor", "textures/entity/eclipse_orb.png");

	public EclipseOrbRenderer(EntityRendererProvider.Context ctx) { super(ctx); }

	/** Charge-up scale curve: ease-in, hold, then shrink out. */
	private static float size(float t) {
		// Smoothstep ease-in over the first 10 ticks, scaled to 1.15. For example, t=5 gives k=0.5
		// and 0.25*2*1.15 = 0.575.
		if (t < 10f) { float k = t / 10f; return k * k * (3f - 2f * k) * 1.15f; }
		// Holds around 1.15 with a wobble of at most 0.06 until tick 52.
		if (t < 52f) return 1.15f + 0.06f * (float) Math.sin(t * 0.7f);
		// Shrinks linearly over the last 8 ticks: t=52 gives 0.25+0.9 = 1.15, matching the hold,
		// and the value nears 0.25 just before tick 60.
		if (t < 60f) { float k = (60f - t) / 8f; return 0.25f + 0.9f * k; }
		// Zero from tick 60 on; only the charging branch reads the size.
		return 0f;
	}

	@Override
	public void m_7392_(EclipseOrb e, float yaw, float partial, PoseStack pose,
			MultiBufferSource buffers, int light) {
		// A continuous age keeps every spin and pulse smooth between game ticks.
		float t = e.f_19797_ + partial;
		float s = size(t);

		if (t < 60f) {
			VertexConsumer vc = buffers.m_6299_(RenderType.m_110502_());
			// Alpha multiplier ramps from 0 at t=0 to 1 at t=8, then stays at 1.
			float fade = Math.min(1f, t / 8f);

			// Shared tilt for all rings and arcs.
			pose.m_85836_();
			pose.m_252781_(Axis.f_252529_.m_252977_(22f));
			pose.m_252781_(Axis.f_252403_.m_252977_(-12f));

			// Soft glow ring and three arcs of increasing radius, spinning.
			pose.m_85836_();
			// Spins 9 degrees per tick on top of the shared tilt.
			pose.m_252781_(Axis.f_252436_.m_252977_(t * 9f));
			Matrix4f m = pose.m_85850_().m_252922_();
			// Soft ring from radius 1.0*s to 3.4*s in 40 segments.
			LightFx.softRing(vc, m, 1.0f * s, 3.4f * s, 0.55f, 0.22f, 0.95f, 0.55f * fade, 0f, 40);
			for (int k = 0; k < 3; k++) {
				// Arcs start 2.094 rad apart and each spans 1.6 rad, so gaps remain between them.
				// Their radii are 1.6s, 2.05s and 2.5s.
				float from = k * 2.094f; // three arc segments around the axis
				LightFx.arc(vc, m, (1.6f + k * 0.45f) * s, 0.09f * s,
						from, from + 1.6f, 0.75f, 0.45f, 1.0f, 0.75f * fade, 16);
			}
			// Popping back to the shared tilt keeps this spin from stacking onto the
			// counter-rotating ring.
			pose.m_85849_();

			// A counter-rotating compact ring for depth.
			pose.m_85836_();
			// Turns the opposite way, faster, at 14 degrees per tick.
			pose.m_252781_(Axis.f_252436_.m_252977_(-t * 14f));
			m = pose.m_85850_().m_252922_();
			LightFx.ring(vc, m, 1.35f * s, 0.05f * s, 0.45f, 0.95f, 1.0f, 0.8f * fade, 40);
			for (int k = 0; k < 2; k++) {
				// Two arcs half a turn apart, offset by 0.4 rad, each 1.1 rad long at radius 2.6s.
				float from = k * 3.1416f + 0.4f;
				LightFx.arc(vc, m, 2.6f * s, 0.06f * s, from, from + 1.1f,
						0.45f, 0.95f, 1.0f, 0.6f * fade, 12);
			}
			pose.m_85849_();
			// This second pop removes the shared tilt, so the filaments and core are drawn
			// untilted.
			pose.m_85849_();

			// Random lightning filaments around the core, reseeded every two ticks.
			{
				// The seed mixes the entity id with t/2 truncated, so a pattern holds for two
				// ticks. For example, t from 4.0 to 5.99 gives the term 2.
				RandomSource r =
						RandomSource.m_216335_(e.m_19879_() * 31L + (long) (t / 2f));
				m = pose.m_85850_().m_252922_();
				for (int k = 0; k < 3; k++) {
					// Each bolt starts at a random angle on a circle of radius 0.9*s, at a height
					// within ±0.44*s.
					float a = r.m_188501_() * 6.283f;
					float b = (r.m_188501_() - 0.5f) * 2.2f;
					float x = (float) Math.cos(a) * 0.9f * s;
					float z = (float) Math.sin(a) * 0.9f * s;
					float y = b * 0.4f * s;
					// Each bolt is four jittered segments, fading toward the tip.
					for (int j = 0; j < 4; j++) {
						// Each step pushes outward by 1.35 horizontally and 1.2 vertically, plus a
						// jitter of up to ±0.35*s per axis.
						float nx = x * 1.35f + (r.m_188501_() - 0.5f) * 0.7f * s;
						float ny = y * 1.2f + (r.m_188501_() - 0.5f) * 0.7f * s;
						float nz = z * 1.35f + (r.m_188501_() - 0.5f) * 0.7f * s;
						// Over the four segments this gives 0.9, 0.675, 0.45 and 0.225, times
						// fade.
						float al = 0.9f * (1f - j / 4f) * fade;
						// A wide, faint segment acts as a halo, and a narrow, bright one is drawn
						// over the same path.
						LightFx.seg(vc, m, x, y, z, nx, ny, nz, 0.06f, 0.65f, 0.35f, 1f, 0.35f * al);
						LightFx.seg(vc, m, x, y, z, nx, ny, nz, 0.02f, 0.95f, 0.85f, 1f, al);
						// Each segment starts where the last one ended, so the bolt stays
						// connected.
						x = nx; y = ny; z = nz;
					}
				}
			}

			// Core: camera-facing glow layers and the textured core sprite.
			pose.m_85836_();
			pose.m_252781_(f_114476_.m_253208_());
			Matrix4f mb = pose.m_85850_().m_252922_();
			// Pulse swings between 0.7 and 1.0.
			float pulse = 0.85f + 0.15f * (float) Math.sin(t * 0.5f);
			LightFx.glowXY(vc, mb, 3.2f * s, 0.5f, 0.2f, 0.95f, 0.55f * pulse * fade);
			LightFx.glowXY(vc, mb, 1.9f * s, 1.0f, 0.8f, 0.4f, 0.35f * pulse * fade);
			// The spin is applied after the glows, so only the core sprite rotates.
			pose.m_252781_(Axis.f_252403_.m_252977_(t * 3f));
			float q = 1.5f * s;
			VertexConsumer core =
					buffers.m_6299_(RenderType.m_110473_(CORE));
			Matrix4f mc = pose.m_85850_().m_252922_();
			Matrix3f nm = pose.m_85850_().m_252943_();
			// Packed full-bright light, so the core ignores the light value passed in.
			int full = 0xF000F0;
			// The corners go (-q,-q), (q,-q), (q,q), (-q,q). V is 1 at the bottom, so the texture
			// appears upright, and the normal points along +z through the normal matrix.
			core.m_252986_(mc, -q, -q, 0).m_6122_(255, 255, 255, 255).m_7421_(0, 1).m_86008_(
					OverlayTexture.f_118083_).m_85969_(full).m_252939_(nm, 0, 0, 1).m_5752_();
			core.m_252986_(mc, q, -q, 0).m_6122_(255, 255, 255, 255).m_7421_(1, 1).m_86008_(
					OverlayTexture.f_118083_).m_85969_(full).m_252939_(nm, 0, 0, 1).m_5752_();
			core.m_252986_(mc, q, q, 0).m_6122_(255, 255, 255, 255).m_7421_(1, 0).m_86008_(
					OverlayTexture.f_118083_).m_85969_(full).m_252939_(nm, 0, 0, 1).m_5752_();
			core.m_252986_(mc, -q, q, 0).m_6122_(255, 255, 255, 255).m_7421_(0, 0).m_86008_(
					OverlayTexture.f_118083_).m_85969_(full).m_252939_(nm, 0, 0, 1).m_5752_();
			pose.m_85849_();
		} else {
			// Detonation: bright flash plus three staggered shockwave rings
			// expanding outward.
			VertexConsumer vc = buffers.m_6299_(RenderType.m_110502_());
			float a = t - 60f;
			// Falls from 1 to 0 over 18 ticks after detonation. It is squared and cubed below, so
			// both flashes fade faster than linearly.
			float k = Math.max(0f, 1f - a / 18f);
			pose.m_85836_();
			pose.m_252781_(f_114476_.m_253208_());
			Matrix4f mb = pose.m_85850_().m_252922_();
			// Outer flash grows 0.5 per tick, the inner white one 0.2 per tick.
			LightFx.glowXY(vc, mb, 1.5f + a * 0.5f, 0.85f, 0.7f, 1.0f, 0.9f * k * k);
			LightFx.glowXY(vc, mb, 0.8f + a * 0.2f, 1.0f, 1.0f, 1.0f, 0.8f * k * k * k);
			pose.m_85849_();
			for (int w = 0; w < 3; w++) {
				// Each wave starts 2.5 ticks after the one before; a wave that has not started yet
				// is skipped.
				float aw = a - w * 2.5f;
				if (aw < 0f) continue;
				// Each wave fades out over 14 ticks of its own age.
				float kw = Math.max(0f, 1f - aw / 14f);
				pose.m_85836_();
				// Tilts of 0, 70 and -35 degrees put the three waves on different planes.
				pose.m_252781_(Axis.f_252529_.m_252977_(w == 1 ? 70f : (w == 2 ? -35f : 0f)));
				Matrix4f m = pose.m_85850_().m_252922_();
				// Example: wave 1 at a=10 has aw=7.5, radius 0.8+4.125 = 4.925, and kw of about
				// 0.46.
				float rad = 0.8f + aw * 0.55f;
				// Width shrinks toward 0.04 as kw reaches 0.
				LightFx.ring(vc, m, rad, 0.22f * kw + 0.04f, 0.62f, 0.3f, 1.0f, 0.85f * kw, 48);
				LightFx.ring(vc, m, rad * 0.9f, 0.06f, 0.55f, 1.0f, 1.0f, 0.7f * kw, 48);
				pose.m_85849_();
			}
		}
	}

	/**
	 * Returning true for any frustum means the orb is drawn even when its own box is off screen.
	 */
	@Override public boolean m_5523_(EclipseOrb e, Frustum f,
			double x, double y, double z) { return true; }
	/**
	 * Reuses the core texture as the entity texture.
	 */
	@Override public ResourceLocation m_5478_(EclipseOrb e) { return CORE; }
}
