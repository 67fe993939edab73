/*
 * Draws the light arrow entirely from LightFx shapes rather than from a model or texture. It first
 * turns the pose by the arrow's two angle pairs, then spins it about the flight axis over time and
 * mirrors X. It takes one matrix from that pose and uses it for a layered trail, a core, fletching
 * and a burst of quads around the tip. The m_85836_ and m_85849_ pair brackets all of these
 * transforms, and the base class call follows them.
 */
package com.valvilor.client;

import com.valvilor.entity.LightArrow;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

import org.joml.Matrix4f;

public class LightArrowRenderer extends EntityRenderer<LightArrow> {

    public LightArrowRenderer(EntityRendererProvider.Context ctx) {
        super(ctx);
    }

    @Override
    public void m_7392_(LightArrow arrow, float yaw, float partial, PoseStack pose, MultiBufferSource buffers, int light) {
        VertexConsumer vc = buffers.m_6299_(RenderType.m_110502_());
        pose.m_85836_();
        pose.m_252781_(Axis.f_252436_.m_252977_(Mth.m_14179_(partial, arrow.f_19859_, arrow.m_146908_()) - 90.0F));
        pose.m_252781_(Axis.f_252403_.m_252977_(Mth.m_14179_(partial, arrow.f_19860_, arrow.m_146909_())));
        // Age in ticks plus the partial tick drives both the spin and the flicker, so each grows
        // by 25 and 2.3 per tick.
        float t = arrow.f_19797_ + partial;
        pose.m_252781_(Axis.f_252529_.m_252977_(t * 25.0F)); // obrot wokol osi lotu
        // Every LightFx coordinate below is written in this mirrored frame.
        pose.m_85841_(-1.0F, 1.0F, 1.0F); // dziób w lewo
        // The matrix is read once here, so any transform added after this line would not reach the
        // shapes.
        Matrix4f m = pose.m_85850_().m_252922_();
        // flick stays between 0.8 and 1.0 because the sine term adds at most ±0.1.
        float flick = 0.9F + 0.1F * (float) Math.sin(t * 2.3F);
        // smuga zanikajacych złotych pasm
        for (int k = 0; k < 6; k++) {
            // Segment k spans x0 to x0+0.35, so the six pieces touch end to end from 0.30 to 2.40;
            // for example, k=2 gives 1.00 to 1.35.
            float x0 = 0.30F + k * 0.35F;
            float x1 = x0 + 0.35F;
            // Alpha falls linearly with distance: k=0 gives 0.45·flick and k=5 gives 0.075·flick.
            float a = (1.0F - k / 6.0F) * 0.45F * flick;
            // The wide halo uses half the alpha, and its half-width shrinks from 0.09 at k=0 to
            // about 0.026 at k=5.
            LightFx.seg(vc, m, x0, 0, 0, x1, 0, 0, 0.09F * (1.0F - k / 7.0F), 1.0F, 0.75F, 0.25F, a * 0.5F);
            LightFx.seg(vc, m, x0, 0, 0, x1, 0, 0, 0.03F, 1.0F, 0.95F, 0.7F, a);
        }
        // dziób mocy + pulsujący rdzeń
        LightFx.seg(vc, m, -0.55F, 0, 0, 0.45F, 0, 0, 0.12F, 1.0F, 0.70F, 0.20F, 0.25F * flick);
        LightFx.seg(vc, m, -0.55F, 0, 0, 0.45F, 0, 0, 0.055F, 1.0F, 0.88F, 0.45F, 0.60F * flick);
        // The thinnest core reaches 0.05 further back than the two glow layers and ignores flick,
        // so it never dims.
        LightFx.seg(vc, m, -0.60F, 0, 0, 0.45F, 0, 0, 0.022F, 1.0F, 1.0F, 0.95F, 1.0F);
        // lotki - x ciaglych plaszczyzn
        for (int p = 0; p < 2; p++) {
            // The first pass spreads the fins along y and the second along z, so the two quads
            // cross as an X.
            float y = p == 0 ? 0.16F : 0.0F;
            float z = p == 0 ? 0.0F : 0.16F;
            // Each fin is a diamond from x=-0.95 to -0.42, widest at -0.60, with alpha 0.9 at
            // every corner.
            LightFx.quad2(vc, m, -0.95F, 0, 0, -0.60F, y, z, -0.42F, 0, 0, -0.60F, -y, -z, 1.0F, 0.95F, 0.70F, 0.9F, 0.9F);
        }
        // krzyz wybuchajacej energii wokol grotu
        for (int p = 0; p < 4; p++) {
            // The angle steps by a quarter turn, so the outer points fall at (y,z) ≈ (0.17,0),
            // (0,0.17), (-0.17,0) and (0,-0.17).
            float a = p * 3.1415927F / 2.0F;
            float y = (float) Math.cos(a) * 0.17F;
            float z = (float) Math.sin(a) * 0.17F;
            // Each quad fans from the axis at 0.20 out to the full radius, then to 60% of it at
            // 0.62, and back to the axis at 0.42; its alpha stays at 0.5 throughout.
            LightFx.quad2(vc, m, 0.20F, 0, 0, 0.55F, y, z, 0.62F, y * 0.6F, z * 0.6F, 0.42F, 0, 0, 0.55F, 0.85F, 1.0F, 0.75F, 0.5F);
        }
        pose.m_85849_();
        super.m_7392_(arrow, yaw, partial, pose, buffers, light);
    }

    @Override
    public ResourceLocation m_5478_(LightArrow arrow) {
        // The same location is returned for every arrow.
        return TextureAtlas.f_118259_;
    }
}
