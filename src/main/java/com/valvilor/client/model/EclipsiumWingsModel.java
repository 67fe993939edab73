/*
 * Wing model made of a slowly turning disc and two wings, each built as a chain of three parts in
 * which middle is a child of the wing and outer is a child of middle, so rotations compound
 * outward. createLayer builds the part tree and texture layout. The constructor fetches the parts
 * by the same names, and setupAnim overwrites their rotations every frame. setupAnim must run
 * before the model is drawn, because drawing the root renders the whole tree as it is currently
 * posed.
 */
package com.valvilor.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.Model;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

/**
 * Eclipsium Wings: two membrane wings of three jointed spars each, spread from
 * a dark eclipse disc between the shoulder blades. The disc turns slowly; the
 * wings beat harder with movement speed and the outer spars trail the inner ones.
 */
public class EclipsiumWingsModel extends Model {
    /**
     * Key under which the definition from createLayer is registered and baked into the root this
     * constructor receives.
     */
    public static final ModelLayerLocation LAYER = new ModelLayerLocation(
            new ResourceLocation("valvilor", "eclipsium_wings"), "main");

    private final ModelPart root;
    private final ModelPart eclipse;
    // [side 0=left,1=right]
    private final ModelPart[] wings = new ModelPart[2];
    private final ModelPart[] middles = new ModelPart[2];
    private final ModelPart[] outers = new ModelPart[2];

    public EclipsiumWingsModel(ModelPart root) {
        super(RenderType::m_110473_);
        this.root = root;
        this.eclipse = root.m_171324_("eclipse");
        // These names must match createLayer exactly; looking up a missing child throws.
        String[] sides = {"left_wing", "right_wing"};
        for (int s = 0; s < 2; s++) {
            wings[s] = root.m_171324_(sides[s]);
            middles[s] = wings[s].m_171324_("middle");
            outers[s] = middles[s].m_171324_("outer");
        }
    }

    public static LayerDefinition createLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition base = mesh.m_171576_();

        // Eclipse disc with a thin corona rim, behind the shoulders.
        base.m_171599_("eclipse",
                CubeListBuilder.m_171558_()
                        .m_171514_(0, 52).m_171481_(-3.0F, -3.0F, 0.0F, 6.0F, 6.0F, 0.0F)
                        .m_171514_(12, 52).m_171481_(-4.0F, -4.0F, 0.2F, 8.0F, 8.0F, 0.0F),
                PartPose.m_171419_(0.0F, 4.0F, 2.8F));

        for (int s = 0; s < 2; s++) {
            boolean left = s == 0;
            // k is +1 on the left and -1 on the right, so one loop mirrors every offset and angle.
            float k = left ? 1.0F : -1.0F;
            CubeListBuilder root = CubeListBuilder.m_171558_();
            CubeListBuilder mid = CubeListBuilder.m_171558_();
            CubeListBuilder out = CubeListBuilder.m_171558_();
            if (!left) {
                // The right side mirrors its UVs, and its boxes start at minus the length so they
                // extend toward -x.
                root.m_171480_();
                mid.m_171480_();
                out.m_171480_();
            }
            // Inner spar and membrane.
            root.m_171514_(0, 0).m_171481_(left ? 0.0F : -8.0F, -1.0F, -1.0F, 8.0F, 2.0F, 2.0F)
                    .m_171514_(0, 4).m_171481_(left ? 0.0F : -8.0F, 1.0F, 0.0F, 8.0F, 12.0F, 0.0F);
            // The wing pivots at (±2, 2, 2.5) with a rest yaw of -k·0.35 and a rest roll of
            // -k·0.15.
            PartDefinition wing = base.m_171599_(left ? "left_wing" : "right_wing", root,
                    PartPose.m_171423_(k * 2.0F, 2.0F, 2.5F, 0.0F, -k * 0.35F, -k * 0.15F));
            // Middle spar and membrane.
            mid.m_171514_(20, 0).m_171481_(left ? 0.0F : -9.0F, -0.75F, -0.75F, 9.0F, 1.5F, 1.5F)
                    .m_171514_(18, 4).m_171481_(left ? 0.0F : -9.0F, 0.75F, 0.0F, 9.0F, 11.0F, 0.0F);
            // The middle part pivots at x = k·8, the tip of the 8-long inner spar. Outer pivots at
            // k·9, the tip of the 9-long middle spar. The claw box starts where the outer spar
            // ends and adds 3 more.
            PartDefinition middle = wing.m_171599_("middle", mid,
                    PartPose.m_171423_(k * 8.0F, 0.0F, 0.0F, 0.0F, 0.0F, -k * 0.2F));
            // Outer spar, its membrane and the hooked claw at the tip.
            out.m_171514_(40, 0).m_171481_(left ? 0.0F : -8.0F, -0.5F, -0.5F, 8.0F, 1.0F, 1.0F)
                    .m_171514_(38, 4).m_171481_(left ? 0.0F : -8.0F, 0.5F, 0.0F, 8.0F, 8.0F, 0.0F)
                    .m_171514_(40, 2).m_171481_(left ? 8.0F : -11.0F, -0.5F, -0.5F, 3.0F, 1.0F, 1.0F);
            middle.m_171599_("outer", out,
                    PartPose.m_171423_(k * 9.0F, 0.0F, 0.0F, 0.0F, 0.0F, -k * 0.25F));
        }
        // Every UV offset above has to fit inside this 64×64 sheet.
        return LayerDefinition.m_171565_(mesh, 64, 64);
    }

    // Wingbeat scaled by speed; the middle and outer spars follow with a lag,
    // and the eclipse disc keeps turning.
    public void setupAnim(float ageInTicks, float speed) {
        // The amplitude runs from 0.25 at rest to a cap of 0.55 rad once speed reaches 0.25; at
        // speed 0.1 it is 0.37. At 0.30 rad per tick, one beat lasts about 21 ticks.
        float beat = Mth.m_14031_(ageInTicks * 0.30F) * (0.25F + Math.min(speed * 1.2F, 0.30F));
        // Middle lags the beat by 0.8 rad (about 2.7 ticks) and outer by 1.4 rad (about 4.7
        // ticks), which gives the trailing ripple.
        float trail = Mth.m_14031_(ageInTicks * 0.30F - 0.8F);
        for (int s = 0; s < 2; s++) {
            float k = s == 0 ? 1.0F : -1.0F;
            // These overwrite the rest pose from createLayer. With beat at 0 they give roll
            // -k·0.15 and yaw -k·0.35, the same as the rest pose, and middle and outer likewise
            // return to their rest rolls of -k·0.20 and -k·0.25.
            wings[s].f_104205_ = -k * (0.15F + beat);
            wings[s].f_104204_ = -k * (0.35F - beat * 0.25F);
            middles[s].f_104205_ = -k * (0.20F + 0.15F * trail);
            outers[s].f_104205_ = -k * (0.25F + 0.20F * Mth.m_14031_(ageInTicks * 0.30F - 1.4F));
        }
        // The angle grows without bound with age, at 0.02 rad per tick, or about one turn every
        // 314 ticks.
        eclipse.f_104205_ = ageInTicks * 0.02F;
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight,
                        int packedOverlay, float r, float g, float b, float a) {
        // Drawing the root renders all its children with their current rotations.
        root.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, r, g, b, a);
    }
}
