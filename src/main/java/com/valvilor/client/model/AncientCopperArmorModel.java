package com.valvilor.client.model;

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
import net.minecraft.world.entity.LivingEntity;

/**
 * Procedural model for the ancient-copper armour. Built in code with private helper
 * methods. Pieces: armored plates, layered segments, and mechanical parts.
 *
 * <p>All pieces use a 128x64 texture.
 */
public class AncientCopperArmorModel extends HumanoidModel<LivingEntity> {

    /**
     * Each layer id pairs with the createX() method of the same piece; all use the "valvilor"
     * namespace and the "main" layer name.
     */
    public static final ModelLayerLocation HELMET = layer("ancient_copper_helmet");
    public static final ModelLayerLocation CHEST  = layer("ancient_copper_chest");
    public static final ModelLayerLocation LEGS   = layer("ancient_copper_legs");
    public static final ModelLayerLocation BOOTS  = layer("ancient_copper_boots");

    private static ModelLayerLocation layer(String n) {
        return new ModelLayerLocation(new ResourceLocation("valvilor", n), "main");
    }

    public AncientCopperArmorModel(ModelPart root) {
        super(root);
    }

    // Each slot = {u, v} of its material block on the shared 128x64 texture.
    private static final int[] COPPER = {64, 0};
    /**
     * Slots lie in 32x16 steps on the right half (u >= 64) of the 128x64 texture, clear of the
     * base humanoid cubes.
     */
    private static final int[] PATINA = {96, 0};
    private static final int[] BRASS  = {64, 16};
    private static final int[] LEATHER = {96, 16}; // bandage cloth
    private static final int[] GLASS  = {64, 32};
    private static final int[] DARK   = {96, 32};

    /**
     * π/4 radians; used only to rotate the second gear plate.
     */
    private static final float Q = 0.7854F; // 45° (gear teeth)

    /**
     * Shared by all createX() methods and reset at the start of each. Every cube() call, including
     * three per gear, takes the next "c" name.
     */
    private static int counter = 0;

    // ---------------------------------------------------------------- helpers

