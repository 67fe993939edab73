/*
 * Builds and animates a pair of mirrored wings. Each wing is a centre block with five stacked
 * blades, each blade carrying a tip segment, plus two two-segment tentacles. createLayer defines
 * that part tree by name, and the constructor looks the names up under the root it is given and
 * caches blades, tips and upper tentacle segments in [side][index] arrays, with side 0 the left
 * wing. setupAnim writes angles into the cached parts from a time value and a speed, using one
 * BASE table for both sides with the sign flipped per side. The render override draws the whole
 * tree from the root, so setupAnim must run before rendering for a frame to show the new pose.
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

public class WingsModel extends Model {
    public static final ModelLayerLocation LAYER = new ModelLayerLocation(
            new ResourceLocation("valvilor", "valvilor_wings"), "main");

    // Base roll per blade (radians), from the top blade down; scaled by the spread in setupAnim.
    private static final float[] BASE = {0.6981F, 0.384F, 0.0698F, -0.2443F, -0.5585F};

    /**
     * Kept only for rendering; drawing from here reaches every wing, blade, tip and tentacle as
     * descendants.
     */
    private final ModelPart root;
    private final ModelPart leftWing;
    private final ModelPart rightWing;
    // [side 0=left,1=right][bladeIndex]
    private final ModelPart[][] blades = new ModelPart[2][BASE.length];
    /**
     * Parallel to blades: tips[s][i] is the "tip" child of blades[s][i], so both arrays share the
     * same side and blade indices.
     */
    private final ModelPart[][] tips = new ModelPart[2][BASE.length];
    /**
     * Holds only the upper segments "tent0" and "tent1"; their "tent" children are not cached,
     * keep the pose baked in createLayer and move only with their parent.
     */
    private final ModelPart[][] tentacles = new ModelPart[2][2];

    public WingsModel(ModelPart root) {
        super(RenderType::m_110458_);
        this.root = root;
        // These names must match the strings used in createLayer exactly, or the lookup finds no
        // part.
        this.leftWing = root.m_171324_("left_wing");
        this.rightWing = root.m_171324_("right_wing");

        ModelPart[] wings = {leftWing, rightWing};
        // s indexes the wings array, so side 0 is left and side 1 is right, the same order
        // setupAnim's sign k assumes.
        for (int s = 0; s < 2; s++) {
            // The bound is BASE.length, so createLayer must define blade0 up to blade(BASE.length
            // - 1) on both wings, each with a "tip" child; growing BASE without adding parts
            // breaks this lookup.
            for (int i = 0; i < BASE.length; i++) {
                blades[s][i] = wings[s].m_171324_("blade" + i);
                // The tip is looked up under its blade rather than the wing, so it inherits the
                // blade's angle before adding its own.
                tips[s][i] = blades[s][i].m_171324_("tip");
            }
            for (int t = 0; t < 2; t++) {
                tentacles[s][t] = wings[s].m_171324_("tent" + t);
            }
        }
    }

    public static LayerDefinition createLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition base = mesh.m_171576_();

        // Left wing: blades extend toward +X, each with a "tip" child.
        PartDefinition lw = base.m_171599_("left_wing",
                CubeListBuilder.m_171558_()
                        .m_171514_(32, 0).m_171481_(-1.0F, -1.5F, -1.0F, 3.0F, 3.0F, 2.0F), // centre hammer block
                PartPose.m_171419_(2.5F, 3.0F, 2.6F));
        // Each blade is a 2 by 2 bar plus a panel below it whose last size is 0, so the panel is
        // flat. The angle -0.6981 equals -1 * BASE[0], the value setupAnim writes for the left
        // blade0 at spread 1 with zero ripple, so the rest pose and the animated pose agree.
        PartDefinition lb0 = lw.m_171599_("blade0",
                CubeListBuilder.m_171558_().m_171514_(0, 0).m_171481_(0.0F, -1.0F, -1.0F, 11.0F, 2.0F, 2.0F)
                        .m_171514_(0, 16).m_171481_(0.0F, 1.0F, 0.0F, 11.0F, 7.0F, 0.0F),
                PartPose.m_171423_(1.5F, 0.0F, 0.0F, 0.0F, 0.0F, -0.6981F));
        // The tip sits at x = 11, the blade's length, so it starts at the blade's far end; its
        // third box starts at 11, just past the tip's own 11-long bar. Changing a blade length
        // needs this offset to follow.
        lb0.m_171599_("tip",
                CubeListBuilder.m_171558_().m_171514_(0, 5).m_171481_(0.0F, -0.5F, -0.5F, 11.0F, 1.0F, 1.0F)
                        .m_171514_(26, 16).m_171481_(0.0F, 0.5F, 0.0F, 11.0F, 6.0F, 0.0F)
                        .m_171514_(26, 5).m_171481_(11.0F, -0.5F, -0.5F, 2.0F, 1.0F, 1.0F),
                PartPose.m_171419_(11.0F, 0.0F, 0.0F));
        // Blade positions step by 0.12 in the third coordinate per blade, from 0 for blade0 to
        // 0.48 for blade4.
        PartDefinition lb1 = lw.m_171599_("blade1",
                CubeListBuilder.m_171558_().m_171514_(0, 0).m_171481_(0.0F, -1.0F, -1.0F, 12.0F, 2.0F, 2.0F)
                        .m_171514_(0, 24).m_171481_(0.0F, 1.0F, 0.0F, 12.0F, 7.0F, 0.0F),
                PartPose.m_171423_(1.5F, 0.0F, 0.12F, 0.0F, 0.0F, -0.384F));
        lb1.m_171599_("tip",
                CubeListBuilder.m_171558_().m_171514_(0, 5).m_171481_(0.0F, -0.5F, -0.5F, 11.0F, 1.0F, 1.0F)
                        .m_171514_(26, 24).m_171481_(0.0F, 0.5F, 0.0F, 11.0F, 6.0F, 0.0F)
                        .m_171514_(26, 5).m_171481_(11.0F, -0.5F, -0.5F, 2.0F, 1.0F, 1.0F),
                PartPose.m_171419_(12.0F, 0.0F, 0.0F));
        PartDefinition lb2 = lw.m_171599_("blade2",
                CubeListBuilder.m_171558_().m_171514_(0, 0).m_171481_(0.0F, -1.0F, -1.0F, 11.0F, 2.0F, 2.0F)
                        .m_171514_(0, 32).m_171481_(0.0F, 1.0F, 0.0F, 11.0F, 7.0F, 0.0F),
                PartPose.m_171423_(1.5F, 0.0F, 0.24F, 0.0F, 0.0F, -0.0698F));
        lb2.m_171599_("tip",
                CubeListBuilder.m_171558_().m_171514_(0, 5).m_171481_(0.0F, -0.5F, -0.5F, 10.0F, 1.0F, 1.0F)
                        .m_171514_(26, 32).m_171481_(0.0F, 0.5F, 0.0F, 10.0F, 6.0F, 0.0F)
                        .m_171514_(26, 5).m_171481_(10.0F, -0.5F, -0.5F, 2.0F, 1.0F, 1.0F),
                PartPose.m_171419_(11.0F, 0.0F, 0.0F));
        // The angle turns positive here because BASE[3] is negative: -1 * -0.2443 = 0.2443.
        PartDefinition lb3 = lw.m_171599_("blade3",
                CubeListBuilder.m_171558_().m_171514_(0, 0).m_171481_(0.0F, -1.0F, -1.0F, 10.0F, 2.0F, 2.0F)
                        .m_171514_(0, 40).m_171481_(0.0F, 1.0F, 0.0F, 10.0F, 7.0F, 0.0F),
                PartPose.m_171423_(1.5F, 0.0F, 0.36F, 0.0F, 0.0F, 0.2443F));
        lb3.m_171599_("tip",
                CubeListBuilder.m_171558_().m_171514_(0, 5).m_171481_(0.0F, -0.5F, -0.5F, 8.0F, 1.0F, 1.0F)
                        .m_171514_(26, 40).m_171481_(0.0F, 0.5F, 0.0F, 8.0F, 5.0F, 0.0F)
                        .m_171514_(26, 5).m_171481_(8.0F, -0.5F, -0.5F, 2.0F, 1.0F, 1.0F),
                PartPose.m_171419_(10.0F, 0.0F, 0.0F));
        // The shortest blade: an 8-long bar with a 6-tall panel, and its tip offset of 8 again
        // equals the bar length.
        PartDefinition lb4 = lw.m_171599_("blade4",
                CubeListBuilder.m_171558_().m_171514_(0, 0).m_171481_(0.0F, -1.0F, -1.0F, 8.0F, 2.0F, 2.0F)
                        .m_171514_(0, 48).m_171481_(0.0F, 1.0F, 0.0F, 8.0F, 6.0F, 0.0F),
                PartPose.m_171423_(1.5F, 0.0F, 0.48F, 0.0F, 0.0F, 0.5585F));
        lb4.m_171599_("tip",
                CubeListBuilder.m_171558_().m_171514_(0, 5).m_171481_(0.0F, -0.5F, -0.5F, 6.0F, 1.0F, 1.0F)
                        .m_171514_(26, 48).m_171481_(0.0F, 0.5F, 0.0F, 6.0F, 4.0F, 0.0F)
                        .m_171514_(26, 5).m_171481_(6.0F, -0.5F, -0.5F, 2.0F, 1.0F, 1.0F),
                PartPose.m_171419_(8.0F, 0.0F, 0.0F));
        // two short tentacles under the hammer (per wing)
        PartDefinition t0 = lw.m_171599_("tent0",
                CubeListBuilder.m_171558_().m_171514_(48, 0).m_171481_(-0.5F, 0.0F, -0.5F, 1.0F, 3.0F, 1.0F),
                PartPose.m_171423_(0.5F, 1.5F, -0.5F, 0.2F, 0.0F, 0.1F));
        // The lower segment sits at y = 3, the height of the upper segment's box, so the two join
        // end to end; its 0.15 angle is never rewritten by setupAnim.
        t0.m_171599_("tent", CubeListBuilder.m_171558_()
                .m_171514_(48, 4).m_171481_(-0.5F, 0.0F, -0.5F, 1.0F, 3.0F, 1.0F),
                PartPose.m_171423_(0.0F, 3.0F, 0.0F, 0.15F, 0.0F, 0.0F));
        // The first angle 0.2 equals the centre value of setupAnim's 0.20 + 0.25 * wave for the
        // upper tentacles.
        PartDefinition t1 = lw.m_171599_("tent1",
                CubeListBuilder.m_171558_().m_171514_(48, 0).m_171481_(-0.5F, 0.0F, -0.5F, 1.0F, 3.0F, 1.0F),
                PartPose.m_171423_(1.5F, 1.5F, 0.5F, 0.2F, 0.0F, 0.3F));
        t1.m_171599_("tent", CubeListBuilder.m_171558_()
                .m_171514_(48, 4).m_171481_(-0.5F, 0.0F, -0.5F, 1.0F, 3.0F, 1.0F),
                PartPose.m_171423_(0.0F, 3.0F, 0.0F, 0.15F, 0.0F, 0.0F));

        // Right wing (mirror). Part origins are negated; mirrored boxes grow toward -X.
        PartDefinition rw = base.m_171599_("right_wing",
                CubeListBuilder.m_171558_().m_171480_()
                        .m_171514_(32, 0).m_171481_(-2.0F, -1.5F, -1.0F, 3.0F, 3.0F, 2.0F),
                PartPose.m_171419_(-2.5F, 3.0F, 2.6F));
        // Right boxes run from -length to 0, the left extent reflected toward -X. The right centre
        // block starts at -2 so its 3-wide span, -2 to 1, mirrors the left's -1 to 2.
        PartDefinition rb0 = rw.m_171599_("blade0",
                CubeListBuilder.m_171558_().m_171480_().m_171514_(0, 0)
                        .m_171481_(-11.0F, -1.0F, -1.0F, 11.0F, 2.0F, 2.0F).m_171514_(0, 16)
                        .m_171481_(-11.0F, 1.0F, 0.0F, 11.0F, 7.0F, 0.0F),
                PartPose.m_171423_(-1.5F, 0.0F, 0.0F, 0.0F, 0.0F, 0.6981F));
        // Offset -11 and the third box at -13 (2 wide, ending at -11) reflect the left tip's 11
        // and 11 to 13.
        rb0.m_171599_("tip",
                CubeListBuilder.m_171558_().m_171480_().m_171514_(0, 5)
                        .m_171481_(-11.0F, -0.5F, -0.5F, 11.0F, 1.0F, 1.0F).m_171514_(26, 16)
                        .m_171481_(-11.0F, 0.5F, 0.0F, 11.0F, 6.0F, 0.0F).m_171514_(26, 5)
                        .m_171481_(-13.0F, -0.5F, -0.5F, 2.0F, 1.0F, 1.0F),
                PartPose.m_171419_(-11.0F, 0.0F, 0.0F));
        PartDefinition rb1 = rw.m_171599_("blade1",
                CubeListBuilder.m_171558_().m_171480_().m_171514_(0, 0)
                        .m_171481_(-12.0F, -1.0F, -1.0F, 12.0F, 2.0F, 2.0F).m_171514_(0, 24)
                        .m_171481_(-12.0F, 1.0F, 0.0F, 12.0F, 7.0F, 0.0F),
                PartPose.m_171423_(-1.5F, 0.0F, 0.12F, 0.0F, 0.0F, 0.384F));
        rb1.m_171599_("tip",
                CubeListBuilder.m_171558_().m_171480_().m_171514_(0, 5)
                        .m_171481_(-11.0F, -0.5F, -0.5F, 11.0F, 1.0F, 1.0F).m_171514_(26, 24)
                        .m_171481_(-11.0F, 0.5F, 0.0F, 11.0F, 6.0F, 0.0F).m_171514_(26, 5)
                        .m_171481_(-13.0F, -0.5F, -0.5F, 2.0F, 1.0F, 1.0F),
                PartPose.m_171419_(-12.0F, 0.0F, 0.0F));
        PartDefinition rb2 = rw.m_171599_("blade2",
                CubeListBuilder.m_171558_().m_171480_().m_171514_(0, 0)
                        .m_171481_(-11.0F, -1.0F, -1.0F, 11.0F, 2.0F, 2.0F).m_171514_(0, 32)
                        .m_171481_(-11.0F, 1.0F, 0.0F, 11.0F, 7.0F, 0.0F),
                PartPose.m_171423_(-1.5F, 0.0F, 0.24F, 0.0F, 0.0F, 0.0698F));
        rb2.m_171599_("tip",
                CubeListBuilder.m_171558_().m_171480_().m_171514_(0, 5)
                        .m_171481_(-10.0F, -0.5F, -0.5F, 10.0F, 1.0F, 1.0F).m_171514_(26, 32)
                        .m_171481_(-10.0F, 0.5F, 0.0F, 10.0F, 6.0F, 0.0F).m_171514_(26, 5)
                        .m_171481_(-12.0F, -0.5F, -0.5F, 2.0F, 1.0F, 1.0F),
                PartPose.m_171419_(-11.0F, 0.0F, 0.0F));
        // The angle here is -0.2443 because the right side uses k = +1: +1 * BASE[3].
        PartDefinition rb3 = rw.m_171599_("blade3",
                CubeListBuilder.m_171558_().m_171480_().m_171514_(0, 0)
                        .m_171481_(-10.0F, -1.0F, -1.0F, 10.0F, 2.0F, 2.0F).m_171514_(0, 40)
                        .m_171481_(-10.0F, 1.0F, 0.0F, 10.0F, 7.0F, 0.0F),
                PartPose.m_171423_(-1.5F, 0.0F, 0.36F, 0.0F, 0.0F, -0.2443F));
        rb3.m_171599_("tip",
                CubeListBuilder.m_171558_().m_171480_().m_171514_(0, 5)
                        .m_171481_(-8.0F, -0.5F, -0.5F, 8.0F, 1.0F, 1.0F).m_171514_(26, 40)
                        .m_171481_(-8.0F, 0.5F, 0.0F, 8.0F, 5.0F, 0.0F).m_171514_(26, 5)
                        .m_171481_(-10.0F, -0.5F, -0.5F, 2.0F, 1.0F, 1.0F),
                PartPose.m_171419_(-10.0F, 0.0F, 0.0F));
        PartDefinition rb4 = rw.m_171599_("blade4",
                CubeListBuilder.m_171558_().m_171480_().m_171514_(0, 0)
                        .m_171481_(-8.0F, -1.0F, -1.0F, 8.0F, 2.0F, 2.0F).m_171514_(0, 48)
                        .m_171481_(-8.0F, 1.0F, 0.0F, 8.0F, 6.0F, 0.0F),
                PartPose.m_171423_(-1.5F, 0.0F, 0.48F, 0.0F, 0.0F, -0.5585F));
        rb4.m_171599_("tip",
                CubeListBuilder.m_171558_().m_171480_().m_171514_(0, 5)
                        .m_171481_(-6.0F, -0.5F, -0.5F, 6.0F, 1.0F, 1.0F).m_171514_(26, 48)
                        .m_171481_(-6.0F, 0.5F, 0.0F, 6.0F, 4.0F, 0.0F).m_171514_(26, 5)
                        .m_171481_(-8.0F, -0.5F, -0.5F, 2.0F, 1.0F, 1.0F),
                PartPose.m_171419_(-8.0F, 0.0F, 0.0F));
        // Right tentacles omit the mirror call, since their boxes are centred on x; only the x
        // position and the last angle are negated from the left ones.
        PartDefinition rt0 = rw.m_171599_("tent0",
                CubeListBuilder.m_171558_().m_171514_(48, 0).m_171481_(-0.5F, 0.0F, -0.5F, 1.0F, 3.0F, 1.0F),
                PartPose.m_171423_(-0.5F, 1.5F, -0.5F, 0.2F, 0.0F, -0.1F));
        rt0.m_171599_("tent", CubeListBuilder.m_171558_()
                .m_171514_(48, 4).m_171481_(-0.5F, 0.0F, -0.5F, 1.0F, 3.0F, 1.0F),
                PartPose.m_171423_(0.0F, 3.0F, 0.0F, 0.15F, 0.0F, 0.0F));
        PartDefinition rt1 = rw.m_171599_("tent1",
                CubeListBuilder.m_171558_().m_171514_(48, 0).m_171481_(-0.5F, 0.0F, -0.5F, 1.0F, 3.0F, 1.0F),
                PartPose.m_171423_(-1.5F, 1.5F, 0.5F, 0.2F, 0.0F, -0.3F));
        rt1.m_171599_("tent", CubeListBuilder.m_171558_()
                .m_171514_(48, 4).m_171481_(-0.5F, 0.0F, -0.5F, 1.0F, 3.0F, 1.0F),
                PartPose.m_171423_(0.0F, 3.0F, 0.0F, 0.15F, 0.0F, 0.0F));

        return LayerDefinition.m_171565_(mesh, 64, 64);
    }

    // Wingbeat: flap scaled by speed, per-blade rolling ripple, breathing spread,
    // tip lag, and an independent tentacle flutter.
    public void setupAnim(float t, float speed) {
        // Flap amplitude is 0.30 plus min(speed * 1.4, 0.28): speed 0.1 gives 0.30 + 0.14 = 0.44,
        // and any speed from 0.2 up is capped at 0.58.
        float flap = Mth.m_14031_(t * 0.40F) * (0.30F + Math.min(speed * 1.4F, 0.28F));
        // Left takes -lift and right +lift, so the wings move as mirror images around a 0.08
        // offset.
        float lift = 0.08F + flap;
        leftWing.f_104205_ = -lift;
        rightWing.f_104205_ = lift;
        // With flap at 0 the wings rest at -0.32 and 0.32; flap moves both toward or away from
        // each other by 0.30 * flap.
        leftWing.f_104204_ = -0.32F + flap * 0.30F;
        rightWing.f_104204_ = 0.32F - flap * 0.30F;

        // Breathing runs at half the flap rate. For example, with its wave at 0 and speed 0.1,
        // spread = 1 + 0 + min(0.05, 0.15) = 1.05; the speed term is capped at 0.15.
        float spread = 1.0F + 0.14F * Mth.m_14031_(t * 0.20F) + Math.min(speed * 0.5F, 0.15F);
        for (int s = 0; s < 2; s++) {
            // Left uses -1 so the same BASE values produce the mirrored angles baked into
            // createLayer.
            float k = s == 0 ? -1.0F : 1.0F; // mirror sign per side
            for (int i = 0; i < BASE.length; i++) {
                // Each lower blade lags the one above by 0.55 in phase, so blade4 trails blade0 by
                // 2.2 and the wave rolls down the wing.
                float ripple = Mth.m_14031_(t * 0.40F - i * 0.55F);
                // Example for left blade0 with spread 1.05 and ripple 0.5: -1 * (0.6981 * 1.05 +
                // 0.07 * 0.5) = -(0.733 + 0.035) = -0.768.
                blades[s][i].f_104205_ = k * (BASE[i] * spread + 0.07F * ripple);
                // Uses the blade's ripple phase minus another 0.9, so each tip trails its own
                // blade. The sign is -k, opposite to the side's sign, around a 0.10 baseline.
                tips[s][i].f_104205_ = -k * (0.10F + 0.14F * Mth.m_14031_(t * 0.40F - i * 0.55F - 0.9F));
                // Reuses ripple, so the fold stays in phase with its blade rather than with the
                // lagging tip angle.
                tips[s][i].f_104204_ = -k * 0.08F * ripple; // slight fold of the tips
            }
            for (int j = 0; j < 2; j++) {
                // Phase offsets of 1.3 per tentacle and 1 per side keep all four upper segments
                // out of step, at a slower 0.15 rate.
                tentacles[s][j].f_104203_ = 0.20F + 0.25F * Mth.m_14031_(t * 0.15F + j * 1.3F + s);
            }
        }
    }

    /**
     * Draws the full part tree from root with the given light, overlay and colour, so the pose is
     * whatever setupAnim last wrote.
     */
    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight,
                        int packedOverlay, float r, float g, float b, float a) {
        root.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, r, g, b, a);
    }
}
