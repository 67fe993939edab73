// Stand-in for Minecraft's CubeListBuilder: the members Valvilor uses, plain behaviour.
package net.minecraft.client.model.geom.builders;

public class CubeListBuilder {
    public CubeListBuilder m_171481_(float p0, float p1, float p2, float p3, float p4, float p5) { return null; }
    public CubeListBuilder m_171488_(float p0, float p1, float p2, float p3, float p4, float p5, CubeDeformation p6) { return null; }
    public static CubeListBuilder m_171558_() { return null; }
    public CubeListBuilder m_171480_() { return null; }
    public CubeListBuilder m_171514_(int p0, int p1) { return null; }
}
