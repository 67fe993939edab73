/*
 * Static helpers break rings, arcs, glow discs and square tubes into quads and write them to a
 * caller-supplied VertexConsumer through a caller-supplied matrix. Every shape routes its quads
 * through quad2, which is the only method that emits vertices. Colour comes in as separate r, g, b
 * and alpha floats, and only alpha varies between the corners of a quad. The class keeps no state,
 * so the caller must supply a consumer and matrix that stay valid for the whole call.
 */
package com.valvilor.client;

import com.mojang.blaze3d.vertex.VertexConsumer;

import org.joml.Matrix4f;

/**
 * Wspolne prymitywy efektow energii: dwustronne quady z interpolowana
 * przezroczystoscia daja miekki, plynny gradient (jasny srodek -> lagodnie
 * przezroczyste brzegi) dzieki additive blendingowi.
 */
public final class LightFx {
    /**
     * The private constructor blocks instantiation, since every member is static.
     */
    private LightFx() {
    }

    /** Pierscien o stalej przezroczystosci w plaszczyznie XZ. */
    public static void ring(VertexConsumer vc, Matrix4f m, float radius, float band, float r, float g, float b, float a, int segments) {
        // Near-invisible rings are skipped; ring, glowXY and seg share this threshold, while
        // softRing and arc draw at any alpha.
        if (a <= 0.003F) return;
        // The inner radius is clamped at 0, so a band wider than the radius gives a filled disc;
        // for example, radius 0.3 with band 0.5 yields r0=0 and r1=0.8.
        float r0 = Math.max(0.0F, radius - band);
        float r1 = radius + band;
        for (int k = 0; k < segments; k++) {
            // Segment k covers the angles 2πk/segments to 2π(k+1)/segments, so the last one ends
            // at 2π and closes the ring. A segments value of 0 or less draws nothing.
            float a0 = k * 3.1415927F * 2.0F / segments;
            float a1 = (k + 1) * 3.1415927F * 2.0F / segments;
            float c0 = (float) Math.cos(a0);
            float s0 = (float) Math.sin(a0);
            float c1 = (float) Math.cos(a1);
            float s1 = (float) Math.sin(a1);
            // The corners go inner then outer at a0, then outer then inner at a1, so the inner
            // edge gets the quad's aIn alpha and the outer edge gets aOut.
            quad2(vc, m,
                    c0 * r0, 0, s0 * r0,   c0 * r1, 0, s0 * r1,
                    c1 * r1, 0, s1 * r1,   c1 * r0, 0, s1 * r0,
                    r, g, b, a, a);
        }
    }

    /** Miekki pierscien z przejsciem przezroczystosci od wewnatrz do zewnatrz. */
    public static void softRing(VertexConsumer vc, Matrix4f m, float r0, float r1, float r, float g, float b, float aIn, float aOut, int segments) {
        for (int k = 0; k < segments; k++) {
            float a0 = k * 3.1415927F * 2.0F / segments;
            float a1 = (k + 1) * 3.1415927F * 2.0F / segments;
            float c0 = (float) Math.cos(a0);
            float s0 = (float) Math.sin(a0);
            float c1 = (float) Math.cos(a1);
            float s1 = (float) Math.sin(a1);
            // Here aIn lands on the r0 corners and aOut on the r1 corners, which grades alpha
            // across the band.
            quad2(vc, m,
                    c0 * r0, 0, s0 * r0,   c0 * r1, 0, s0 * r1,
                    c1 * r1, 0, s1 * r1,   c1 * r0, 0, s1 * r0,
                    r, g, b, aIn, aOut);
        }
    }

