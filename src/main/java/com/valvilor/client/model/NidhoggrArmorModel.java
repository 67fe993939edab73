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
 * Nidhoggr - the ice wyrm armor set: a draconic helmet with horns and frills,
 * a chest piece with folding membrane wings, legs with a segmented tail, and
 * clawed boots.
 *
 * TEXTURE = 128x64. Each material constant below is the UV offset of its
 * texture patch.
 */
public class NidhoggrArmorModel extends HumanoidModel<LivingEntity> {

    public static final ModelLayerLocation HELMET = layer("nidhoggr_helmet");
    public static final ModelLayerLocation CHEST = layer("nidhoggr_chest");
    public static final ModelLayerLocation LEGS = layer("nidhoggr_legs");
    public static final ModelLayerLocation BOOTS = layer("nidhoggr_boots");

    private static ModelLayerLocation layer(String name) {
        return new ModelLayerLocation(new ResourceLocation("valvilor", name), "main");
    }

    /**
     * Each material is a {u, v} pixel offset into the 128x64 texture; cube() passes v[0] and v[1]
     * as the texture offset of every cube it adds.
     */
    private static final int[] SCALE = {64, 0};
    private static final int[] ICE = {96, 0};
    private static final int[] BONE = {64, 16};
    private static final int[] DARK = {96, 16};
    private static final int[] GLOW = {112, 16};
    private static final int[] SNOW = {64, 32};
    private static final int[] MEMB = {96, 32};
    private static final int[] BELLY = {64, 48};
    private static final int[] SILVER = {96, 48};

    // Named animated parts cached once in the constructor so animate() is a flat loop
    // over a known small set. Each entry keeps the part's rest rotation. Kinds:
    //   wing_l / wing_r  : wing fold + flap
    //   tail             : tail sway
    //   frill_l / frill_r: frill drift
    private record Anim(ModelPart part, String kind,
                        float xr, float yr, float zr) {}
    /**
     * Filled only by the constructor, in head, body, arms, legs order. Up to five entries from any
     * one base part, one per kind name found.
     */
    private final List<Anim> anims = new ArrayList<>();

    public NidhoggrArmorModel(ModelPart root) {
        super(root);
        // Look for the animated parts under every humanoid part and cache them
        // with their rest rotation.
        for (String base : new String[]{"head", "body", "right_arm", "left_arm", "right_leg", "left_leg"}) {
            // A missing base part is not caught here, unlike child(), so the root must carry all
            // six.
            ModelPart p = root.m_171324_(base);
            for (String name : new String[]{"wing_l", "wing_r", "tail", "frill_l", "frill_r"}) {
                ModelPart c = child(p, name);
                // The rest rotation is read once, before any animate() call. The tail and frill
                // offsets then add to the built pose each frame instead of compounding.
                if (c != null) anims.add(new Anim(c, name, c.f_104203_, c.f_104204_, c.f_104205_));
            }
        }
    }

    // Returns the named child, or null when the part has none.
    private static ModelPart child(ModelPart parent, String name) {
        // Any RuntimeException from the lookup counts as the part being absent.
        try { return parent.m_171324_(name); } catch (RuntimeException e) { return null; }
    }

