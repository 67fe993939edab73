/*
 * Renders a storm entity as a series of lightning strikes built only from coloured vertices. For
 * each strike, the render method computes its age against that strike's tick and picks a phase.
 * Before the strike it draws a pulsing ground marker, and for the last LEAD ticks a bolt grows
 * down from above. For nine ticks after the strike it draws a flickering bolt, a glow and two
 * widening rings. bolt builds a seeded jagged path with branches, path and seg turn those into
 * square tubes, ring and glow draw flat discs, and every shape is emitted through quad2.
 */
package com.valvilor.client;

import com.valvilor.celestium.CelestialStorm;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;

import org.joml.Matrix4f;

public class CelestialStormRenderer extends EntityRenderer<CelestialStorm> {

    /**
     * This is the bolt's top height above the strike point, and the path falls from here to zero.
     */
    private static final float HEIGHT = 64.0f;
    private static final int SEGMENTS = 24;
    /**
     * This is how many ticks before the strike the bolt starts growing down, with frac rising from
     * 0 to 1 across them.
     */
    private static final int LEAD = 3;

    public CelestialStormRenderer(EntityRendererProvider.Context pContext) {
        super(pContext);
    }

    @Override
    public void m_7392_(CelestialStorm e, float yaw, float partial, PoseStack pose,
                       MultiBufferSource buffer, int light) {
        VertexConsumer vc = buffer.m_6299_(RenderType.m_110502_());
        // This is a continuous time in ticks, the entity's tick field plus the frame's partial
        // tick, so the animation moves smoothly between ticks.
        float t = e.f_19797_ + partial;

        for (int i = 0; i < e.count; i++) {
            float age = t - e.strikeTick(i);

            // The offset is scoped to this strike by the matching call at the end of the loop;
            // without that pairing, offsets would pile up across strikes.
            pose.m_85836_();
            pose.m_252880_(e.dx[i], e.dy[i], e.dz[i]);
            Matrix4f m = pose.m_85850_().m_252922_();

            if (age < 0) {
                // Warning marker before the strike; the bolt starts descending LEAD ticks early
                float warnLen = 10 + 4 * i;
                // prog climbs to 1 at the strike. For strike 0, warnLen is 10, so an age of -5
                // gives 0.5. Each later strike warns 4 ticks longer.
                float prog = 1.0f + age / warnLen;
                warning(vc, m, t, prog, i);

                if (age > -LEAD) {
                    // At an age of -1.5, frac is 0.5, so about half the segments are drawn.
                    float frac = 1.0f + age / LEAD;
                    bolt(vc, m, e.seed[i], 0, frac, 0.55f, e.boltScale);
                }
            } else if (age <= 9f) {
                // k fades from 1 at the strike to 0 nine ticks later, so an age of 4.5 gives 0.5.
                // Past 9 ticks nothing is drawn for this strike.
                float k = 1.0f - age / 9f;
                float flicker = ((int) age) % 2 == 0 ? 1.0f : 0.65f;
                // Intensity stays full for the first two ticks, then fades while flickering
                // between 1.0 on even whole ticks and 0.65 on odd ones.
                float in = age < 2f ? 1.0f : k * flicker;
                // (int) age / 2 changes the shape every two ticks: ticks 0–1 use shape 0 and ticks
                // 2–3 use shape 1. The bolt therefore jumps to a new form instead of changing
                // every frame.
                bolt(vc, m, e.seed[i], (int) age / 2, 1.0f, in, e.boltScale);
                // The glow radius shrinks from 2.4 at k = 1 to 1.44 at k = 0.
                glow(vc, m, 2.4f * (0.6f + 0.4f * k), 0.75f * in);
                // The ring radius grows 0.42 per tick from 0.6, reaching 4.38 at an age of 9.
                float wave = 0.6f + age * 0.42f;
                ring(vc, m, wave, 0.16f, 0.060f, 1f, 0.84f, 0.36f, 0.8f * k, 40);
                ring(vc, m, wave * 0.62f, 0.08f, 0.05f, 1f, 1f, 0.90f, 0.6f * k, 32);
            }

            pose.m_85849_();
        }
    }

