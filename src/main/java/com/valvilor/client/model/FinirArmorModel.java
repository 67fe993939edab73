/*
 * Builds the four wolf-pelt armour layers as humanoid meshes with extra boxes on a 128x64 sheet,
 * and animates a few named parts of a baked model. Each create method resets the shared counter,
 * starts from baseMesh and attaches boxes through cube, which names every part uniquely. The
 * constructor looks for parts named ear_l, ear_r and cape directly under head or body, and for a
 * tail under any of those, and stores their rest rotations. animate then sets each stored part to
 * its rest rotation plus an offset computed from t and walk, so repeated calls never accumulate.
 */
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
 * Finir armour: a wolf pelt with leather straps, bone and claw details.
 * Ears twitch, the cape sways and the tail wags, driven from {@link #animate}.
 * Pieces are textured from one 128x64 sheet (see texel constants).
 */
public class FinirArmorModel extends HumanoidModel<LivingEntity> {

    public static final ModelLayerLocation HELMET = layer("finir_helmet");
    public static final ModelLayerLocation CHEST = layer("finir_chest");
    public static final ModelLayerLocation LEGS = layer("finir_legs");
    public static final ModelLayerLocation BOOTS = layer("finir_boots");

    private static ModelLayerLocation layer(String name) {
        return new ModelLayerLocation(new ResourceLocation("valvilor", name), "main");
    }

    /**
     * Each pair is the u, v texel offset of a material region on the 128x64 sheet; cube passes it
     * to the builder before adding the box.
     */
    private static final int[] FUR = {0, 32};
    private static final int[] FUR_DARK = {64, 0};
    private static final int[] LEATHER = {96, 0};
    private static final int[] CLAW = {64, 16};
    private static final int[] EYE = {96, 16};
    private static final int[] BONE = {112, 16};
    private static final int[] ICE = {64, 32};

    /** The moving bones grabbed once so {@link #animate} can write them. */
    private record Anim(ModelPart part, String kind, float xr, float yr, float zr) {}

    /**
     * Filled only in the constructor, with one entry per moving part found; when the baked layer
     * has none of these parts, as with legs or boots, the list stays empty and animate does
     * nothing.
     */
    private final List<Anim> anims = new ArrayList<>();

    public FinirArmorModel(ModelPart root) {
        super(root);
        // Only head and body are searched, and only their direct children, so animated parts must
        // sit straight under one of them; the tail is looked for only beneath an ear or cape,
        // which in createChest means under the cape.
        for (String base : new String[] {"head", "body"}) {
            ModelPart p = root.m_171324_(base);
            for (String name : new String[] {"ear_l", "ear_r", "cape"}) {
                ModelPart c = child(p, name);
                if (c != null) {
                    // Rest rotations are copied here so animate can write absolute values from
                    // them each frame.
                    anims.add(new Anim(c, name, c.f_104203_, c.f_104204_, c.f_104205_));
                    ModelPart tail = child(c, "tail");
                    if (tail != null) {
                        anims.add(new Anim(tail, "tail", tail.f_104203_, tail.f_104204_, tail.f_104205_));
                    }
                }
            }
        }
    }

    /**
     * Returns null instead of passing on the exception thrown when no child has that name, letting
     * the constructor skip parts a layer lacks.
     */
    private static ModelPart child(ModelPart parent, String name) {
        try {
            return parent.m_171324_(name);
        } catch (RuntimeException absent) {
            return null;
        }
    }

    /**
     * t drives every cycle and walk adds a forward lift to cape and tail; both are used as given,
     * with no clamping. Any kind other than the ear and cape names falls to the tail branch.
     */
    public void animate(float t, float walk) {
        for (Anim anim : anims) {
            switch (anim.kind) {
                case "ear_l", "ear_r" -> {
                    float s = anim.kind.equals("ear_l") ? 1f : -1f;
                    // Each ear twitches during the first 6 of every 90 units of t, as a sine hump
                    // peaking at phase 3; the right ear is offset by 37 so the two twitch at
                    // different times. Example: at t = 93 the left ear has phase 3 and twitch 1,
                    // so its x rotation drops by 0.5 and its z rises by 0.25, while the right ear
                    // has phase 130 % 90 = 40 and stays at rest.
                    float phase = (t + (s > 0 ? 0 : 37)) % 90f, twitch =
                            phase < 6f ? Mth.m_14031_(phase / 6f * 3.1415927F) : 0f;
                    anim.part.f_104203_ = anim.xr - twitch * 0.5f;
                    anim.part.f_104205_ = anim.zr + s * twitch * 0.25f;
                }
                // The stored rest rotation already holds the 0.06 tilt from createChest, so at t =
                // 0 and walk = 0 the cape sits at 0.12, then swings ±0.04 around that as t
                // advances.
                case "cape" -> anim.part.f_104203_ =
                        anim.xr + 0.06f + Mth.m_14031_(t * 0.07f) * 0.04f + walk * 0.35f;
                default -> {
                    // tail: wag + subtle droop with the body
                    anim.part.f_104204_ = anim.yr + Mth.m_14031_(t * 0.11f) * 0.35f;
                    anim.part.f_104203_ = anim.xr + Mth.m_14031_(t * 0.07f) * 0.08f + walk * 0.3f;
                }
            }
        }
    }

    /**
     * Deformation 1.0 is used for helmet, chest and boots and 0.5 for legs; replacing the hat part
     * with one holding no cubes leaves the vanilla overlay out of every layer.
     */
    private static MeshDefinition baseMesh(float deform) {
        MeshDefinition mesh = HumanoidModel.m_170681_(new CubeDeformation(deform), 0.0F);
        mesh.m_171576_().m_171599_("hat", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        return mesh;
    }

    private static PartDefinition cube(PartDefinition parent, int[] mat,
            float x, float y, float z, float fw, float fh, float zd,
            float px, float py, float pz, float rx, float ry, float rz) {
        // Names come from the static counter, so they are unique only within one layer build
        // started by a reset; the explicitly named ear, cape and tail parts use other names and
        // cannot clash with "f" + n.
        return parent.m_171599_("f" + counter++,
                CubeListBuilder.m_171558_().m_171514_(mat[0], mat[1])
                        .m_171481_(x, y, z, fw, fh, zd),
                PartPose.m_171423_(px, py, pz, rx, ry, rz));
    }

    private static PartDefinition cube(PartDefinition parent, int[] mat,
            float x, float y, float z, float fw, float fh, float zd) {
        return cube(parent, mat, x, y, z, fw, fh, zd, 0, 0, 0, 0, 0, 0);
    }

    // Running index that gives every added part a unique name.
    private static int counter = 0;

    // ---- helmet: wolf snout head over the player skull ----

    public static LayerDefinition createHelmet() {
        // Reset so this layer's part names start again at f0; the counter is shared by all four
        // create methods.
        counter = 0;
        MeshDefinition mesh = baseMesh(1.0F);
        PartDefinition head = mesh.m_171576_().m_171597_("head");

        // Skull cap and snout.
        cube(head, FUR, -4.8f, -10.2f, -4.8f, 9.6f, 2.2f, 9.8f);
        cube(head, FUR, -2.4f, -10.0f, -9.2f, 4.8f, 2.8f, 4.6f); // snout bridge
        cube(head, FUR_DARK, -2.0f, -10.6f, -8.8f, 4f, 0.8f, 4f); // snout ridge
        cube(head, LEATHER, -1.3f, -9.6f, -9.7f, 2.6f, 1.3f, 0.6f); // muzzle cap
        // Jaw with bone teeth.
        cube(head, BONE, -2.1f, -7.4f, -8.9f, 4.2f, 0.6f, 3.8f);
        cube(head, BONE, -1.8f, -7.0f, -8.8f, 0.7f, 1.4f, 0.7f);
        cube(head, BONE, 1.1f, -7.0f, -8.8f, 0.7f, 1.4f, 0.7f);
        // Eyes below dark brows.
        cube(head, EYE, -3.6f, -9.7f, -5.2f, 1.4f, 0.9f, 0.5f);
        cube(head, EYE, 2.2f, -9.7f, -5.2f, 1.4f, 0.9f, 0.5f);
        cube(head, FUR_DARK, -4.4f, -10.4f, -5.0f, 2.2f, 0.6f, 1f);
        cube(head, FUR_DARK, 2.2f, -10.4f, -5.0f, 2.2f, 0.6f, 1f);
        // Side fur and upright ears; the ears are pre-tilted outward and
        // animated in {@link #animate}.
        for (int s = -1; s <= 1; s += 2) {
            cube(head, FUR, s > 0 ? 4.6f : -5.6f, -8.6f, -3.8f, 1f, 7f, 7.6f); // side fur
            // The ear is an empty pivot part named for the constructor's lookup; its boxes hang
            // from it so rotation happens around the ear base at y = -10, and s picks the left
            // name with an outward z tilt of +0.22, or the right name with -0.22.
            PartDefinition ear = head.m_171599_(
                    s > 0 ? "ear_l" : "ear_r", CubeListBuilder.m_171558_(),
                    PartPose.m_171423_(s * 3f, -10f, -1.2f, -0.15f, 0, s * 0.22f));
            cube(ear, FUR, -1.2f, -3.8f, -0.7f, 2.4f, 3.8f, 1.4f);
            cube(ear, LEATHER, -0.6f, -3f, -0.85f, 1.2f, 2.6f, 0.3f); // inner
            cube(ear, FUR_DARK, -0.5f, -4.6f, -0.4f, 1f, 0.9f, 0.8f); // tuft
        }
        // Nape ruff down the back.
        cube(head, FUR_DARK, -4.6f, -8.4f, 4.6f, 9.2f, 9.4f, 0.9f);
        // Ice crest on top of the scalp.
        cube(head, ICE, -0.6f, -11.2f, -1.0f, 1.2f, 1.2f, 2.0f);

        return LayerDefinition.m_171565_(mesh, 128, 64);
    }

    // ---- chest: ruff, harness, cape with tail, clawed arms ----

    public static LayerDefinition createChest() {
        counter = 0;
        MeshDefinition mesh = baseMesh(1.0F);
        PartDefinition root = mesh.m_171576_();
        PartDefinition body = root.m_171597_("body");

        cube(body, FUR, -5.4f, -1.2f, -3.6f, 10.8f, 3f, 7.2f); // ruff collar
        // Diagonal leather harness straps.
        cube(body, LEATHER, -0.6f, -0.5f, -0.5f, 1.2f, 11f, 1f, -2.2f, 1.6f, -3.3f, 0, 0, -0.42f);
        cube(body, LEATHER, -0.6f, -0.5f, -0.5f, 1.2f, 11f, 1f, 2.2f, 1.6f, -3.3f, 0, 0, 0.42f);
        // Ice gem where the straps cross.
        cube(body, ICE, -1.1f, 4.0f, -4.1f, 2.2f, 2.2f, 0.8f);
        // Belt with a bone buckle.
        cube(body, LEATHER, -4.7f, 9.4f, -2.9f, 9.4f, 1.4f, 5.8f);
        cube(body, BONE, -0.8f, 9.2f, -3.2f, 1.6f, 1.8f, 0.5f);
        // Cape off the back, swayed in {@link #animate}.
        PartDefinition cape = body.m_171599_("cape",
                CubeListBuilder.m_171558_(), PartPose.m_171423_(0, 0.8f, 3.2f, 0.06f, 0, 0));
        cube(cape, FUR_DARK, -4.6f, 0f, 0f, 9.2f, 12.5f, 0.8f); // long fur drape
        cube(cape, FUR, -3.8f, 0f, 0.7f, 7.6f, 3f, 0.6f); // shaggier just below the ruff
        // Tail hanging from the cape's lower edge, wagged in {@link #animate}.
        PartDefinition tail = cape.m_171599_("tail",
                CubeListBuilder.m_171558_(), PartPose.m_171423_(0, 12f, 0.6f, 0.5f, 0, 0));
        cube(tail, FUR, -1.2f, 0f, -1.2f, 2.4f, 5f, 2.4f);
        cube(tail, FUR_DARK, -0.8f, 4.8f, -0.8f, 1.6f, 2.2f, 1.6f); // tip

        for (String side : new String[] {"right_arm", "left_arm"}) {
            PartDefinition arm = root.m_171597_(side);
            float s = side.equals("right_arm") ? 1f : -1f;
            // o moves each arm piece one unit along x, -1 on the right arm and +1 on the left.
            float o = s > 0 ? -1f : 1f;
            cube(arm, FUR, -3.4f + o, -3.4f, -3.4f, 6.8f, 3.4f, 6.8f); // big furry shoulder
            cube(arm, FUR_DARK, -3f + o, -0.2f, -3f, 6f, 1.4f, 6f); // heavy fur cuff
            cube(arm, LEATHER, -2.7f + o, 5f, -2.7f, 5.4f, 1f, 5.4f); // strap
            cube(arm, LEATHER, -2.7f + o, 7.2f, -2.7f, 5.4f, 1f, 5.4f); // strap
            cube(arm, FUR, -2.8f + o, 8.6f, -2.8f, 5.6f, 1.2f, 5.6f); // fist ruff
            // Claw pivots run from o - 1.2 in steps of 1.2, so the right arm gets x = -2.2, -1.0
            // and 0.2, each pitched -0.35.
            for (int i = 0; i < 3; i++) {
                cube(arm, CLAW, -0.3f, 0f, -0.3f, 0.6f, 2.6f, 0.6f,
                        o - 1.2f + i * 1.2f, 10.6f, -2.4f, -0.35f, 0, 0);
            }
        }
        return LayerDefinition.m_171565_(mesh, 128, 64);
    }

    // ---- legs ----

    public static LayerDefinition createLegs() {
        counter = 0;
        MeshDefinition mesh = baseMesh(0.5F);
        PartDefinition root = mesh.m_171576_();
        PartDefinition body = root.m_171597_("body");
        cube(body, LEATHER, -4.6f, 9.2f, -2.6f, 9.2f, 1.4f, 5.2f); // waist strap
        cube(body, FUR_DARK, -2.6f, 10.4f, -3.0f, 5.2f, 4.4f, 0.6f); // loincloth front
        cube(body, FUR_DARK, -3.6f, 10.4f, 2.6f, 7.2f, 3.4f, 0.6f); // loincloth back

        for (String leg : new String[] {"right_leg", "left_leg"}) {
            PartDefinition p = root.m_171597_(leg);
            cube(p, FUR, -2.5f, 4.4f, -3.1f, 5f, 2.6f, 0.9f); // knee fur
            cube(p, LEATHER, -2.6f, 2.0f, -2.6f, 5.2f, 0.8f, 5.2f); // thigh strap
            // The knee claw is pitched -1.2 about its pivot in front of the knee.
            cube(p, CLAW, -0.3f, 0f, -0.3f, 0.6f, 1.4f, 0.6f, 0, 5f, -3.4f, -1.2f, 0, 0); // knee claw
        }
        return LayerDefinition.m_171565_(mesh, 128, 64);
    }

    // ---- boots ----

    public static LayerDefinition createBoots() {
        counter = 0;
        MeshDefinition mesh = baseMesh(1.0F);
        PartDefinition root = mesh.m_171576_();
        for (String leg : new String[] {"right_leg", "left_leg"}) {
            PartDefinition p = root.m_171597_(leg);
            cube(p, FUR, -2.9f, 7.4f, -2.9f, 5.8f, 1.6f, 5.8f); // fur lip
            cube(p, LEATHER, -2.5f, 10.4f, -4.6f, 5f, 2f, 2f); // toe strap
            // The three claws start at x = -1.7, -0.3 and 1.1, each 0.6 wide, leaving gaps of 0.8.
            for (int i = 0; i < 3; i++) { // front claws
                cube(p, CLAW, -1.7f + i * 1.4f, 11.0f, -5.2f, 0.6f, 0.9f, 0.9f);
            }
            cube(p, FUR_DARK, -2.8f, 12.2f, -4.8f, 5.6f, 0.5f, 7.6f); // sole
        }
        return LayerDefinition.m_171565_(mesh, 128, 64);
    }
}