    /** Procedural wing fold-out, tail sway and frill drift. {@code spread} is the
     *  wing opening (0 = folded, 1 = full spread); {@code t} is the animation clock.
     *  Spread scales the wing width and drives the open angles; the flap rides
     *  the clock. */
    public void animate(float t, float spread) {
        for (Anim a : anims) {
            switch (a.kind) {
                case "wing_l", "wing_r" -> {
                    // The sign mirrors yaw and roll between the two wings; pitch is shared.
                    float s = a.kind.equals("wing_l") ? 1f : -1f;
                    // Flap rate grows with spread: 0.09 per clock unit when folded, 0.14 at full
                    // spread.
                    float flap = Mth.m_14031_(t * (0.09f + spread * 0.05f));
                    // Wing angles are assigned outright, not added to the stored rest values, so
                    // the pose built in createChest() is ignored once animate() runs.
                    a.part.f_104203_ = Mth.m_14179_(spread, 0.25f, 0.1f);
                    a.part.f_104204_ = s * (Mth.m_14179_(spread, -0.52f, -0.3f)
                            + flap * Mth.m_14179_(spread, 0.06f, 0.05f));
                    a.part.f_104205_ = s * (Mth.m_14179_(spread, -1.16f, -0.27f)
                            + flap * Mth.m_14179_(spread, 0.05f, 0.14f));
                    a.part.f_233553_ = Mth.m_14179_(spread, 0.7f, 1f);
                    // The membrane is looked up on every call. A wing without a "memb" child keeps
                    // its spar animation and skips only the scaling.
                    ModelPart memb = child(a.part, "memb");
                    if (memb != null) memb.f_233554_ = Mth.m_14179_(spread, 0.3f, 1f);
                }
                case "tail" -> {
                    // Only the root segment moves; "seg" and "tip" are its children and follow it.
                    // Sway and bob run at different rates (0.08 and 0.05), so their peaks drift
                    // apart.
                    a.part.f_104204_ = a.yr + Mth.m_14031_(t * 0.08f) * 0.25f;
                    a.part.f_104203_ = a.xr + Mth.m_14031_(t * 0.05f) * 0.06f;
                }
                // Only frill_l and frill_r reach here, since the constructor caches just the five
                // listed kinds.
                default -> {
                    // Both frills share one clock, and the flipped sign swings them in opposite
                    // yaw directions.
                    float s = a.kind.endsWith("_l") ? 1f : -1f;
                    a.part.f_104204_ = a.yr + s * Mth.m_14031_(t * 0.14f) * 0.1f;
                }
            }
        }
    }