    private static void warning(VertexConsumer vc, Matrix4f m, float t, float prog, int i) {
        // Alpha rises with prog squared, from 0.18 at 0 to 0.78 at 1. A pulse between 0.7 and 1.0,
        // phase-shifted by i, then scales it.
        float a = 0.18f + 0.60f * prog * prog;
        float pulse = 0.85f + 0.15f * (float) Math.sin(t * 0.9f + i);
        a *= pulse;

        float y = 0.04f;
        ring(vc, m, 1.55f, 0.07f, y, 1f, 0.80f, 0.30f, a, 40);
        ring(vc, m, 1.02f, 0.05f, y, 1f, 0.92f, 0.55f, a * 0.9f, 32);

        // The spokes turn slowly, one way for even strikes and the other way for odd ones.
        float rot = t * 0.12f * (i % 2 == 0 ? 1 : -1);
        for (int k = 0; k < 8; k++) {
            float ang = rot + k * (float) Math.PI / 4f;
            float c = (float) Math.cos(ang), s = (float) Math.sin(ang);
            float px = -s * 0.050f, pz = c * 0.050f;
            float r0 = 1.12f, r1 = 1.44f;
            quad2(vc, m,
                    c * r0 + px, y, s * r0 + pz,
                    c * r1 + px, y, s * r1 + pz,
                    c * r1 - px, y, s * r1 - pz,
                    c * r0 - px, y, s * r0 - pz,
                    1f, 0.90f, 0.50f, a, a);
            // Each spoke runs from radius 1.12 to 1.44. This second quad is a square of side 2d
            // centred on the spoke's midpoint, with its edges aligned to the spoke.
            float rm = 1.28f, d = 0.090f;
            quad2(vc, m,
                    c * rm - s * d + c * d, y, s * rm + c * d + s * d,
                    c * rm + s * d + c * d, y, s * rm - c * d + s * d,
                    c * rm + s * d - c * d, y, s * rm - c * d - s * d,
                    c * rm - s * d - c * d, y, s * rm + c * d - s * d,
                    1f, 1f, 0.85f, a * 0.8f, a * 0.8f);
        }

        glow(vc, m, 1.30f, 0.12f + 0.30f * prog * prog);
    }

