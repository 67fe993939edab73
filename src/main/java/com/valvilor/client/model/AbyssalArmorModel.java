package com.valvilor.client.model;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;

/**
 * Procedural abyssal-nautilus armour — ancient stonework crusted in bioluminescence.
 * Pieces are dense angular slabs and plating, a glowing eye panel, coral needles,
 * and jointed tentacles whose segments {@link #animate} sways in slow independent waves.
 *
 * <p>128x64 everywhere.
 */
public class AbyssalArmorModel extends HumanoidModel<LivingEntity> {

    /**
     * Each layer id pairs with the createX() method of the same piece; all use the "valvilor"
     * namespace and the "main" layer name.
     */
    public static final ModelLayerLocation HELMET = layer("abyssal_helmet");
    public static final ModelLayerLocation CHEST  = layer("abyssal_chest");
    public static final ModelLayerLocation LEGS   = layer("abyssal_legs");
    public static final ModelLayerLocation BOOTS  = layer("abyssal_boots");

    private static ModelLayerLocation layer(String n) {
        return new ModelLayerLocation(new ResourceLocation("valvilor", n), "main");
    }

    // UV slots
    private static final int[] STONE = {64, 0};  // main carapace slabs
    /**
     * All slots sit at u >= 64 in 32x16 steps, on the right half of the 128x64 texture, clear of
     * the base humanoid cubes.
     */
    private static final int[] TRIM  = {96, 0};  // dark ridges
    private static final int[] TENT  = {64, 16}; // tentacle segments
    private static final int[] EYE   = {96, 16}; // glowing eye / rune panel
    private static final int[] SHARD = {64, 32}; // coral needles
    private static final int[] GLOW = {96, 32};  // glowing tissue

    /** One animated tentacle joint: a part plus its rest pose and wave identity. */
    private record Seg(ModelPart part, float x0, float z0, int tentacle, int index) {}

    /**
     * Filled once in the constructor: per body part, then tentacle id ascending, then joint index
     * ascending. It stays empty when a layer has no tentacles, and animate() then does nothing.
     */
    private final List<Seg> segments = new ArrayList<>();

    public AbyssalArmorModel(ModelPart root) {
        super(root);
        // collect and remember all tentacle joints from every body-part chain
        for (String base : new String[]{"head", "body", "right_arm", "left_arm", "right_leg", "left_leg"}) {
            // The six humanoid parts are looked up directly because baseMesh always provides them.
            // Only tentacle joints go through child(), where absence is expected.
            ModelPart p = root.m_171324_(base);
            // Only ids 0-7 are probed, so a tentacle built with id 8 or more is never collected or
            // animated. Ids may repeat across parts but must be unique within one part.
            for (int t = 0; t < 8; t++) {
                ModelPart seg = child(p, "tent_" + t + "_0");
                int i = 0;
                // Joints chain parent to child, so the walk stops at the first missing index.
                // tentacle() builds indices 0-2, giving three Seg entries per tentacle.
                while (seg != null) {
                    // The built pose is captured once here. animate() always writes rest value
                    // plus offset, so repeated calls never accumulate drift.
                    segments.add(new Seg(seg, seg.f_104203_, seg.f_104205_, t, i));
                    seg = child(seg, "tent_" + t + "_" + (i + 1));
                    i++;
                }
            }
        }
    }

    private static ModelPart child(ModelPart parent, String name) {
        // Any RuntimeException from the lookup is read as "no such child", which ends the probe.
        try { return parent.m_171324_(name); } catch (RuntimeException e) { return null; }
    }

    /**
     * Living motion: each tentacle joint swings around its rest pose in slow waves,
     * phase-shifted per tentacle and per joint, with outer joints swinging wider.
     */
    public void animate(float time) {
        for (Seg s : segments) {
            // Example: time 10, tentacle 1, joint 2 gives 1.3 + 1.7 + 1.6 = 4.6. The per-tentacle
            // and per-joint offsets keep neighbouring joints out of step.
            float ph = time * 0.13f + s.tentacle * 1.7f + s.index * 0.8f;
            // Amplitude grows with depth: 0.12, 0.19, 0.26 for joints 0-2. Because each joint is a
            // child of the previous one, a tip's visible swing also includes its parents'.
            s.part.f_104203_ = s.x0 + Mth.m_14031_(ph) * (0.12f + s.index * 0.07f);
            // This axis runs at 0.7 of the phase rate with amplitudes 0.07, 0.12, 0.17, so the two
            // axes drift in and out of step.
            s.part.f_104205_ = s.z0 + Mth.m_14089_(ph * 0.7f) * (0.07f + s.index * 0.05f);
        }
    }

    // ---------------------------------------------------------------- helpers

    private static int counter = 0;