    // --- builders ---
    // Numbers the anonymous cube parts; reset at the start of each layer.
    private static int counter = 0;
    private static MeshDefinition baseMesh(float deform) {
        MeshDefinition mesh = HumanoidModel.m_170681_(new CubeDeformation(deform), 0.0f);
        // Re-adds "hat" with no cubes and a zero pose, so the hat part carries no geometry in any
        // of these layers.
        mesh.m_171576_().m_171599_("hat", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        return mesh;
    }
    private static PartDefinition cube(PartDefinition p, int[] v, float ox, float oy, float oz,
                                       float dx, float dy, float dz,
                                       float px, float py, float pz, float xr, float yr, float zr) {
        return p.m_171599_("c" + counter++,
                CubeListBuilder.m_171558_().m_171514_(v[0], v[1]).m_171481_(ox, oy, oz, dx, dy, dz),
                PartPose.m_171423_(px, py, pz, xr, yr, zr));
    }
    private static PartDefinition cube(PartDefinition p, int[] v, float ox, float oy, float oz,
                                       float dx, float dy, float dz) {
        return cube(p, v, ox, oy, oz, dx, dy, dz, 0, 0, 0, 0, 0, 0);
    }

    /** An ice spike: a dark root plus an ice tip, posed as one part. */
    private static void spike(PartDefinition parent, float px, float py, float pz,
                              float rx, float rz, float size) {
        // The empty pivot holds the spike's position and tilt; both cubes sit in its frame and
        // scale with size. The root spans -1.4·size to 0 and the tip spans -2.8·size to -1.3·size,
        // overlapping by 0.1·size. At size 0.9 the spike reaches -2.52.
        PartDefinition sp = parent.m_171599_("c" + counter++, CubeListBuilder.m_171558_(),
                PartPose.m_171423_(px, py, pz, rx, 0, rz));
        cube(sp, DARK, -0.6f * size, -1.4f * size, -0.6f * size, 1.2f * size, 1.4f * size, 1.2f * size);
        cube(sp, ICE, -0.4f * size, -2.8f * size, -0.4f * size, 0.8f * size, 1.5f * size, 0.8f * size);
    }

    // ======================================================================
    // HELMET - the wyrm's draconic head: muzzle jutting forward, teeth,
    // cheekguards, segmented horns, ear frills and a spike crown.
    // ======================================================================
    public static LayerDefinition createHelmet() {
        counter = 0;
        MeshDefinition mesh = baseMesh(1.0f);
        PartDefinition head = mesh.m_171576_().m_171597_("head");

        // Draconic muzzle juts forward -Z.
        cube(head, DARK, -5.3f, -8.8f, -5.8f, 10.6f, 1.6f, 1.4f);      // dark brow ridge
        cube(head, SCALE, -3.6f, -8.4f, -8.6f, 7.2f, 2.4f, 3.2f);      // snout
        cube(head, SCALE, -2.6f, -9.0f, -8.2f, 5.2f, 0.8f, 2.4f);      // snout raised seam
        cube(head, DARK, -3.7f, -6.2f, -8.7f, 7.4f, 0.6f, 3.2f);       // snout underside seam
        for (int k = 0; k < 4; k++) {                                  // fangs, outer ones longer
            // Fang x positions are -3.0, -1.2, 0.8 and 2.6; the extra 0.2 widens only the centre
            // gap. Fangs 0 and 3 are 1.6 tall, the others 1.0.
            float x = -3.0f + k * 1.8f + (k > 1 ? 0.2f : 0f);
            cube(head, BONE, x, -5.7f, -8.4f, 0.6f, k == 0 || k == 3 ? 1.6f : 1.0f, 0.6f);
        }
        cube(head, BONE, -0.4f, -9.4f, -8.4f, 0.8f, 0.8f, 1.0f);      // nose bridge bone

        // s runs -1 then 1. Positive s is the left side, matching the _l names and positive x.
        for (int s = -1; s <= 1; s += 2) {
            // glowing eye
            cube(head, GLOW, s > 0 ? 1.6f : -3.2f, -7.6f, -6.0f, 1.6f, 0.9f, 0.5f);
            // cheekguards beside the mouth
            cube(head, SCALE, s > 0 ? 4.6f : -5.6f, -6.4f, -5.4f, 1.0f, 5.4f, 6.0f);
            cube(head, SILVER, s > 0 ? 4.9f : -5.9f, -1.4f, -5.6f, 1.0f, 0.8f, 6.4f);   // cheekguard plate
            // HORN - three segments sweeping back and curving up.
            PartDefinition h0 = head.m_171599_(s > 0 ? "horn_l" : "horn_r", CubeListBuilder.m_171558_(),
                    PartPose.m_171423_(s * 4.0f, -8.0f, -2.0f, 0.45f, s * 0.35f, 0.0f));
            cube(h0, BONE, -0.9f, -0.9f, 0.0f, 1.8f, 1.8f, 4.0f);                        // root, sweeps back
            PartDefinition h1 = h0.m_171599_("seg", CubeListBuilder.m_171558_(),
                    PartPose.m_171423_(0, 0, 3.8f, -0.45f, s * 0.15f, 0.0f));
            cube(h1, BONE, -0.7f, -0.7f, 0.0f, 1.4f, 1.4f, 3.6f);                        // mid segment
            PartDefinition h2 = h1.m_171599_("tip", CubeListBuilder.m_171558_(),
                    PartPose.m_171423_(0, 0, 3.4f, -0.5f, 0, 0));
            cube(h2, ICE, -0.45f, -0.45f, 0.0f, 0.9f, 0.9f, 3.0f);                       // ice tip
            // EAR FRILLS - membrane panels flaring from the jaw (animated).
            PartDefinition fr = head.m_171599_(s > 0 ? "frill_l" : "frill_r", CubeListBuilder.m_171558_(),
                    PartPose.m_171423_(s * 5.2f, -5.5f, 0.5f, 0.0f, s * 0.5f, 0.0f));
            // The x offset mirrors the 0.4 thickness: 0 to 0.4 on the left, -0.4 to 0 on the
            // right.
            cube(fr, MEMB, s > 0 ? 0f : -0.4f, -2.5f, 0f, 0.4f, 5.0f, 4.0f);             // thin membrane panel
            cube(fr, BONE, s > 0 ? 0f : -0.5f, -2.8f, 0f, 0.5f, 0.6f, 4.4f);             // rib spine
        }
        // spike crown behind the ridge
        for (int k = 0; k < 3; k++) spike(head, 0, -9.0f, -3.0f + k * 2.8f, -0.35f, 0, 0.9f - k * 0.1f);
        // frosted brow trim
        cube(head, SNOW, -4.8f, -9.4f, -4.4f, 9.6f, 0.6f, 8.6f);
        // The 128x64 size must match the texture the material offsets were laid out for.
        return LayerDefinition.m_171565_(mesh, 128, 64);
    }

    // ======================================================================
    // CHEST - the wyrm's torso: belly plates, back spines, a lower fin,
    // folding membrane wings and shared arm sleeves.
    // ======================================================================
    public static LayerDefinition createChest() {
        counter = 0;
        MeshDefinition mesh = baseMesh(1.0f);
        PartDefinition root = mesh.m_171576_();
        PartDefinition body = root.m_171597_("body");

        // front face: main scale, then rune panel, ice core and glow.
        cube(body, SCALE, -4.6f, 0.4f, -3.9f, 9.2f, 9.2f, 0.9f);
        cube(body, SILVER, -1.9f, 1.7f, -4.4f, 3.8f, 3.8f, 0.6f);      // rune panel
        cube(body, ICE, -1.3f, 2.3f, -4.8f, 2.6f, 2.6f, 0.8f);         // ice core
        cube(body, GLOW, -0.6f, 3.0f, -5.0f, 1.2f, 1.2f, 0.4f);        // glowing heart
        for (int k = 0; k < 3; k++) {                                  // belly bands, tapering downward
            // Band widths are 6.6, 5.8 and 5.0, each centred by -w/2, at y 6.0, 7.25 and 8.5.
            float w = 6.6f - k * 0.8f;
            cube(body, BELLY, -w / 2, 6.0f + k * 1.25f, -4.3f, w, 1.0f, 0.5f);
        }
        cube(body, SCALE, -4.2f, 0.4f, 3.0f, 8.4f, 9.4f, 1.0f);        // back plate
        // back spines down the spine
        for (int k = 0; k < 4; k++) spike(body, 0, 1.4f + k * 2.3f, 4.0f, 1.1f, 0, 0.9f - k * 0.08f);
        cube(body, SNOW, -5.0f, -0.8f, -3.6f, 10.0f, 1.6f, 7.2f);      // frosted top ridge
        cube(body, SNOW, -4.2f, 0.6f, -4.2f, 2.0f, 1.4f, 0.6f);
        cube(body, SNOW, 2.2f, 0.6f, -4.2f, 2.0f, 1.4f, 0.6f);
        // lower dark band with ice clasp and spikes
        cube(body, DARK, -4.9f, 9.4f, -3.0f, 9.8f, 1.4f, 6.0f);
        cube(body, ICE, -1.0f, 9.3f, -3.4f, 2.0f, 1.6f, 0.6f);
        for (int k = 0; k < 4; k++) {                                   // ice spikes, alternating long/short
            // Spikes sit at x -3.6, -1.3, 1.0 and 3.3; even k gets the long 1.6.
            float x = -3.6f + k * 2.3f;
            cube(body, ICE, x, 10.8f, -3.2f, 0.6f, k % 2 == 0 ? 1.6f : 1.0f, 0.6f);
        }

        // --- WINGS: a bone spar with wrist collar, knuckle and ice tip; the membrane
        // panels and finger spines live in a "memb" sub part that animate() scales. ---
        for (int s = -1; s <= 1; s += 2) {
            // These names must match the constructor's list.
            PartDefinition w = body.m_171599_(s > 0 ? "wing_l" : "wing_r", CubeListBuilder.m_171558_(),
                    PartPose.m_171423_(s * 1.6f, 1.6f, s > 0 ? 4.3f : 4.5f, 0, 0, 0));
            // Right-side cubes start at minus their width, so the spar spans -16 to 0, the mirror
            // of 0 to 16.
            cube(w, BONE, s > 0 ? 0f : -16f, -0.7f, -0.5f, 16f, 1.3f, 1.0f);                   // main spar
            cube(w, SILVER, s > 0 ? 0f : -2.2f, -1.0f, -0.65f, 2.2f, 1.9f, 1.3f);               // wrist collar
            cube(w, BONE, s > 0 ? 7f : -9f, -1.0f, -0.6f, 2.0f, 1.9f, 1.2f);                   // knuckle
            cube(w, ICE, s > 0 ? 15.4f : -18f, -1.8f, -0.55f, 2.6f, 1.8f, 1.1f);               // ice tip
            // animate() finds this part by the name "memb".
            PartDefinition m = w.m_171599_("memb", CubeListBuilder.m_171558_(), PartPose.f_171404_);
            // membrane panels: x offset | width | height
            float[][] bays = {{0.6f,4.8f,11.0f},{5.4f,5.0f,9.0f},{10.4f,5.2f,6.0f}};
            // A mirrored bay starts at -(x + width). For example, 5.4 and 5.0 give -10.4, spanning
            // -10.4 to -5.4.
            for (float[] bb : bays) cube(m, MEMB, s > 0 ? bb[0] : -bb[0]-bb[1], 0.5f, -0.15f, bb[1], bb[2], 0.3f);
            // finger spines with ice tips
            int NS = 2;
            for (int k = 0; k < NS; k++) {
                // Fingers sit at x 5.1 and 10.1, with heights 10 and 7. Each ice tip starts at 0.4
                // + h, where its spine ends.
                float x = 5.1f + k * 5.0f;  float h = 10.0f - k * 3.0f;
                cube(m, BONE, s > 0 ? x : -x - 0.6f, 0.4f, -0.3f, 0.6f, h, 0.6f);
                cube(m, ICE, s > 0 ? x - 0.1f : -x - 0.7f, 0.4f + h, -0.35f, 0.8f, 1.4f, 0.7f);
            }
        }
        // arm sleeves built by the shared arm builder, with extra shoulder details.
        ArmorArms.build(root, SCALE, SILVER, ICE, DARK, a -> {
            // Each root and tip pair repeats the same last six values, so both share one pose.
            a.rotated(DARK, -0.6f, -2.6f, -0.6f, 1.2f, 2.6f, 1.2f,  2.6f, -4.2f, -1.6f, 0f, 0f, 0.5f); // shoulder spike root
            a.rotated(ICE, -0.4f, -4.4f, -0.4f, 0.8f, 1.9f, 0.8f,  2.6f, -4.2f, -1.6f, 0f, 0f, 0.5f); // shoulder spike tip
            a.rotated(DARK, -0.5f, -2.2f, -0.5f, 1.0f, 2.2f, 1.0f,  2.4f, -4.0f, 1.6f, 0f, 0f, 0.6f); // second spike root
            a.rotated(ICE, -0.35f, -3.7f, -0.35f, 0.7f, 1.6f, 0.7f,  2.4f, -4.0f, 1.6f, 0f, 0f, 0.6f); // second spike tip
            a.box(ICE, 3.6f, 1.0f, -2.0f, 0.5f, 1.4f, 0.5f); a.box(ICE, 3.6f, 1.0f, 1.0f, 0.5f, 1.0f, 0.5f); // ice studs
            a.box(SNOW, 0.3f, -5.0f, -3.4f, 6.6f, 0.5f, 6.8f); // frost on the pauldron
            a.box(GLOW, 2.9f, 6.0f, -0.6f, 0.4f, 1.2f, 1.2f); // glowing rune
        });
        return LayerDefinition.m_171565_(mesh, 128, 64);
    }

    // ======================================================================
    // LEGS - waist belt, a segmented hanging tail, and plated legs with
    // knee spikes, side straps and hip gems.
    // ======================================================================
    public static LayerDefinition createLegs() {
        counter = 0;
        MeshDefinition mesh = baseMesh(0.5f);
        PartDefinition root = mesh.m_171576_();
        PartDefinition body = root.m_171597_("body");

        // WAIST BELT + hanging TAIL
        cube(body, DARK, -4.8f, 9.2f, -2.8f, 9.6f, 1.4f, 5.6f);       // waist belt
        cube(body, ICE, -1.0f, 9.1f, -3.1f, 2.0f, 1.6f, 0.5f);        // buckle
        // Three tail segments, each tilted a little further than the last (animated as "tail").
        PartDefinition t0 = body.m_171599_("tail", CubeListBuilder.m_171558_(), PartPose.m_171423_(0, 10.2f, 2.6f, 0.65f, 0, 0));
        cube(t0, SCALE, -1.4f, -1.0f, 0f, 2.8f, 2.2f, 3.4f);          // root
        cube(t0, ICE, -0.3f, -2.2f, 0.6f, 0.6f, 1.2f, 0.8f);
        PartDefinition t1 = t0.m_171599_("seg", CubeListBuilder.m_171558_(), PartPose.m_171423_(0, 0, 3.2f, 0.2f, 0, 0));
        cube(t1, SCALE, -1.0f, -0.8f, 0f, 2.0f, 1.7f, 3.2f);          // mid segment
        cube(t1, ICE, -0.25f, -1.8f, 0.6f, 0.5f, 1.0f, 0.7f);
        PartDefinition t2 = t1.m_171599_("tip", CubeListBuilder.m_171558_(), PartPose.m_171423_(0, 0, 3.0f, 0.15f, 0, 0));
        cube(t2, DARK, -0.7f, -0.6f, 0f, 1.4f, 1.2f, 2.4f);           // tip
        cube(t2, ICE, -1.4f, -0.3f, 2.0f, 2.8f, 0.6f, 1.6f);          // tail fluke
        for (String leg : new String[]{"right_leg", "left_leg"}) {
            PartDefinition p = root.m_171597_(leg);
            // Positive s is left_leg and puts the strap and gem on the outer side.
            float s = leg.equals("left_leg") ? 1f : -1f;
            cube(p, SCALE, -2.6f, 0.6f, -3.0f, 5.2f, 4.6f, 0.8f);     // front plate
            cube(p, SILVER, -2.7f, 2.8f, -3.2f, 5.4f, 0.6f, 0.4f);    // silver band
            cube(p, DARK, -1.9f, 4.8f, -3.5f, 3.8f, 2.6f, 0.9f);      // knee plate
            spike(p, 0, 5.6f, -3.6f, -1.2f, 0, 0.7f);                 // knee spike jutting forward
            cube(p, SCALE, s > 0 ? 2.1f : -2.7f, 1.0f, -2.6f, 0.6f, 4.0f, 5.2f); // side strap
            cube(p, ICE, s > 0 ? 2.5f : -3.0f, 1.6f, -0.4f, 0.5f, 1.8f, 0.8f);   // hip gem
        }
        return LayerDefinition.m_171565_(mesh, 128, 64);
    }

    // ======================================================================
    // BOOTS - collar rim, clawed toes pointing forward (-Z), dark sole,
    // snow apron and a heel spike.
    // ======================================================================
    public static LayerDefinition createBoots() {
        counter = 0;
        MeshDefinition mesh = baseMesh(1.0f);
        PartDefinition root = mesh.m_171576_();

        for (String leg : new String[]{"right_leg", "left_leg"}) {
            PartDefinition p = root.m_171597_(leg);
            cube(p, SILVER, -2.8f, 7.6f, -3.2f, 5.6f, 0.8f, 6.4f);     // boot collar rim
            cube(p, SCALE, -2.6f, 9.8f, -4.4f, 5.2f, 2.6f, 1.8f);      // boot toe cap
            for (int k = 0; k < 3; k++) {                              // claw toes, pointing forward
                // Toes sit at x -2.1, -0.4 and 1.3. Each ice claw is 0.1 inset on both sides and
                // overlaps the toe by 0.1 in z.
                cube(p, BONE, -2.1f + k * 1.7f, 11.2f, -5.6f, 0.8f, 0.8f, 1.4f);
                cube(p, ICE, -2.0f + k * 1.7f, 11.6f, -6.2f, 0.6f, 0.4f, 0.7f);
            }
            cube(p, DARK, -2.8f, 12.2f, -4.8f, 5.6f, 0.6f, 7.6f);      // dark sole
            cube(p, SNOW, -2.9f, 8.4f, -2.9f, 5.8f, 0.8f, 5.8f);       // snow apron
            spike(p, 0, 10.6f, 3.2f, 1.4f, 0, 0.7f);                   // heel spike
        }
        return LayerDefinition.m_171565_(mesh, 128, 64);
    }
}