    private static void bolt(VertexConsumer vc, Matrix4f m, long seed, int shape,
                             float frac, float in, float scale) {
        // The seed combines the strike seed and the shape, so one shape redraws identically every
        // frame.
        RandomSource r = RandomSource.m_216335_(seed * 31L + shape * 7919L);
        float[] xs = new float[SEGMENTS + 1];
        float[] zs = new float[SEGMENTS + 1];
        float[] ys = new float[SEGMENTS + 1];

        float x = (r.m_188501_() - 0.5f) * 6.0f;
        float z = (r.m_188501_() - 0.5f) * 6.0f;
        for (int k = 0; k <= SEGMENTS; k++) {
            float f = k / (float) SEGMENTS;
            // The height falls from 64 at k = 0, through 29.6 at k = 12, to 0 at k = 24.
            ys[k] = HEIGHT * (1.0f - f) * (1.0f - f * 0.15f);
            x += (r.m_188501_() - 0.5f) * 2.6f;
            z += (r.m_188501_() - 0.5f) * 2.6f;
            float jx = (k > 0 && k < SEGMENTS) ? (r.m_188501_() - 0.5f) * 1.8f : 0f;
            float jz = (k > 0 && k < SEGMENTS) ? (r.m_188501_() - 0.5f) * 1.8f : 0f;
            // Pull the path towards the strike point as it approaches the ground
            float pull = f * f;
            // At the halfway point pull is 0.25, so the horizontal offset keeps 0.75 of its size.
            // At the ground it reaches zero.
            xs[k] = (x + jx) * (1.0f - pull);
            zs[k] = (z + jz) * (1.0f - pull);
        }
        xs[SEGMENTS] = 0f;
        zs[SEGMENTS] = 0f;
        ys[SEGMENTS] = 0f;

        // The segment count is clamped to 1..SEGMENTS: a frac of 0.5 gives 12, and a frac near 0
        // still draws one segment.
        int last = Math.max(1, Math.min(SEGMENTS, (int) Math.ceil(frac * SEGMENTS)));

        path(vc, m, xs, ys, zs, last, scale, in);

        // Two to four branches start at points 3 to 19. Any branch starting at or past the drawn
        // tip is skipped, so branches appear only along the visible part.
        int branches = 2 + r.m_188503_(3);
        for (int b = 0; b < branches; b++) {
            int from = 3 + r.m_188503_(SEGMENTS - 7);
            if (from >= last) continue;
            // Each branch has 3 to 6 steps. Each step moves 0.8 to 2.0 along a random heading,
            // adds ±0.6 of jitter, and drops 1.6 to 3.8.
            int len = 3 + r.m_188503_(4);
            float[] bx = new float[len + 1];
            float[] by = new float[len + 1];
            float[] bz = new float[len + 1];
            bx[0] = xs[from]; by[0] = ys[from]; bz[0] = zs[from];
            float ang = r.m_188501_() * (float) Math.PI * 2f;
            float ox = (float) Math.cos(ang), oz = (float) Math.sin(ang);
            for (int k = 1; k <= len; k++) {
                bx[k] = bx[k - 1] + ox * (0.8f + r.m_188501_() * 1.2f) + (r.m_188501_() - 0.5f) * 1.2f;
                bz[k] = bz[k - 1] + oz * (0.8f + r.m_188501_() * 1.2f) + (r.m_188501_() - 0.5f) * 1.2f;
                by[k] = by[k - 1] - (1.6f + r.m_188501_() * 2.2f);
            }
            path(vc, m, bx, by, bz, len, 0.50f * scale, in * 0.70f);
        }
    }

    private static void path(VertexConsumer vc, Matrix4f m, float[] xs, float[] ys,
                             float[] zs, int last, float width, float in) {
        for (int k = 0; k < last; k++) {
            // The taper always divides by SEGMENTS, so the top segment is 0.75 of full width and
            // the lowest is nearly 1.0. Branches of at most 6 steps stay under about 0.81.
            float taper = 0.75f + 0.25f * k / SEGMENTS;
            float w = width * taper;
            // Four nested tubes run from a wide faint orange halo to a thin near-white core, with
            // alphas of 0.07, 0.18, 0.50 and 0.95 times in.
            seg(vc, m, xs[k], ys[k], zs[k], xs[k+1], ys[k+1], zs[k+1], 1.5f * w, 1f, 0.62f, 0.12f, 0.070f * in);
            seg(vc, m, xs[k], ys[k], zs[k], xs[k+1], ys[k+1], zs[k+1], 0.75f * w, 1f, 0.72f, 0.20f, 0.18f * in);
            seg(vc, m, xs[k], ys[k], zs[k], xs[k+1], ys[k+1], zs[k+1], 0.34f * w, 1f, 0.86f, 0.42f, 0.50f * in);
            seg(vc, m, xs[k], ys[k], zs[k], xs[k+1], ys[k+1], zs[k+1], 0.13f * w, 1f, 1f, 0.94f, 0.95f * in);
        }
    }