    /** Luk smugowy (czesc kolowego pasa), zanikajacy ku obu koncom. */
    public static void arc(VertexConsumer vc, Matrix4f m, float radius, float band, float fromAngle, float toAngle, float r, float g, float b, float a, int segments) {
        float r0 = Math.max(0.0F, radius - band);
        float r1 = radius + band;
        for (int k = 0; k < segments; k++) {
            // The angles interpolate linearly from fromAngle to toAngle, so swapping the two
            // reverses the drawing order but covers the same span.
            float a0 = fromAngle + (toAngle - fromAngle) * k / segments;
            float a1 = fromAngle + (toAngle - fromAngle) * (k + 1) / segments;
            // edge is a half-sine over the segment centres, constant within each segment; for
            // example, segments=4 gives about 0.38, 0.92, 0.92 and 0.38.
            float edge = (float) Math.sin(Math.PI * (k + 0.5F) / segments);
            float c0 = (float) Math.cos(a0);
            float s0 = (float) Math.sin(a0);
            float c1 = (float) Math.cos(a1);
            float s1 = (float) Math.sin(a1);
            quad2(vc, m,
                    c0 * r0, 0, s0 * r0,   c0 * r1, 0, s0 * r1,
                    c1 * r1, 0, s1 * r1,   c1 * r0, 0, s1 * r0,
                    r, g, b, a * edge, a * edge);
        }
    }

    /** Dysk w plaszczyznie XY zanikajacy od srodka ku brzegom. */
    public static void glowXY(VertexConsumer vc, Matrix4f m, float radius, float r, float g, float b, float a) {
        if (a <= 0.003F) return;
        // The disc always uses 24 wedges, whatever its radius.
        int n = 24;
        for (int k = 0; k < n; k++) {
            float a0 = k * 3.1415927F * 2.0F / n;
            float a1 = (k + 1) * 3.1415927F * 2.0F / n;
            float c0 = (float) Math.cos(a0) * radius;
            float s0 = (float) Math.sin(a0) * radius;
            float c1 = (float) Math.cos(a1) * radius;
            float s1 = (float) Math.sin(a1) * radius;
            // The fourth corner repeats the centre, so each quad collapses to a triangle with
            // alpha a at the centre and 0 on the rim.
            quad2(vc, m, 0, 0, 0,   c0, s0, 0,   c1, s1, 0,   0, 0, 0, r, g, b, a, 0.0F);
        }
    }

    /** Tuba: odcinek prostopadloscianowy (4 ciagle plaszczyzny) o stalej grubosci. */
    public static void seg(VertexConsumer vc, Matrix4f m, float x1, float y1, float z1, float x2, float y2, float z2, float w, float r, float g, float b, float a) {
        if (a <= 0.003F) return;
        // The offsets trace a square of half-width w in y and z, whatever the segment's direction,
        // so the cross-section always lies perpendicular to x.
        float[] cy = {-w, w, w, -w};
        float[] cz = {-w, -w, w, w};
        for (int k = 0; k < 4; k++) {
            // n wraps from 3 back to 0, so the fourth face closes the tube.
            int n = (k + 1) % 4;
            quad2(vc, m, x1, y1 + cy[k], z1 + cz[k], x1, y1 + cy[n], z1 + cz[n],
                    x2, y2 + cy[n], z2 + cz[n], x2, y2 + cy[k], z2 + cz[k], r, g, b, a, a);
        }
    }

    /** Dwustronny quad: przezroczystosc aIn na wierzcholkach 0 i 3, aOut na 1 i 2. */
    public static void quad2(VertexConsumer vc, Matrix4f m, float x0, float y0, float z0,
                             float x1, float y1, float z1, float x2, float y2, float z2,
                             float x3, float y3, float z3, float r, float g, float b, float aIn, float aOut) {
        // The four corners go out in order and then again reversed, giving both windings, so each
        // face shows from either side.
        vc.m_252986_(m, x0, y0, z0).m_85950_(r, g, b, aIn).m_5752_();
        vc.m_252986_(m, x1, y1, z1).m_85950_(r, g, b, aOut).m_5752_();
        vc.m_252986_(m, x2, y2, z2).m_85950_(r, g, b, aOut).m_5752_();
        vc.m_252986_(m, x3, y3, z3).m_85950_(r, g, b, aIn).m_5752_();
        vc.m_252986_(m, x3, y3, z3).m_85950_(r, g, b, aIn).m_5752_();
        vc.m_252986_(m, x2, y2, z2).m_85950_(r, g, b, aOut).m_5752_();
        vc.m_252986_(m, x1, y1, z1).m_85950_(r, g, b, aOut).m_5752_();
        vc.m_252986_(m, x0, y0, z0).m_85950_(r, g, b, aIn).m_5752_();
    }
}
