/*
 * Draws a meteor from a procedural rock mesh in several passes. Celestial meteors first get a gold
 * beacon-style beam. Then, lifted 1.5 units, come six shrinking, fading rock clones trailed
 * against the velocity, the spinning rock with its base and pulsing glow textures, and two
 * enlarged plasma shells scrolling in opposite directions. The boss check comes before the
 * celestial one everywhere, so a boss that is also celestial gets boss colours and textures. Every
 * pass uses FULL_BRIGHT instead of the light argument. The constructor bakes the layer through
 * LAYER, so createLayer's definition must be registered under that location.
 */
package com.valvilor.client;

import com.valvilor.entity.MeteorEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BeaconRenderer;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;

public class MeteorRenderer extends EntityRenderer<MeteorEntity> {
    public static final ModelLayerLocation LAYER =
            new ModelLayerLocation(new ResourceLocation("valvilor", "meteor"), "main");
    private static ResourceLocation tex(String name) {
        return new ResourceLocation("valvilor", "textures/entity/" + name + ".png");
    }
    private static final ResourceLocation TEX = tex("meteor");
    private static final ResourceLocation GLOW = tex("meteor_glow");
    private static final ResourceLocation BOSS_TEX = tex("meteor_boss");
    private static final ResourceLocation BOSS_GLOW = tex("meteor_boss_glow");
    private static final ResourceLocation PLASMA = tex("meteor_plasma"); // ta sama plazma dla kazdego wariantu
    private static final ResourceLocation HOLY_TEX = tex("meteor_celestial");
    private static final ResourceLocation HOLY_GLOW = tex("meteor_celestial_glow");
    private static final float[] BEAM_GOLD = {1.0F, 0.84F, 0.38F};
    /**
     * This packed light replaces the light argument in every rock pass.
     */
    private static final int FULL_BRIGHT = 15728880;

    private final ModelPart rock;

