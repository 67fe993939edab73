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
 * Models for the Celestium armor set on 128x64 sheets: a halo and feather
 * plume on the helmet, a cape and feathered wings on the chest, and small
 * wings on the helmet sides and boot heels, all given idle motion via
 * {@link #animate}.
 */
public class CelestiumArmorModel extends HumanoidModel<LivingEntity> {
    public static final ModelLayerLocation HELMET = layer("celestium_helmet");
    public static final ModelLayerLocation CHEST = layer("celestium_chest");
    public static final ModelLayerLocation LEGS = layer("celestium_legs");
    public static final ModelLayerLocation BOOTS = layer("celestium_boots");

    private static ModelLayerLocation layer(String name) {
        return new ModelLayerLocation(new ResourceLocation("valvilor", name), "main");
    }

    // Texture offsets (u, v) of each material block on the 128x64 sheet.
    private static final int[] PLATE = {64, 0};
    private static final int[] GOLD = {96, 0};
    private static final int[] FEATHER = {64, 16};
    private static final int[] SUN = {96, 16};
    private static final int[] LIGHT = {112, 16};
    private static final int[] HALO = {64, 32};
    private static final int[] SKY = {96, 32};
    private static final int[] CAPE = {64, 48};
    private static final int[] FILIGREE = {96, 48};

    /** part + which animation to apply + its rest pose (for the idle motion). */
    private record Anim(ModelPart part, String kind,
                        float x0, float y0, float z0, float xr, float yr, float zr) {}

    /**
     * The list is filled once in the constructor and stays empty for a layer with none of the
     * animated names, such as the legs.
     */
    private final List<Anim> anims = new ArrayList<>();

    public CelestiumArmorModel(ModelPart root) {
        super(root);
        // Collect every animated part present in this layer. animate() then
        // adds idle motion: halo bob+spin, wing flutter, cape sway.
        for (String base : new String[]{"head", "body", "right_arm", "left_arm",
                "right_leg", "left_leg"}) {
            // The six base parts always exist in a humanoid mesh. Only their direct children are
            // searched, so an animated part must sit straight under one of them and carry one of
            // the names below.
            ModelPart p = root.m_171324_(base);
            for (String name : new String[]{"halo", "wing_l", "wing_r", "heel_l",
                    "heel_r", "side_l", "side_r", "cape", "plume"}) {
                ModelPart c = child(p, name);
                // The rest pose is recorded once, so animate() writes rest plus offset on every
                // call and repeated calls never accumulate.
                if (c != null) anims.add(new Anim(c, name,
                        c.f_104200_, c.f_104201_, c.f_104202_,
                        c.f_104203_, c.f_104204_, c.f_104205_));
            }
        }
    }

    private static ModelPart child(ModelPart parent, String name) {
        try {
            // Absence is normal for most base and name pairs, so a failed lookup just means skip.
            return parent.m_171324_(name);
        } catch (RuntimeException e) { // getChild throws when absent
            return null;
        }
    }

    /** Poses every collected part for animation time {@code t}. */
    public void animate(float t) {
        for (Anim anim : anims) {
            switch (anim.kind) {
                case "halo" -> { // sun-halo: slow spin + gentle bob
                    // The spin is absolute, not added to the rest yaw (0 as built). The bob stays
                    // within 0.6 of the rest height, -13.5 ± 0.6.
                    anim.part.f_104204_ = t * 0.06f;
                    anim.part.f_104201_ = anim.y0 + Mth.m_14031_(t * 0.1f) * 0.6f;
                }
                case "wing_l", "wing_r" -> { // celestial wings flutter slightly
                    // Opposite signs make the two wings move as mirror images.
                    float s = anim.kind.equals("wing_l") ? 1f : -1f;
                    float flap = Mth.m_14031_(t * 0.12f);
                    anim.part.f_104204_ = anim.yr + s * flap * 0.32f;  // extra yaw
                    // The roll offset swings 0.1 ± 0.15, so -0.05 to 0.25 on wing_l and the
                    // negation on wing_r. The 0.1 bias keeps both wings off their rest roll.
                    anim.part.f_104205_ = anim.zr + s * (flap * 0.15f + 0.1f); // raise
                }
                case "cape" -> // light cape sway
                    anim.part.f_104203_ = anim.xr + 0.05f + Mth.m_14031_(t * 0.06f) * 0.05f;
                case "plume" -> // helmet plume nod
                    anim.part.f_104203_ = anim.xr + Mth.m_14031_(t * 0.09f) * 0.08f;
                default -> { // side wings + heel wings breathe gently
                    // Only side_* and heel_* reach here. The _l suffix picks the sign, giving
                    // ±0.12 rad of mirrored yaw.
                    float s = anim.kind.endsWith("_l") ? 1f : -1f;
                    anim.part.f_104204_ = anim.yr + s * Mth.m_14031_(t * 0.15f) * 0.12f;
                }
            }
        }
    }

    // =====================================================================
    // Mesh builders
    // =====================================================================

    private static int counter = 0;

    private static MeshDefinition baseMesh(float deform) {
        // deform inflates the base cubes: 1.0 for helmet, chest and boots, and 0.5 for legs.
        MeshDefinition mesh = HumanoidModel.m_170681_(new CubeDeformation(deform), 0.0F);
        // This replaces the mesh's hat with an empty part, so no hat overlay draws with the
        // armour.
        mesh.m_171576_().m_171599_("hat", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        return mesh;
    }

    private static PartDefinition cube(PartDefinition parent, int[] mat,
            float x, float y, float z, float w, float h, float d,
            float px, float py, float pz, float rx, float ry, float rz) {
        // Names come from a counter shared by every parent in the layer, so they stay unique
        // within it. Each create method resets the counter to 0 first.
        return parent.m_171599_("c" + (counter++),
                CubeListBuilder.m_171558_().m_171514_(mat[0], mat[1])
                        .m_171481_(x, y, z, w, h, d),
                PartPose.m_171423_(px, py, pz, rx, ry, rz));
    }

    private static PartDefinition cube(PartDefinition parent, int[] mat,
            float x, float y, float z, float w, float h, float d) {
        return cube(parent, mat, x, y, z, w, h, d, 0, 0, 0, 0, 0, 0);
    }

    /** A small pivoted wing used for the heel and helmet-side feather wings. */
    private static void smallWing(PartDefinition parent, String name, float s,
            float px, float py, float pz, float ry, float rz, float size) {
        PartDefinition w = parent.m_171599_(name, CubeListBuilder.m_171558_(),
                PartPose.m_171423_(px, py, pz, 0f, ry, rz));
        float len = 4.0f * size;
        // Cubes grow from the pivot in the direction of s. With size 0.9, len is 3.6, the first
        // feather is 3.24 by 1.62 and the second starts at y 1.84. For s < 0 the feather ends at x
        // -0.3, mirroring the 0.3 gap.
        cube(w, GOLD, s > 0 ? 0.0f : -len, -0.5f, -0.3f, len, 1.0f, 0.6f);
        cube(w, FEATHER, s > 0 ? 0.3f : -len * 0.9f - 0.3f, 0.4f, -0.2f, len * 0.9f, 1.8f * size, 0.4f);
        cube(w, FEATHER, s > 0 ? 0.3f : -len * 0.55f - 0.3f, 0.4f + 1.6f * size, -0.15f, len * 0.55f, 1.2f * size, 0.3f);
    }

    // =====================================================================
    // HELMET — knight bucket helm + celestial detail
    // =====================================================================
    public static LayerDefinition createHelmet() {
        counter = 0;
        MeshDefinition mesh = baseMesh(1.0F);
        PartDefinition head = mesh.m_171576_().m_171597_("head");

        // Bucket helm: brow band, front plate, eye and nasal slits, sun
        // jewel, visor lip, crest, crown band and a lower nose piece.
        cube(head, PLATE, -5.3F, -7.6F, -5.8F, 10.6F, 1.6F, 1.0F);          // brow band
        cube(head, PLATE, -4.8F, -6.0F, -5.6F, 9.6F, 5.0F, 0.6F);           // broad front plate
        cube(head, SKY, -3.6F, -4.6F, -6.0F, 7.2F, 0.8F, 0.4F);             // eye slit
        cube(head, SKY, -0.4F, -4.0F, -6.0F, 0.8F, 3.2F, 0.4F);             // nasal slit
        cube(head, SUN, -1.2F, -8.6F, -6.1F, 2.4F, 2.4F, 0.6F);             // centre sun jewel
        cube(head, GOLD, -5.5F, -1.2F, -5.9F, 11.0F, 1.0F, 1.0F);           // gold visor lip
        cube(head, GOLD, -0.6F, -10.6F, -4.6F, 1.2F, 2.0F, 9.0F);           // golden crest from brow to nape
        cube(head, FILIGREE, -5.0F, -9.0F, -5.0F, 10.0F, 1.2F, 10.0F);      // filigree crown band
        cube(head, GOLD, -0.5F, -3.6F, -6.3F, 1.0F, 2.4F, 0.5F);            // lower nose piece
        // Feather PLUME at the back of the crest, nodded by animate().
        PartDefinition plume = head.m_171599_("plume", CubeListBuilder.m_171558_(),
                PartPose.m_171423_(0F, -10.4F, 3.6F, -0.55f, 0f, 0f));
        // The plume cubes sit in the plume part, so the nod turns them about its pivot at the back
        // of the crest.
        cube(plume, FEATHER, -0.5F, -0.5F, 0.0F, 1.0F, 1.6F, 6.0F);
        cube(plume, FEATHER, -0.4F, 0.6F, 3.0F, 0.8F, 1.4F, 4.5F);          // tapered tip

        // Sky eye studs and jaw filigree on both sides, then gold side
        // plates each carrying a small wing.
        for (int s = -1; s <= 1; s += 2) {
            cube(head, SKY, s > 0 ? 4.9F : -5.9F, -5.0F, -5.0F, 1.0F, 1.2F, 1.2F); // sky eye
            cube(head, FILIGREE, s > 0 ? 3.0F : -5.2F, -3.4F, -5.9F, 2.2F, 2.0F, 0.5F); // jaw filigree
        }
        for (int s = -1; s <= 1; s += 2) {
            cube(head, GOLD, s > 0 ? 5.0F : -5.8F, -6.6F, -4.6F, 0.8F, 5.4F, 9.2F);
            // s = 1 makes side_l at x 5.6 and s = -1 makes side_r at -5.6, with yaw and roll
            // mirrored.
            smallWing(head, s > 0 ? "side_l" : "side_r", s,
                    s * 5.6F, -6.0F, 1.0F, s * 0.55f, -s * 0.35f, 0.9f);       // side wing
        }
        // Celestial HALO ringing and bobbing above.
        PartDefinition halo = head.m_171599_("halo", CubeListBuilder.m_171558_(),
                PartPose.m_171423_(0F, -13.5F, 1.0F, -0.18f, 0f, 0f));
        // The bars frame a 9.2-wide square centred on the pivot. The side bars fill z -3.9 to 3.9
        // between the front and back bars, so the halo spins in place.
        cube(halo, HALO, -4.6F, -0.35F, -4.6F, 9.2F, 0.7F, 0.7F);
        cube(halo, HALO, -4.6F, -0.35F, 3.9F, 9.2F, 0.7F, 0.7F);
        cube(halo, HALO, -4.6F, -0.35F, -3.9F, 0.7F, 0.7F, 7.8F);
        cube(halo, HALO, 3.9F, -0.35F, -3.9F, 0.7F, 0.7F, 7.8F);
        // Small celestial orbs on the halo corners.
        for (int k = 0; k < 4; k++) {
            // k % 2 picks the x sign and k < 2 the z sign, so there is one orb per corner. 4.25 is
            // the centre line of each 0.7 bar (4.6 - 0.35).
            float x = (k % 2 == 0 ? -1 : 1) * 4.25F;
            float z = (k < 2 ? -1 : 1) * 4.25F;
            cube(halo, LIGHT, x - 0.6F, -0.6F, z - 0.6F, 1.2F, 1.2F, 1.2F);
        }
        // The 128 by 64 size must match the sheet that the material offsets index into.
        return LayerDefinition.m_171565_(mesh, 128, 64);
    }

    // =====================================================================
    // CHEST — cuirass, sun emblem, cape and celestial WINGS
    // =====================================================================
    public static LayerDefinition createChest() {
        counter = 0;
        MeshDefinition mesh = baseMesh(1.0F);
        PartDefinition root = mesh.m_171576_();
        PartDefinition body = root.m_171597_("body");

        // Breastplate with a gold collar, a sun disc at the centre, and a
        // gold waist cinch.
        cube(body, PLATE, -4.6F, 0.4F, -3.8F, 9.2F, 9.2F, 0.8F);            // cuirass
        cube(body, GOLD, -4.7F, 0.2F, -4.0F, 9.4F, 0.8F, 0.6F);             // high collar
        cube(body, SUN, -1.6F, 2.4F, -4.5F, 3.2F, 3.2F, 0.8F);              // central sun disc
        // Star: four gold rays around the disc, with light rays between them.
        for (int k = 0; k < 4; k++) {
            float ang = k * (float) (Math.PI / 2.0);
            // Rays rotate about the disc centre (0, 4, -4.2). Each ray spans 1.0 to 2.6 from that
            // centre, past the disc's 1.6 half-width, and turns 90 degrees per k.
            cube(body, GOLD, -0.4F, -2.6F, -0.3F, 0.8F, 1.6F, 0.6F,
                    0, 4.0F, -4.2F, 0f, 0f, ang);
            // Light rays sit 45 degrees between the gold rays.
            cube(body, LIGHT, -0.3F, -2.4F, -0.25F, 0.6F, 1.1F, 0.5F,
                    0, 4.0F, -4.25F, 0f, 0f, ang + (float) (Math.PI / 4.0));
        }
        cube(body, PLATE, -4.2F, 0.4F, 3.0F, 8.4F, 9.4F, 1.0F);            // back plate
        cube(body, GOLD, -4.9F, 9.4F, -3.0F, 9.8F, 1.6F, 6.0F);            // gold cinch
        cube(body, SUN, -1.0F, 9.3F, -3.4F, 2.0F, 1.8F, 0.6F);             // belt buckle
        // TASSETS: two plates below the belt, each with a gold hem.
        cube(body, PLATE, -4.0F, 11.0F, -3.0F, 3.6F, 2.6F, 0.6F);          // left tasset
        cube(body, PLATE, 0.4F, 11.0F, -3.0F, 3.6F, 2.6F, 0.6F);           // right tasset
        cube(body, GOLD, -4.0F, 13.4F, -3.1F, 3.6F, 0.5F, 0.6F);           // left hem edge
        cube(body, GOLD, 0.4F, 13.4F, -3.1F, 3.6F, 0.5F, 0.6F);            // right hem edge
        cube(body, FILIGREE, -3.8F, 6.2F, -4.3F, 7.6F, 2.8F, 0.6F);         // filigree band
        cube(body, SKY, -0.6F, 1.0F, -4.4F, 1.2F, 1.0F, 0.5F);              // chest sky gem

        // Hanging CAPE — sways gently.
        PartDefinition cape = body.m_171599_("cape", CubeListBuilder.m_171558_(),
                PartPose.m_171423_(0F, 0.4F, 3.7F, 0.05f, 0f, 0f));
        cube(cape, CAPE, -4.6F, 0F, 0.0F, 9.2F, 13.5F, 0.6F);               // cape panel

        // CELESTIAL WINGS on the back: a gold bar, feather tiers and a light
        // orb at the tip; animate() flutters them.
        for (int s = -1; s <= 1; s += 2) {
            // s = 1 builds wing_l at x 1.6, reaching along +x, and s = -1 builds wing_r, reaching
            // along -x. The yaw of -s*0.45 turns the two wings in opposite directions.
            PartDefinition w = body.m_171599_(s > 0 ? "wing_l" : "wing_r",
                    CubeListBuilder.m_171558_(),
                    PartPose.m_171423_(s * 1.6F, 2.6F, 4.5F, 0.1f, -s * 0.45f, 0f));
            cube(w, GOLD, s > 0 ? 0.0F : -8.0F, -0.6F, -0.4F, 8.0F, 1.2F, 0.8F);   // main bar
            // Three feather tiers, shortening downward.
            cube(w, FEATHER, s > 0 ? 0.4F : -7.6F, 0.5F, -0.3F, 7.2F, 3.6F, 0.6F);
            cube(w, FEATHER, s > 0 ? 0.4F : -5.8F, 3.9F, -0.25F, 5.4F, 2.6F, 0.5F);
            cube(w, FEATHER, s > 0 ? 0.4F : -3.8F, 6.3F, -0.2F, 3.4F, 2.2F, 0.4F);
            // The orb spans 7.2 to 8.6 out from the pivot, just past the bar's end at 8.0.
            cube(w, LIGHT, s > 0 ? 7.2F : -8.6F, -0.9F, -0.5F, 1.4F, 1.4F, 1.0F);  // sun-tip orb
        }
        // Arm armour with two tilted feather fins on the shoulder, a side key
        // on the vambrace and a button on the gauntlet.
        ArmorArms.build(root, PLATE, GOLD, GOLD, FILIGREE, arm -> {
            // The feathers keep dx = -w/2 because rotated() does not mirror dx. px 3.6 puts the
            // pivot outboard of the core cube's centre.
            arm.rotated(FEATHER, -0.4f, -3.0f, -3.2f, 0.8f, 3.0f, 6.4f,
                    3.6f, -3.2f, 0f, 0f, 0f, -0.6f);
            arm.rotated(FEATHER, -0.3f, -2.4f, -2.6f, 0.6f, 2.4f, 5.2f,
                    2.8f, -4.4f, 0f, 0f, 0f, -0.3f);
            arm.box(SKY, 0f, 6.0f, -2.95f, 1.6f, 1.4f, 0.4f);   // side key
            arm.box(LIGHT, 0f, 9.1f, -2.85f, 1.0f, 0.8f, 0.4f); // sleeve button
        });
        return LayerDefinition.m_171565_(mesh, 128, 64);
    }

    // =====================================================================
    // LEGS — gold waistband and plated greaves with filigree
    // =====================================================================
    public static LayerDefinition createLegs() {
        counter = 0;
        MeshDefinition mesh = baseMesh(0.5F);
        PartDefinition root = mesh.m_171576_();
        PartDefinition body = root.m_171597_("body");

        cube(body, GOLD, -4.8F, 9.2F, -2.8F, 9.6F, 1.4F, 5.6F);             // gold waistband
        cube(body, SUN, -1.0F, 9.1F, -3.1F, 2.0F, 1.6F, 0.5F);              // sun clasp

        // Both legs get identical cubes, symmetric about x 0, so no mirroring is needed.
        for (String leg : new String[]{"right_leg", "left_leg"}) {
            PartDefinition p = root.m_171597_(leg);
            cube(p, PLATE, -2.6F, 0.6F, -3.0F, 5.2F, 4.6F, 0.8F);           // front plate
            cube(p, GOLD, -2.7F, 2.8F, -3.2F, 5.4F, 0.6F, 0.4F);            // gold band
            cube(p, GOLD, -1.9F, 4.8F, -3.5F, 3.8F, 2.6F, 0.9F);            // knee plate
            cube(p, LIGHT, -0.6F, 5.5F, -3.8F, 1.2F, 1.2F, 0.4F);           // knee gem
            cube(p, FILIGREE, -2.5F, 0.8F, -3.3F, 5.0F, 1.6F, 0.4F);        // hip filigree scrollwork
            cube(p, PLATE, -2.7F, 1.0F, -2.6F, 0.6F, 4.0F, 5.2F);           // side plate
            cube(p, PLATE, 2.1F, 1.0F, -2.6F, 0.6F, 4.0F, 5.2F);            // side plate
        }
        return LayerDefinition.m_171565_(mesh, 128, 64);
    }

    // =====================================================================
    // BOOTS — plated boots with gold wing heels
    // =====================================================================
    public static LayerDefinition createBoots() {
        counter = 0;
        MeshDefinition mesh = baseMesh(1.0F);
        PartDefinition root = mesh.m_171576_();

        for (String leg : new String[]{"right_leg", "left_leg"}) {
            PartDefinition p = root.m_171597_(leg);
            // left_leg takes s = 1, giving heel_l at x 3.0, and right_leg gets heel_r at -3.0.
            float s = leg.equals("left_leg") ? 1f : -1f;
            cube(p, GOLD, -2.8F, 7.6F, -3.2F, 5.6F, 0.8F, 6.4F);            // gold edge trim
            cube(p, GOLD, -2.6F, 9.8F, -4.6F, 5.2F, 2.6F, 2.0F);            // wrapped toe
            cube(p, LIGHT, -0.7F, 10.4F, -4.9F, 1.4F, 1.2F, 0.4F);          // toe gem
            cube(p, PLATE, -2.8F, 12.2F, -4.8F, 5.6F, 0.6F, 7.6F);          // sole
            // Filigree wrap around the ankle and a plate over the instep.
            cube(p, FILIGREE, -2.9F, 8.6F, -2.9F, 5.8F, 1.0F, 5.8F);        // ankle wrap
            cube(p, PLATE, -2.2F, 9.6F, -3.4F, 4.4F, 0.8F, 1.0F);           // instep plate
            // SMALL WING on the heel.
            smallWing(p, s > 0 ? "heel_l" : "heel_r", s,
                    s * 3.0F, 9.0F, 1.6F, s * 0.6f, -s * 0.5f, 0.7f);
        }
        return LayerDefinition.m_171565_(mesh, 128, 64);
    }
}
