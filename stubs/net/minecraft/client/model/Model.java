// Stand-in for Minecraft's Model: the members Valvilor uses, plain behaviour.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.function.Function;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

public abstract class Model {
    public void m_7695_(PoseStack p0, VertexConsumer p1, int p2, int p3, float p4, float p5, float p6, float p7) { }
    public RenderType m_103119_(ResourceLocation p0) { return null; }
    public Model(Function<ResourceLocation, RenderType> renderType) { }
}
