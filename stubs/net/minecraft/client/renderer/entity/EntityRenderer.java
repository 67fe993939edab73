// Stand-in for Minecraft's EntityRenderer: the members Valvilor uses, plain behaviour.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public abstract class EntityRenderer<T extends net.minecraft.world.entity.Entity> {
    protected EntityRenderDispatcher f_114476_;
    public ResourceLocation m_5478_(T p0) { return null; }
    public void m_7392_(T p0, float p1, float p2, PoseStack p3, MultiBufferSource p4, int p5) { }
    protected float f_114477_;
    public boolean m_5523_(T p0, Frustum p1, double p2, double p3, double p4) { return false; }
    protected EntityRenderer(EntityRendererProvider.Context context) { }
}