    private static MeshDefinition baseMesh(float deform) {
        MeshDefinition mesh = HumanoidModel.m_170681_(new CubeDeformation(deform), 0.0F);
        mesh.m_171576_().m_171599_("hat", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        return mesh;
    }

    /**
     * Adds a cube (origin {@code x,y,z}, size {@code w,h,d}, UV slot {@code mat}) to the
     * right part, plus the same cube mirrored in x (origin at {@code -x - w}) to the left part.
     */
    private static void armCube(PartDefinition right, PartDefinition left, int[] mat,
                                float x, float y, float z, float w, float h, float d) {
        // Example: x 1 and w 2 span 1..3 on the right and -3..-1 on the left.
        cube(right, mat, x, y, z, w, h, d);
        cube(left,  mat, -x - w, y, z, w, h, d);
    }

    private static PartDefinition cube(PartDefinition parent, int[] mat, float x, float y, float z,
                                       float w, float h, float d,
                                       float px, float py, float pz, float rx, float ry, float rz) {
        return parent.m_171599_("c" + counter++,
                CubeListBuilder.m_171558_().m_171514_(mat[0], mat[1]).m_171481_(x, y, z, w, h, d),
                PartPose.m_171423_(px, py, pz, rx, ry, rz));
    }

    private static PartDefinition cube(PartDefinition parent, int[] mat, float x, float y, float z,
                                       float w, float h, float d) {
        return cube(parent, mat, x, y, z, w, h, d, 0, 0, 0, 0, 0, 0);
    }

    /**
     * Builds a gear — an axis-aligned plate plus a 45°-rotated copy of the same plate are
     * two crossed squares whose corners form eight evenly spaced teeth around {@code axis},
     * with a dark hub through the centre.
     */
    private static void gear(PartDefinition parent, int[] mat, float cx, float cy, float cz,
                             float size, float thick, char axis) {
        // Example: size 3.4, thick 0.7, axis 'x' gives a 0.7 x 3.4 x 3.4 plate with origin (-0.35,
        // -1.7, -1.7), centred on the pivot.
        float h = size / 2f, t = thick / 2f;
        float w  = axis == 'x' ? thick : size;
        float hh = axis == 'y' ? thick : size;
        float d  = axis == 'z' ? thick : size;
        // Any axis other than 'x', 'y' or 'z' yields a size-cubed block and an unrotated second
        // copy.
        float ox = axis == 'x' ? -t : -h;
        float oy = axis == 'y' ? -t : -h;
        float oz = axis == 'z' ? -t : -h;
        cube(parent, mat, ox, oy, oz, w, hh, d, cx, cy, cz, 0, 0, 0);
        // Both plates share the pivot, so the 45° copy turns about the gear centre and its corners
        // fall between the first plate's.
        cube(parent, mat, ox, oy, oz, w, hh, d, cx, cy, cz,
                axis == 'x' ? Q : 0, axis == 'y' ? Q : 0, axis == 'z' ? Q : 0);
        // The hub is drawn thicker than the plates so it stands out on both faces.
        float hub = size * 0.36f;
        // Example: size 3.4 gives a hub 1.224 across and 0.7 + 0.4 = 1.1 thick, 0.2 proud of each
        // face.
        float hw  = axis == 'x' ? thick + 0.4f : hub;
        float hhh = axis == 'y' ? thick + 0.4f : hub;
        float hd  = axis == 'z' ? thick + 0.4f : hub;
        // The hub always uses DARK, whatever mat is passed.
        cube(parent, DARK, -hw / 2, -hhh / 2, -hd / 2, hw, hhh, hd, cx, cy, cz, 0, 0, 0);
    }

    // ------------------------------------------------------------------ pieces

    public static LayerDefinition createHelmet() {
        counter = 0;
        MeshDefinition mesh = baseMesh(1.0F);
        PartDefinition head = mesh.m_171576_().m_171597_("head");

        // Headband — bandage cloth strips around the head
        cube(head, LEATHER, -5.3f, -6.4f, -5.4f, 10.6f, 1.2f, 0.6f);   // frontal band
        // The side wraps span x 4.9..5.5 and -5.5..-4.9, mirror images about x = 0.
        cube(head, LEATHER, 4.9f, -6.4f, -5.2f, 0.6f, 1.2f, 10.4f);    // side wrap
        cube(head, LEATHER, -5.5f, -6.4f, -5.2f, 0.6f, 1.2f, 10.4f);   // side wrap
        cube(head, LEATHER, -5.3f, -6.4f, 4.8f, 10.6f, 1.2f, 0.6f);    // nape band

        // Goggle pods — brass rings holding glass lenses over the brows
        for (int s = -1; s <= 1; s += 2) {
            // Pods are centred at x ±2.1. The 2.0 lens sits inside the 3.2 ring and 0.3 in front
            // of it (z -6.9 against -6.6).
            float cx = s * 2.1f;
            cube(head, BRASS, cx - 1.6f, -8.4f, -6.6f, 3.2f, 3.2f, 1.4f);
            cube(head, GLASS, cx - 1.0f, -7.8f, -6.9f, 2.0f, 2.0f, 0.6f);
        }
        cube(head, BRASS, -0.6f, -7.4f, -6.3f, 1.2f, 0.8f, 0.8f);      // bridge over nose
        // Breather grille (jaw plate)
        cube(head, COPPER, -2.2f, -3.2f, -6.2f, 4.4f, 2.8f, 1.4f);
        cube(head, DARK,   -1.4f, -2.6f, -6.5f, 2.8f, 1.6f, 0.4f);     // vent slit
        // Breather tubes angled down from the jaw, each with a brass tip
        for (int s = -1; s <= 1; s += 2) {
            // Tube and tip share pivot and rotation, so the tip follows the tube. The tip's y
            // 2.4..3.0 overlaps the tube end at 2.6. The z tilt s * -0.35 mirrors per side.
            cube(head, PATINA, -0.9f, 0f, -0.9f, 1.8f, 2.6f, 1.8f, s * 2.9f, -2.6f, -5.6f, -0.5f, 0, s * -0.35f);
            cube(head, BRASS,  -1.0f, 2.4f, -1.0f, 2.0f, 0.6f, 2.0f, s * 2.9f, -2.6f, -5.6f, -0.5f, 0, s * -0.35f);
        }
        // Side gears
        gear(head, BRASS, 5.6f, -4.0f, 0.5f, 3.4f, 0.7f, 'x');
        gear(head, BRASS, -5.6f, -4.0f, 0.5f, 3.4f, 0.7f, 'x');
        // Top gear and crown plate
        gear(head, BRASS, 0f, -10.4f, 0.6f, 4.0f, 0.8f, 'x');
        cube(head, COPPER, -4.6f, -9.6f, -3.0f, 9.2f, 0.8f, 6.0f);
        // Rear armour plate — carries the mechanical tail
        cube(head, COPPER, -4.8f, -4.0f, 4.6f, 9.6f, 3.6f, 0.8f);
        // The tail has its own pivot and a 0.25 tilt, independent of the rear plate's zero pose.
        cube(head, DARK,   -0.6f, -3.6f, -0.6f, 1.2f, 3.6f, 1.2f, 3.4f, -6.0f, 5.4f, 0.25f, 0, 0);
        return LayerDefinition.m_171565_(mesh, 128, 64);
    }

    public static LayerDefinition createChest() {
        counter = 0;
        MeshDefinition mesh = baseMesh(1.0F);
        PartDefinition root = mesh.m_171576_();
        PartDefinition body = root.m_171597_("body");

        // Front plate with hull bands
        cube(body, COPPER, -4.2f, 0.8f, -3.7f, 8.4f, 7.6f, 0.8f);
        cube(body, PATINA, -4.4f, 3.4f, -3.9f, 8.8f, 0.6f, 0.6f);    // hull ring
        cube(body, PATINA, -4.4f, 7.0f, -3.9f, 8.8f, 0.6f, 0.6f);    // hull ring
        // Central gear on the front plate
        gear(body, BRASS, 0f, 4.4f, -4.3f, 4.2f, 0.6f, 'z');
        // Shoulder straps over each shoulder with a brass boss on top
        for (int s = -1; s <= 1; s += 2) {
            // s = -1 gives -3.1 and s = 1 gives 2.1; with width 1.0, each strap is centred at x
            // ±2.6.
            float x = s * 2.6f - 0.5f;
            cube(body, COPPER, x, -1.6f, -3.8f, 1.0f, 3.0f, 1.0f);
            // Spans z -3.8..3.8, joining the front and back uprights over the shoulder.
            cube(body, COPPER, x, -2.0f, -3.8f, 1.0f, 1.0f, 7.6f);   // strap over the shoulder
            cube(body, COPPER, x, -1.6f, 2.8f, 1.0f, 3.0f, 1.0f);
            // The 0.2 offset with width 1.4 centres the boss on the 1.0 strap.
            cube(body, BRASS, x - 0.2f, -2.2f, -0.8f, 1.4f, 1.4f, 1.4f); // boss
        }

        // Back tank with patina bands
        cube(body, COPPER, -3.2f, 0.6f, 3.0f, 6.4f, 8.0f, 3.4f);
        cube(body, PATINA, -3.4f, 2.4f, 2.9f, 6.8f, 0.8f, 3.8f);
        cube(body, PATINA, -3.4f, 6.4f, 2.9f, 6.8f, 0.8f, 3.8f);
        // Exhaust pipes rising from the tank, one with a brass cap
        cube(body, DARK, -2.6f, -2.4f, 4.0f, 1.4f, 3.2f, 1.4f);
        cube(body, DARK,  1.2f, -1.6f, 4.0f, 1.4f, 2.4f, 1.4f);
        cube(body, BRASS, -2.8f, -2.8f, 3.8f, 1.8f, 0.6f, 1.8f);
        // Glass pane and gear on the back of the tank
        cube(body, GLASS, -0.9f, 4.0f, 6.3f, 1.8f, 1.8f, 0.4f);
        gear(body, BRASS, 3.4f, 4.6f, 6.4f, 2.4f, 0.5f, 'z');
        // Bandage belt at the waist with a brass buckle
        cube(body, LEATHER, -4.9f, 9.6f, -3.1f, 9.8f, 1.2f, 6.2f);
        cube(body, BRASS, -1.0f, 9.4f, -3.6f, 2.0f, 1.6f, 0.5f);

        // Shoulder arms — plated shell cap + brass drive gear, glass pane and bandage wrap
        ArmorArms.build(root, COPPER, PATINA, BRASS, DARK, a -> {
            gear(a.part, BRASS, a.o - a.s * 4.3f, -1.6f, 0, 2.8f, 0.6f, 'x'); // drive gear (clear the shell)
            a.box(GLASS, 2.9f, 5.6f, -0.8f, 0.4f, 1.6f, 1.6f);                // indicator pane
            a.box(LEATHER, 0f, 2.0f, -2.55f, 5.1f, 0.8f, 5.1f);               // bandage wrap
        });
        return LayerDefinition.m_171565_(mesh, 128, 64);
    }

    public static LayerDefinition createLegs() {
        counter = 0;
        // Leggings use 0.5 deformation against 1.0 for the other pieces, so they sit inside them.
        MeshDefinition mesh = baseMesh(0.5F);
        PartDefinition root = mesh.m_171576_();
        PartDefinition body = root.m_171597_("body");

        // Faulds — belt with a buckle + hip flanges
        cube(body, LEATHER, -4.8f, 9.4f, -2.8f, 9.6f, 1.4f, 5.6f);   // bandage belt
        cube(body, BRASS,   -1.0f, 9.2f, -3.1f, 2.0f, 1.8f, 0.5f);   // locking buckle
        // The flanges span x 4.4..5.8 and -5.8..-4.4. The rivets at 5.6..6.0 and -6.0..-5.6 stand
        // 0.2 past the flanges' outer faces.
        cube(body, LEATHER, 4.4f, 10.0f, -1.4f, 1.4f, 2.6f, 2.8f);   // hide flange armour
        cube(body, LEATHER, -5.8f, 10.0f, -1.4f, 1.4f, 2.6f, 2.8f);
        cube(body, BRASS,    5.6f, 10.4f, -0.4f, 0.4f, 0.8f, 0.8f);  // flange rivets
        cube(body, BRASS,   -6.0f, 10.4f, -0.4f, 0.4f, 0.8f, 0.8f);

        for (String leg : new String[]{"right_leg", "left_leg"}) {
            PartDefinition p = root.m_171597_(leg);
            // Copper greave with a patina band
            cube(p, COPPER, -2.6f, 0.8f, -3f, 5.2f, 4.0f, 0.7f);
            cube(p, PATINA, -2.7f, 2.6f, -3.2f, 5.4f, 0.5f, 0.5f);
            // Axis 'z' faces the knee gear forward. It is 3.0 across at y 6.2, below the greave's
            // 0.8..4.8.
            gear(p, BRASS, 0f, 6.2f, -3.0f, 3.0f, 0.6f, 'z');         // knee gear
            cube(p, COPPER, -2.6f, 8.0f, -2.8f, 5.2f, 0.7f, 5.6f);    // lower flare course
        }
        return LayerDefinition.m_171565_(mesh, 128, 64);
    }

    public static LayerDefinition createBoots() {
        counter = 0;
        MeshDefinition mesh = baseMesh(1.0F);
        PartDefinition root = mesh.m_171576_();

        for (String leg : new String[]{"right_leg", "left_leg"}) {
            PartDefinition p = root.m_171597_(leg);
            // Sabaton with patina cuff, brass toe cap and dark sole
            cube(p, PATINA, -3.1f, 7.6f, -3.1f, 6.2f, 0.8f, 6.2f);
            cube(p, BRASS, -2.5f, 10.6f, -4.8f, 5.0f, 2.2f, 2.0f);
            cube(p, DARK,  -2.6f, 12.2f, -4.6f, 5.2f, 0.6f, 8.0f);
            // Heel block and front stud
            cube(p, DARK, -1.0f, 10.0f, 3.0f, 2.0f, 1.8f, 1.0f);
            cube(p, BRASS, -0.4f, 8.6f, -3.6f, 0.8f, 0.8f, 0.6f);
        }
        return LayerDefinition.m_171565_(mesh, 128, 64);
    }
}
