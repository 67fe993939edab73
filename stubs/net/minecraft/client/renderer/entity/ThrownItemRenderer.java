// Stand-in for Minecraft's ThrownItemRenderer: the members Valvilor uses, plain behaviour.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.entity.Entity;

public class ThrownItemRenderer<T extends Entity> extends EntityRenderer<T> {
    private final ItemRenderer itemRenderer;
    private final float scale;
    private final boolean fullBright;

    public ThrownItemRenderer(EntityRendererProvider.Context context, float scale, boolean fullBright) {
        super(context);
        this.itemRenderer = context.getItemRenderer();
        this.scale = scale;
        this.fullBright = fullBright;
    }

    public void m_7392_(T entity, float yaw, float partialTick, PoseStack pose, MultiBufferSource buffers, int light) {
        pose.m_85836_();
        pose.m_85841_(scale, scale, scale);
        pose.m_252781_(f_114476_.m_253208_());
        pose.m_252781_(Axis.f_252436_.m_252977_(180F));
        // This stub never reads the entity's item, which Minecraft renders here, and it does not
        // hide the item near the camera during the first ticks.
        itemRenderer.renderFlat(pose, buffers, fullBright ? 0xF000F0 : light, OverlayTexture.f_118083_);
        pose.m_85849_();
        super.m_7392_(entity, yaw, partialTick, pose, buffers, light);
    }
}