    private static MeshDefinition baseMesh(float deform) {
        // The deformation inflates the base humanoid cubes. Leggings pass 0.5 so they sit inside
        // the 1.0 used by the other pieces.
        MeshDefinition mesh = HumanoidModel.m_170681_(new CubeDeformation(deform), 0.0F);
        // Redefines "hat" with no cubes, so the part still exists for HumanoidModel but draws
        // nothing.
        mesh.m_171576_().m_171599_("hat", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        return mesh;
    }

    private static PartDefinition cube(PartDefinition parent, int[] mat, float x, float y, float z,
                                       float w, float h, float d,
                                       float px, float py, float pz, float rx, float ry, float rz) {
        // Names come from the static counter, which each createX() resets to 0. Tentacle joints
        // use their own "tent_" names, so the two never collide.
        return parent.m_171599_("a" + counter++,
                CubeListBuilder.m_171558_().m_171514_(mat[0], mat[1]).m_171481_(x, y, z, w, h, d),
                PartPose.m_171423_(px, py, pz, rx, ry, rz));
    }

    private static PartDefinition cube(PartDefinition parent, int[] mat, float x, float y, float z,
                                       float w, float h, float d) {
        // Zero pose: the cube sits directly in the parent part's space.
        return cube(parent, mat, x, y, z, w, h, d, 0, 0, 0, 0, 0, 0);
    }

    /**
     * Builds a segmented tentacle - three short taper joints, each the NEXT joint's
     * parent, so a rotation on the root swings the whole tentacle and each segment's own
     * tilt bends it into a curl. The tip is the bioluminescent tissue.
     */
    private static void tentacle(PartDefinition parent, int id, float px, float py, float pz,
                                 float rx, float rz, float len) {
        PartDefinition seg = parent;
        float[] w = {1.4f, 1.1f, 0.8f};
        for (int i = 0; i < 3; i++) {
            // Each joint is 18% shorter than the first: len 2.2 gives 2.2, 1.804, 1.408.
            float l = len * (1.0f - i * 0.18f);
            // The "tent_<id>_<index>" names are what the constructor probes for. Joint 0 takes the
            // given pivot and tilt. Later joints pivot at y = the previous joint's length (its
            // lower end) and add a 0.18 tilt that curls the chain. Only the tip uses GLOW.
            seg = seg.m_171599_("tent_" + id + "_" + i,
                    CubeListBuilder.m_171558_()
                            .m_171514_(i == 2 ? GLOW[0] : TENT[0], i == 2 ? GLOW[1] : TENT[1])
                            .m_171481_(-w[i] / 2, 0, -w[i] / 2, w[i], l, w[i]),
                    PartPose.m_171423_(
                            i == 0 ? px : 0, i == 0 ? py : len * (1.0f - (i - 1) * 0.18f),
                            i == 0 ? pz : 0,
                            i == 0 ? rx : 0.18f, 0, i == 0 ? rz : 0));
        }
    }

    // ------------------------------------------------------------------ pieces

    public static LayerDefinition createHelmet() {
        counter = 0;
        MeshDefinition mesh = baseMesh(1.0F);
        PartDefinition head = mesh.m_171576_().m_171597_("head");

        // Stepped ancient crown + heavy jaw plate
        cube(head, STONE, -5.4f, -7.2f, -6.0f, 10.8f, 1.6f, 1.0f);   // crown band
        // Placed 0.1 in front of the bands (z -6.1 against -6.0) so the panel face is not coplanar
        // with them.
        cube(head, EYE,   -3.0f, -5.6f, -6.1f, 6.0f, 4.0f, 1.0f);    // eye visor panel (glow UV)
        cube(head, STONE, -5.4f, -1.6f, -6.0f, 10.8f, 1.6f, 1.0f);   // jaw shelf
        cube(head, TRIM,  -0.5f, -9.8f, -5.6f, 1.0f, 2.6f, 1.0f);    // dark spine ridge
        cube(head, STONE, -1.0f, -11f, -1f, 2f, 2f, 9f);             // crest spine
        cube(head, STONE, -0.6f, -10.2f, 6f, 1.2f, 6f, 1.6f);        // tail crest

        // central coral needle on top of the crown
        cube(head, SHARD, -1.0f, -6.0f, -1.0f, 2.0f, 6.0f, 2.0f, 0, -9.0f, -2.5f, -0.15f, 0, 0);

        // Two coral needles swept back + living tentacles trailing down from the jaw
        for (int s = -1; s <= 1; s += 2) {
            // The needle runs from its pivot upward (y -4.2 to 0). s = -1 and 1 mirror the pivot x
            // and the z tilt.
            cube(head, SHARD, -0.8f, -4.2f, -0.8f, 1.6f, 4.2f, 1.6f,
                    s * 3.2f, -9.0f, -2.0f, -0.2f, 0, s * 0.35f);
            cube(head, STONE, -0.5f, -3.5f, -3.6f, 1f, 5f, 7.2f, // plated side frill
                    s * 5.5f, -2.8f, 0, 0, 0, 0);
            // Ids 0 and 1 on the head; they must stay below 8 and distinct within this part to be
            // animated.
            tentacle(head, s < 0 ? 0 : 1, s * 2.6f, -0.2f, -5.6f, -0.15f, s * 0.1f, 2.2f);
        }
        // All pieces declare the same 128x64 size that the UV slots assume.
        return LayerDefinition.m_171565_(mesh, 128, 64);
    }

    public static LayerDefinition createChest() {
        counter = 0;
        MeshDefinition mesh = baseMesh(1.0F);
        PartDefinition root = mesh.m_171576_();
        PartDefinition body = root.m_171597_("body");

        // Front rune-plate — carapace slab with the glowing panel
        cube(body, STONE, -4.6f, 0.4f, -3.8f, 9.2f, 9.0f, 0.8f);
        // The panel spans z -4.4 to -3.4, standing 0.6 proud of the plate face at -3.8.
        cube(body, EYE,   -3.0f, 2.4f, -4.4f, 6.0f, 4.0f, 1.0f);
        // Dark shell ribs across the front plate
        cube(body, TRIM,  -4.7f, 7.4f, -4.0f, 9.4f, 0.8f, 0.6f);
        cube(body, TRIM,  -4.7f, 0.6f, -4.0f, 9.4f, 0.8f, 0.6f);
        // Back plate
        cube(body, STONE, -4.2f, 0.4f, 3.0f, 8.4f, 9.4f, 1.0f);

        // Back spines — three coral needles, the middle one tallest
        for (int i = -1; i <= 1; i++) {
            // The middle needle is 5.0 tall and the outer ones 3.6. The outer pivots also sit 1.6
            // lower (y 5.0 against 3.4).
            float h = (i == 0 ? 5.0f : 3.6f);
            cube(body, SHARD, -0.8f, -h, -0.8f, 1.6f, h, 1.6f,
                    i * 2.6f, 3.4f + Math.abs(i) * 1.6f, 3.9f, -0.75f, 0, i * 0.3f);
        }
        // Waist belt
        cube(body, STONE, -4.8f, 9.6f, -3.2f, 9.6f, 1.4f, 6.4f);

        // Living tentacles — three dangling down the front from the belt
        for (int t = 0; t < 3; t++) {
            // Ids 0-2 sit at x -2.6, 0, 2.6 and are tilted -0.15, 0, 0.15 in z, fanning outward.
            tentacle(body, t, -2.6f + t * 2.6f, 10.8f, -3.0f, -0.12f, (t - 1) * 0.15f, 2.6f);
        }
        // Shoulder arms — plated cap with a coral spine, a glowing forearm maw and a pustule
        ArmorArms.build(root, STONE, TRIM, SHARD, STONE, a -> {
            a.rotated(SHARD, -1, -5.5f, -1f, 2, 5.5f, 2, 1.8f, -4.6f, 0, 0f, 0f, 0.45f); // shoulder spine
            a.box(GLOW, 0, 6.6f, -2.75f, 5.5f, 0.5f, 5.5f);                              // forearm maw (glow)
            a.box(GLOW, 3, 4.3f, -0.5f, 0.4f, 0.9f, 0.9f);                               // bio pustule
        });
        return LayerDefinition.m_171565_(mesh, 128, 64);
    }

    public static LayerDefinition createLegs() {
        counter = 0;
        MeshDefinition mesh = baseMesh(0.5F);
        PartDefinition root = mesh.m_171576_();
        PartDefinition body = root.m_171597_("body");

        // Faulds — a plated belt with a dark trim band
        cube(body, STONE, -4.8f, 9.0f, -2.8f, 9.6f, 1.4f, 5.6f);
        cube(body, TRIM,  -4.9f, 9.4f, -2.9f, 9.8f, 0.6f, 5.8f);

        for (String leg : new String[]{"right_leg", "left_leg"}) {
            PartDefinition p = root.m_171597_(leg);
            // Greave plate with a dark trim band
            cube(p, STONE, -2.6f, 0.6f, -3f, 5.2f, 5.0f, 0.8f);
            cube(p, TRIM,  -2.7f, 3.0f, -3.2f, 5.4f, 0.6f, 0.4f);
            // Knee guard slab
            cube(p, STONE, -1.8f, 5.0f, -3.4f, 3.6f, 2.4f, 0.8f);
            // Coral spike at the knee
            cube(p, SHARD, -0.6f, -2.8f, -0.6f, 1.2f, 2.8f, 1.2f, 0, 5.6f, -3.4f, 0.9f, 0, 0);
        }
        return LayerDefinition.m_171565_(mesh, 128, 64);
    }

    public static LayerDefinition createBoots() {
        counter = 0;
        MeshDefinition mesh = baseMesh(1.0F);
        PartDefinition root = mesh.m_171576_();

        for (String leg : new String[]{"right_leg", "left_leg"}) {
            PartDefinition p = root.m_171597_(leg);
            // Sabaton cuff, toe plate and a glowing strip
            cube(p, TRIM,  -2.8f, 7.6f, -3.2f, 5.6f, 0.8f, 6.4f);
            cube(p, STONE, -2.6f, 9.6f, -5.0f, 5.2f, 2.8f, 2.4f);
            // The glow strip stands 0.3 in front of the toe plate (z -5.3 against -5.0).
            cube(p, GLOW,  -1.6f, 10.4f, -5.3f, 3.2f, 1.0f, 0.4f);
            // Sole plate
            cube(p, STONE, -2.8f, 12.2f, -5.0f, 5.6f, 0.6f, 8f);
        }
        return LayerDefinition.m_171565_(mesh, 128, 64);
    }
}
