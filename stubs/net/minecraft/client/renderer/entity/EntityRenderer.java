// Stand-in for Minecraft's EntityRenderer: the members Valvilor uses, plain behaviour.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public abstract class EntityRenderer<T extends Entity> {
    protected final EntityRenderDispatcher f_114476_;
    protected float f_114477_;

    protected EntityRenderer(EntityRendererProvider.Context context) { this.f_114476_ = context.getEntityRenderDispatcher(); }

    public ResourceLocation m_5478_(T entity) { return TextureAtlas.f_118259_; }

    /**
     * Empty in this stub; Minecraft's base render draws the name tag when the entity should show
     * one.
     */
    public void m_7392_(T entity, float yaw, float partialTick, PoseStack pose, MultiBufferSource buffers, int light) { }

    public boolean m_5523_(T entity, Frustum frustum, double camX, double camY, double camZ) {
        return frustum == null || frustum.isVisible(entity.m_6921_().m_82400_(0.5));
    }
}
