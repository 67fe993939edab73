// Stand-in for Minecraft's LivingEntityRenderer: the members Valvilor uses, plain behaviour.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.world.entity.LivingEntity;

public abstract class LivingEntityRenderer<T extends net.minecraft.world.entity.LivingEntity, M extends net.minecraft.client.model.EntityModel<T>> extends EntityRenderer<T> implements RenderLayerParent<T, M> {
    public boolean m_115326_(RenderLayer<T, M> p0) { return false; }
    protected void m_7546_(T p0, PoseStack p1, float p2) { }
    public LivingEntityRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) { super(context); }
}
