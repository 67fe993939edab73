// Stand-in for Minecraft's ModelPart: the members Valvilor uses, plain behaviour.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

public final class ModelPart {
    public ModelPart m_171324_(String p0) { return null; }
    public void m_104301_(PoseStack p0, VertexConsumer p1, int p2, int p3) { }
    public void m_104306_(PoseStack p0, VertexConsumer p1, int p2, int p3, float p4, float p5, float p6, float p7) { }
    public boolean f_104207_;
    public float f_104200_;
    public float f_104203_;
    public float f_233553_;
    public float f_104201_;
    public float f_104204_;
    public float f_233554_;
    public float f_104202_;
    public float f_104205_;
    public float f_233555_;
}
