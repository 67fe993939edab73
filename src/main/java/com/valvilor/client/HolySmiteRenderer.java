package com.valvilor.client;

import com.valvilor.celestium.HolySmite;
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

/**
 * Holy Smite: during the warning a gold circle marks the strike radius and a
 * thin guiding ray thickens over it; then a pillar of light falls, fading from
 * a white-hot core to soft gold edges, with a ground glow and a shockwave ring
 * that spreads while the light dies away.
 */
public class HolySmiteRenderer extends EntityRenderer<HolySmite> {

    private static final float HEIGHT = 28.0F;
    private static final float RADIUS = 3.0F;
    private static final int SIDES = 8;

    public HolySmiteRenderer(EntityRendererProvider.Context ctx) {
        super(ctx);
        this.f_114477_ = 0.0F;
    }

    @Override
    public void m_7392_(HolySmite e, float yaw, float partial, PoseStack pose,
                        MultiBufferSource buffers, int light) {
        VertexConsumer vc = buffers.m_6299_(RenderType.m_110502_());
        float t = e.f_19797_ + partial;

        pose.m_85836_();
        pose.m_252880_(0.0F, 0.04F, 0.0F);
        Matrix4f m = pose.m_85850_().m_252922_();

        if (t < HolySmite.DELAY) {
            float prog = t / HolySmite.DELAY;
            float pulse = 0.85F + 0.15F * Mth.m_14031_(t * 1.1F);
            // marker circle at the radius and a glow gathering at the centre
            LightFx.ring(vc, m, RADIUS, 0.06F, 1.0F, 0.85F, 0.40F, (0.25F + 0.55F * prog) * pulse, 48);
            LightFx.ring(vc, m, RADIUS * 0.68F, 0.04F, 1.0F, 0.95F, 0.65F, 0.35F * prog * pulse, 40);
            LightFx.softRing(vc, m, 0.0F, RADIUS * 0.6F * prog, 1.0F, 0.95F, 0.70F, 0.35F * prog, 0.0F, 24);
            // guiding ray from the sky
            pillar(vc, m, 0.03F + 0.10F * prog, HEIGHT * prog, 1.0F, 0.92F, 0.60F, 0.30F * prog);

            // four turning spokes inside the circle
            pose.m_85836_();
            pose.m_252781_(Axis.f_252436_.m_252977_(t * 9.0F));
            Matrix4f r = pose.m_85850_().m_252922_();
            for (int k = 0; k < 4; k++) {
                float a = k * (float) Math.PI / 2.0F;
                float c = Mth.m_14089_(a), s = Mth.m_14031_(a);
                float px = -s * 0.06F, pz = c * 0.06F;
                float r0 = RADIUS * 0.30F, r1 = RADIUS * 0.62F;
                LightFx.quad2(vc, r,
                        c * r0 + px, 0.0F, s * r0 + pz, c * r1 + px, 0.0F, s * r1 + pz,
                        c * r1 - px, 0.0F, s * r1 - pz, c * r0 - px, 0.0F, s * r0 - pz,
                        1.0F, 0.90F, 0.50F, 0.5F * prog, 0.1F * prog);
            }
            pose.m_85849_();
        } else {
            float age = t - HolySmite.DELAY;
            float span = HolySmite.LIFE - HolySmite.DELAY;
            float k = Mth.m_14036_(1.0F - age / span, 0.0F, 1.0F);
            float flash = age < 2.0F ? 1.0F : k;
            float width = 0.4F + 0.6F * k;
            // the pillar: soft gold halo, bright body, white-hot core
            pillar(vc, m, 1.10F * width, HEIGHT, 1.0F, 0.80F, 0.35F, 0.18F * flash);
            pillar(vc, m, 0.55F * width, HEIGHT, 1.0F, 0.92F, 0.60F, 0.45F * flash);
            pillar(vc, m, 0.18F * width, HEIGHT, 1.0F, 1.0F, 0.95F, 0.95F * flash);
            // ground glow and the spreading shockwave
            LightFx.softRing(vc, m, 0.0F, RADIUS * (0.6F + 0.4F * k), 1.0F, 0.92F, 0.60F, 0.6F * flash, 0.0F, 32);
            float wave = 0.5F + age * 0.45F;
            LightFx.ring(vc, m, wave, 0.18F, 1.0F, 0.85F, 0.40F, 0.8F * k, 48);
            LightFx.ring(vc, m, wave * 0.65F, 0.08F, 1.0F, 1.0F, 0.90F, 0.5F * k, 40);
        }

        pose.m_85849_();
        super.m_7392_(e, yaw, partial, pose, buffers, light);
    }

    /** Vertical prism of light, bright at the ground and fading toward the sky. */
    private static void pillar(VertexConsumer vc, Matrix4f m, float w, float h,
                               float r, float g, float b, float a) {
        if (a <= 0.003F || h <= 0.0F) return;
        for (int k = 0; k < SIDES; k++) {
            float a0 = k * (float) Math.PI * 2.0F / SIDES;
            float a1 = (k + 1) * (float) Math.PI * 2.0F / SIDES;
            float x0 = Mth.m_14089_(a0) * w, z0 = Mth.m_14031_(a0) * w;
            float x1 = Mth.m_14089_(a1) * w, z1 = Mth.m_14031_(a1) * w;
            LightFx.quad2(vc, m, x0, 0.0F, z0, x0, h, z0, x1, h, z1, x1, 0.0F, z1,
                    r, g, b, a, a * 0.3F);
        }
    }

    @Override
    public ResourceLocation m_5478_(HolySmite e) {
        return TextureAtlas.f_118259_;
    }
}