    private static void seg(VertexConsumer vc, Matrix4f m,
                            float x1, float y1, float z1, float x2, float y2, float z2,
                            float w, float r, float g, float b, float a) {
        // Nearly transparent shapes are skipped here, and ring and glow use the same cut-off.
        if (a <= 0.003f) return;
        // These are the corner offsets of a square cross-section with half-width w. The loop emits
        // the four sides of a prism between the two points and leaves the ends open.
        float[] cx = {-w, w, w, -w};
        float[] cz = {-w, -w, w, w};
        for (int k = 0; k < 4; k++) {
            int n = (k + 1) % 4;
            quad2(vc, m,
                    x1 + cx[k], y1, z1 + cz[k],
                    x1 + cx[n], y1, z1 + cz[n],
                    x2 + cx[n], y2, z2 + cz[n],
                    x2 + cx[k], y2, z2 + cz[k],
                    r, g, b, a, a);
        }
    }

    private static void ring(VertexConsumer vc, Matrix4f m, float radius, float band,
                             float y, float r, float g, float b, float a, int n) {
        if (a <= 0.003f) return;
        // The ring is an annulus of n quads at height y, running from radius minus band (clamped
        // at 0) to radius plus band.
        float r0 = Math.max(0f, radius - band), r1 = radius + band;
        for (int k = 0; k < n; k++) {
            float a0 = k * (float) Math.PI * 2f / n;
            float a1 = (k + 1) * (float) Math.PI * 2f / n;
            float c0 = (float) Math.cos(a0), s0 = (float) Math.sin(a0);
            float c1 = (float) Math.cos(a1), s1 = (float) Math.sin(a1);
            quad2(vc, m,
                    c0 * r0, y, s0 * r0,
                    c0 * r1, y, s0 * r1,
                    c1 * r1, y, s1 * r1,
                    c1 * r0, y, s1 * r0,
                    r, g, b, a, a);
        }
    }

    private static void glow(VertexConsumer vc, Matrix4f m, float radius, float a) {
        if (a <= 0.003f) return;
        int n = 24;
        float y = 0.06f;
        for (int k = 0; k < n; k++) {
            float a0 = k * (float) Math.PI * 2f / n;
            float a1 = (k + 1) * (float) Math.PI * 2f / n;
            float c0 = (float) Math.cos(a0) * radius, s0 = (float) Math.sin(a0) * radius;
            float c1 = (float) Math.cos(a1) * radius, s1 = (float) Math.sin(a1) * radius;
            // Each slice is a triangle sent as a quad whose first and last corners are both the
            // centre. Alpha is a at the centre and 0 at the rim, so the disc fades outward.
            quad2(vc, m, 0f, y, 0f, c0, y, s0, c1, y, s1, 0f, y, 0f,
                    1f, 0.88f, 0.5f, a, 0f);
        }
    }

    // Emits the quad in both windings so it is visible from either side
    private static void quad2(VertexConsumer vc, Matrix4f m,
                              float x0, float y0, float z0, float x1, float y1, float z1,
                              float x2, float y2, float z2, float x3, float y3, float z3,
                              float r, float g, float b, float aIn, float aOut) {
        // Vertices 0 and 3 take aIn and vertices 1 and 2 take aOut. The last four lines repeat
        // these vertices in reverse order.
        vc.m_252986_(m, x0, y0, z0).m_85950_(r, g, b, aIn).m_5752_();
        vc.m_252986_(m, x1, y1, z1).m_85950_(r, g, b, aOut).m_5752_();
        vc.m_252986_(m, x2, y2, z2).m_85950_(r, g, b, aOut).m_5752_();
        vc.m_252986_(m, x3, y3, z3).m_85950_(r, g, b, aIn).m_5752_();
        vc.m_252986_(m, x3, y3, z3).m_85950_(r, g, b, aIn).m_5752_();
        vc.m_252986_(m, x2, y2, z2).m_85950_(r, g, b, aOut).m_5752_();
        vc.m_252986_(m, x1, y1, z1).m_85950_(r, g, b, aOut).m_5752_();
        vc.m_252986_(m, x0, y0, z0).m_85950_(r, g, b, aIn).m_5752_();
    }

    @Override
    public ResourceLocation m_5478_(CelestialStorm pEntity) {
        // No vertex in this renderer carries texture coordinates; only positions and colours are
        // written.
        return TextureAtlas.f_118259_;
    }
}
