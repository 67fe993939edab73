// Stand-in for Mojang's VertexConsumer: the members Valvilor uses, plain behaviour.
package com.mojang.blaze3d.vertex;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.joml.Vector4f;

public interface VertexConsumer {
    VertexConsumer vertex(double x, double y, double z);
    VertexConsumer m_6122_(int r, int g, int b, int a);
    VertexConsumer m_7421_(float u, float v);
    VertexConsumer overlayCoords(int u, int v);
    VertexConsumer uv2(int u, int v);
    VertexConsumer normal(float x, float y, float z);
    void m_5752_();

    default VertexConsumer m_85950_(float r, float g, float b, float a) {
        return m_6122_((int) (r * 255F), (int) (g * 255F), (int) (b * 255F), (int) (a * 255F));
    }
    default VertexConsumer m_86008_(int packed) { return overlayCoords(packed & 0xFFFF, packed >> 16 & 0xFFFF); }
    default VertexConsumer m_85969_(int packed) { return uv2(packed & 0xFFFF, packed >> 16 & 0xFFFF); }
    default VertexConsumer m_252986_(Matrix4f m, float x, float y, float z) {
        Vector4f v = m.transform(new Vector4f(x, y, z, 1F));
        return vertex(v.x, v.y, v.z);
    }
    default VertexConsumer m_252939_(Matrix3f m, float x, float y, float z) {
        Vector3f n = m.transform(new Vector3f(x, y, z));
        return normal(n.x, n.y, n.z);
    }

    default void vertex(float x, float y, float z, float r, float g, float b, float a, float u, float v,
            int overlay, int light, float nx, float ny, float nz) {
        // Chains on each returned consumer, while the game calls every step on this one; the two
        // agree only while each step returns this.
        vertex(x, y, z).m_85950_(r, g, b, a).m_7421_(u, v).m_86008_(overlay).m_85969_(light).normal(nx, ny, nz).m_5752_();
    }

    /**
     * Unlike the game's VertexMultiConsumer pair, which rejects the same consumer twice, this
     * accepts first == second.
     */
    static VertexConsumer both(VertexConsumer first, VertexConsumer second) {
        return new VertexConsumer() {
            public VertexConsumer vertex(double x, double y, double z) { first.vertex(x, y, z); second.vertex(x, y, z); return this; }
            public VertexConsumer m_6122_(int r, int g, int b, int a) { first.m_6122_(r, g, b, a); second.m_6122_(r, g, b, a); return this; }
            public VertexConsumer m_7421_(float u, float v) { first.m_7421_(u, v); second.m_7421_(u, v); return this; }
            public VertexConsumer overlayCoords(int u, int v) { first.overlayCoords(u, v); second.overlayCoords(u, v); return this; }
            public VertexConsumer uv2(int u, int v) { first.uv2(u, v); second.uv2(u, v); return this; }
            public VertexConsumer normal(float x, float y, float z) { first.normal(x, y, z); second.normal(x, y, z); return this; }
            public void m_5752_() { first.m_5752_(); second.m_5752_(); }
        };
    }
}