    public MeteorRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.rock = context.m_174023_(LAYER);
        this.f_114477_ = 0.0F; // bez cienia
    }

    /**
     * The mesh is a 16-unit cube centred on the origin with slabs on each face and small corner
     * blocks, plus thin spikes textured from the second region at v=32 of a 64×64 texture.
     */
    public static LayerDefinition createLayer() {
        MeshDefinition mesh = new MeshDefinition();
        CubeListBuilder b = CubeListBuilder.m_171558_()
                .m_171514_(0, 0).m_171481_(-8, -8, -8, 16, 16, 16)
                .m_171481_(-10, -5, -6, 3, 10, 11)
                .m_171481_(7, -6, -5, 3, 11, 10)
                .m_171481_(-6, -10, -7, 12, 3, 12)
                .m_171481_(-5, 7, -6, 11, 3, 11)
                .m_171481_(-6, -5, -10, 12, 10, 3)
                .m_171481_(-5, -6, 7, 10, 12, 3)
                .m_171481_(6, 5, -9, 4, 4, 4)
                .m_171481_(-9, 4, 5, 4, 5, 4)
                .m_171481_(-8, -9, 4, 5, 4, 4)
                .m_171481_(4, -9, 5, 4, 3, 3)
                // drobne wypustki z drugiego obszaru tekstury
                .m_171514_(0, 32)
                .m_171481_(2, -13, -1, 2, 4, 2)
                .m_171481_(-3, -12, 2, 2, 3, 2)
                .m_171481_(-13, 0, 1, 4, 2, 2)
                .m_171481_(10, 1, -3, 4, 2, 2)
                .m_171481_(-1, 9, 3, 2, 4, 2)
                .m_171481_(1, -2, -13, 2, 2, 4)
                .m_171481_(-3, 1, 10, 2, 3, 3);
        // The whole mesh is one part named "rock" at pose f_171404_.
        mesh.m_171576_().m_171599_("rock", b, PartPose.f_171404_);
        return LayerDefinition.m_171565_(mesh, 64, 64);
    }

    @Override
    public void m_7392_(MeteorEntity entity, float yaw, float partialTick, PoseStack pose,
                        MultiBufferSource buffers, int light) {
        boolean boss = entity.isBoss();
        float t = entity.f_19797_ + partialTick;
        boolean holy = entity.isCelestial();
        // The boss branch comes first, so it wins over celestial; inner and outer colours tint the
        // trail and the two shells.
        float[] inner = boss ? new float[]{0.55F, 0.25F, 0.95F}
                : (holy ? new float[]{1.0F, 0.95F, 0.75F} : new float[]{1.0F, 0.55F, 0.15F});
        float[] outer = boss ? new float[]{0.35F, 0.95F, 0.25F}
                : (holy ? new float[]{1.0F, 0.78F, 0.25F} : new float[]{0.45F, 1.0F, 0.30F});

        // Zloty promien w stylu beacona nad meteorem, przesuniety o pol bloku, by byl wysrodkowany.
        if (holy) {
            pose.m_85836_();
            // The beam is shifted -0.5 in x and z and +1 in y before the m_112184_ call.
            pose.m_85837_(-0.5D, 1.0D, -0.5D);
            // r is 0.55 plus 0.10·m_14031_(t·0.4), and 2.2 times it is passed as the last
            // argument.
            float r = 0.55F + 0.10F * Mth.m_14031_(t * 0.4F);
            BeaconRenderer.m_112184_(pose, buffers, BeaconRenderer.f_112102_, partialTick,
                    1.0F, entity.m_9236_().m_46467_(), 0, 200, BEAM_GOLD, r, r * 2.2F);
            pose.m_85849_();
        }

        pose.m_85836_();
        // Everything after this, including the trail, the rock and the shells, sits 1.5 units up
        // until the pop at 448.
        pose.m_85837_(0.0, 1.5, 0.0);

        // ogon - zanikajace, coraz mniejsze klony skaly odsuniete przeciw kierunkowi lotu
        // (bez ruchu: ku gorze).
        Vec3 velocity = entity.m_20184_();
        // When m_82556_ of the velocity is at most 1.0E-4, dir falls back to (0,-1,0), so the
        // backward offsets push the clones upward.
        Vec3 dir = velocity.m_82556_() > 1.0E-4 ? velocity.m_82541_() : new Vec3(0.0, -1.0, 0.0);
        // The clones are drawn from the farthest (i=6) to the nearest (i=1).
        for (int i = 6; i >= 1; i--) {
            pose.m_85836_();
            // The offset grows by 1.15 per step: i=1 sits 1.15 back and i=6 sits 6.9 back.
            double back = i * 1.15;
            pose.m_85837_(-dir.f_82479_ * back, -dir.f_82480_ * back, -dir.f_82481_ * back);
            // The per-clone angle offsets of 47 and 31 keep the clones from turning in step.
            pose.m_252781_(Axis.f_252436_.m_252977_(t * 6.0F + i * 47.0F));
            pose.m_252781_(Axis.f_252529_.m_252977_(t * 4.0F + i * 31.0F));
            // Scale shrinks with distance: i=1 gives 2.3·0.88 ≈ 2.02 and i=6 gives 2.3·0.28 ≈
            // 0.64.
            float s = 2.3F * (1.0F - i * 0.12F);
            pose.m_85841_(s, s, s);
            // fade runs from 0.75·6/7 ≈ 0.64 at i=1 down to 0.75/7 ≈ 0.11 at i=6.
            float fade = 0.75F * (1.0F - i / 7.0F);
            // klony blizej korpusu w kolorze wnetrza, dalsze w kolorze zewnetrznym
            float[] c = i < 3 ? inner : outer;
            // Adding i·0.13 to the u offset keeps each clone's plasma scroll out of phase with the
            // others.
            rock.m_104306_(pose, buffers.m_6299_(RenderType.m_110436_(PLASMA, t * 0.020F + i * 0.13F, t * 0.012F)),
                    FULL_BRIGHT, OverlayTexture.f_118083_, c[0] * fade, c[1] * fade, c[2] * fade, 1.0F);
            pose.m_85849_();
        }

        // obracajaca sie skala z tekstura i pulsujaca poswiata
        pose.m_85836_();
        // The three axes turn at rates in the ratio 1 : 0.6 : 0.25.
        float spin = t * 6.0F;
        pose.m_252781_(Axis.f_252436_.m_252977_(spin));
        pose.m_252781_(Axis.f_252529_.m_252977_(spin * 0.6F));
        pose.m_252781_(Axis.f_252403_.m_252977_(spin * 0.25F));
        pose.m_85841_(2.0F, 2.0F, 2.0F);
        // pelna jasnosc, by skala nie ciemniala w nocy i w cieniu
        rock.m_104301_(pose, buffers.m_6299_(RenderType.m_110452_(
                boss ? BOSS_TEX : (holy ? HOLY_TEX : TEX))), FULL_BRIGHT, OverlayTexture.f_118083_);
        // pulse is 0.75 plus 0.25·m_14031_(t·0.5), applied to all three colour channels of the
        // glow pass.
        float pulse = 0.75F + 0.25F * Mth.m_14031_(t * 0.5F);
        rock.m_104306_(pose, buffers.m_6299_(RenderType.m_110488_(
                boss ? BOSS_GLOW : (holy ? HOLY_GLOW : GLOW))), FULL_BRIGHT, OverlayTexture.f_118083_, pulse, pulse, pulse, 1.0F);
        // dwie powiekszone warstwy plazmy wokol skaly, w kolorze wnetrza i zewnetrza, przesuwane w przeciwne strony
        pose.m_85836_();
        // The second scale compounds with this one, so the outer shell is 1.12·1.18 ≈ 1.32 times
        // the rock.
        pose.m_85841_(1.12F, 1.12F, 1.12F);
        rock.m_104306_(pose, buffers.m_6299_(RenderType.m_110436_(PLASMA, t * 0.030F, t * 0.020F)),
                FULL_BRIGHT, OverlayTexture.f_118083_, inner[0] * 0.8F, inner[1] * 0.8F, inner[2] * 0.8F, 1.0F);
        pose.m_85841_(1.18F, 1.18F, 1.18F);
        // The negative u rate makes this shell scroll opposite to the inner one.
        rock.m_104306_(pose, buffers.m_6299_(RenderType.m_110436_(PLASMA, -t * 0.020F, t * 0.025F)),
                FULL_BRIGHT, OverlayTexture.f_118083_, outer[0] * 0.55F, outer[1] * 0.55F, outer[2] * 0.55F, 1.0F);
        // These three pops match the pushes at 438, 425 and 401, in that order.
        pose.m_85849_();
        pose.m_85849_();

        pose.m_85849_();
        super.m_7392_(entity, yaw, partialTick, pose, buffers, light);
    }

    @Override
    public ResourceLocation m_5478_(MeteorEntity entity) {
        // The texture location only tells boss from non-boss; celestial meteors return TEX here.
        return entity.isBoss() ? BOSS_TEX : TEX;
    }
}
