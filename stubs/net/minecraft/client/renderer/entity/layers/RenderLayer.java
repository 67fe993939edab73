// Stand-in for Minecraft's RenderLayer: the members Valvilor uses, plain behaviour.
package net.minecraft.client.renderer.entity.layers;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.world.entity.Entity;

public abstract class RenderLayer<T extends net.minecraft.world.entity.Entity, M extends net.minecraft.client.model.EntityModel<T>> {
    public M m_117386_() { return null; }
    public void m_6494_(PoseStack p0, MultiBufferSource p1, int p2, T p3, float p4, float p5, float p6, float p7, float p8, float p9) { }
    public RenderLayer(RenderLayerParent<T, M> renderer) { }
}
