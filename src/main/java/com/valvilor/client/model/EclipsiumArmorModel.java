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
 * Eclipsium armour: void-black plates, light seams, crystal shards and
 * coronas of rays, built on the vanilla humanoid parts and textured from
 * one 128x64 sheet (see the texel constants).
 */
public class EclipsiumArmorModel extends HumanoidModel<LivingEntity> {

    public static final ModelLayerLocation HELMET = layer("eclipsium_helmet");
    public static final ModelLayerLocation CHEST = layer("eclipsium_chest");
    public static final ModelLayerLocation LEGS = layer("eclipsium_legs");
    public static final ModelLayerLocation BOOTS = layer("eclipsium_boots");

    /**
     * All four layers share the "valvilor" namespace and the layer name "main", so only the path
     * tells them apart and each constant needs a distinct one.
     */
    private static ModelLayerLocation layer(String name) {
        return new ModelLayerLocation(new ResourceLocation("valvilor", name), "main");
    }

    public EclipsiumArmorModel(ModelPart root) {
        super(root);
    }

    // Texel offsets (the sheet is packed to 128x64).
    private static final int[] VOID = {64, 0};
    private static final int[] CRYST = {96, 0};
    private static final int[] TRIM = {64, 16};
    private static final int[] DISC4 = {96, 16}; // 4x4 sunburst
    private static final int[] DISC3 = {112, 16}; // 3x3 sunburst
    private static final int[] LIGHT = {64, 32};
    private static final int[] VIOLET = {96, 32};
    // Running index that gives every added part a unique name.
    private static int counter = 0;

    /** Humanoid mesh with the given deformation and an empty hat. */
    private static MeshDefinition baseMesh(float deform) {
        MeshDefinition mesh = HumanoidModel.m_170681_(new CubeDeformation(deform), 0.0F);
        mesh.m_171576_().m_171599_("hat", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        return mesh;
    }

    /** Adds a box as its own child part, placed and rotated by the given pose. */
    private static PartDefinition face(PartDefinition parent, int[] mat, float x, float y, float z0,
            float fw, float fh, float zd, float px, float py, float pz, float rx, float ry, float rz) {
        // Part names run e0, e1, … from the counter, which is why every create method resets it
        // first. The box corner (x, y, z0) is measured from the pivot (px, py, pz), and the
        // rotations turn the box about that pivot.
        return parent.m_171599_("e" + counter++,
                CubeListBuilder.m_171558_().m_171514_(mat[0], mat[1])
                        .m_171481_(x, y, z0, fw, fh, zd),
                PartPose.m_171423_(px, py, pz, rx, ry, rz));
    }

    private static PartDefinition face(PartDefinition parent, int[] mat, float x, float y, float z0,
            float fw, float fh, float zd) {
        // With a zero pose the box sits straight in the parent's space, unrotated.
        return face(parent, mat, x, y, z0, fw, fh, zd, 0, 0, 0, 0, 0, 0);
    }

    /** Ring of rays around a center, alternating long crystal and shorter trim rays. */
    private static void corona(PartDefinition parent, float cx, float cy, float cz,
            float radius, int count, float len) {
        for (int i = 0; i < count; i++) {
            // Rays are spread evenly. With count 12 the step is 2π/12 ≈ 0.524 rad. A count of 0
            // adds no rays.
            float a = (float) (i * Math.PI * 2 / count);
            int[] tex = (i % 2 == 0) ? CRYST : TRIM;
            // Odd rays are 0.6 as long, so len 2.6 gives 1.56. With an odd count the last and
            // first rays are both long.
            float L = (i % 2 == 0) ? len : len * 0.6f;
            // The box runs from y = -radius-L to -radius, so after turning by a about z each ray
            // starts radius from the center and points outward. For example, radius 4.4 and L 2.6
            // reach from 4.4 to 7.0.
            face(parent, tex, -0.5f, -radius - L, -0.4f, 1f, L, 0.8f, cx, cy, cz,
                    0, 0, a);
        }
    }

    public static LayerDefinition createHelmet() {
        // Restart naming at e0 so the helmet's part names are the same on every build.
        counter = 0;
        MeshDefinition mesh = baseMesh(1.0F);
        PartDefinition head = mesh.m_171576_().m_171597_("head");

        // Brow eclipse band running ear to ear.
        face(head, TRIM, -5.2f, -7.2f, -5.7f, 10.4f, 1f, 1f);
        // Visor: void eye-band with a light seam.
        face(head, VOID, -5.0f, -4.6f, -5.8f, 10f, 1f, 0.8f);
        // The seam spans z -6.1 to -5.7, in front of the visor's -5.8 face, so it shows over the
        // void band.
        face(head, LIGHT, -4.0f, -4.4f, -6.1f, 8f, 0.6f, 0.4f);
        // Sunburst disc above the brow.
        face(head, DISC3, -1.5f, -9.6f, -5.9f, 3f, 3f, 1f);
        // Crystal horns and side plates.
        for (int side = -1; side <= 1; side += 2) {
            // side -1 and 1 mirror the x offset and z tilt. The lower horn pivots at ±3.6 with a
            // 0.45 rad tilt, and the upper at ±5.6 with 0.8 rad.
            face(head, CRYST, -0.6f, -4.5f, -0.6f, 1.2f, 4.5f, 1.2f,
                    side * 3.6f, -9.0f, -1f, -0.35f, 0, side * 0.45f);
            face(head, CRYST, -0.4f, -2.6f, -0.4f, 0.8f, 2.6f, 0.8f,
                    side * 5.6f, -12.4f, -2.2f, -0.7f, 0, side * 0.8f);
            face(head, TRIM, -0.4f, -3.0f, -3.0f, 0.8f, 4f, 6f,
                    side * 5.4f, -2.0f, 0, 0, 0, 0);
        }
        // Corona and sunburst disc at the back.
        corona(head, 0, -5.0f, 6.2f, 4.4f, 12, 2.6f);
        face(head, DISC4, -2.0f, -7.0f, 5.6f, 4f, 4f, 1f);
        return LayerDefinition.m_171565_(mesh, 128, 64);
    }

    public static LayerDefinition createChest() {
        // Restart naming at e0 for this layer.
        counter = 0;
        MeshDefinition mesh = baseMesh(1.0F);
        PartDefinition root = mesh.m_171576_();
        PartDefinition body = root.m_171597_("body");

        // Front plate: void panel, trim, sunburst core and its corona.
        face(body, VOID, -4.4f, 0.6f, -3.7f, 8.8f, 8f, 0.7f);
        face(body, TRIM, -4.6f, 0.4f, -3.9f, 9.2f, 0.6f, 0.6f);
        face(body, TRIM, -0.4f, 7.0f, -3.9f, 0.8f, 3f, 0.6f);
        face(body, DISC4, -2f, 2.4f, -4.4f, 4f, 4f, 1f);
        // The front disc spans y 2.4 to 6.4, so its center is 4.4. A radius of 2.4 starts the rays
        // just past its half-width of 2.
        corona(body, 0, 4.4f, -4f, 2.4f, 8, 1.4f);
        // Back plate with its own corona.
        face(body, VOID, -4.0f, 0.5f, 3.0f, 8f, 9f, 0.8f);
        corona(body, 0, 4.0f, 3.9f, 2.2f, 8, 2.2f);
        // Violet waist band and a light buckle.
        face(body, VIOLET, -4.8f, 9.6f, -3.1f, 9.6f, 1.2f, 6.2f);
        face(body, LIGHT, -1f, 9.4f, -3.5f, 2f, 1.6f, 0.5f);

        // Arms: crystal spikes, a floating rotated crystal and a light band.
        ArmorArms.build(root, VOID, TRIM, CRYST, VOID,
                arms -> {
                    // The three spikes for i = -1, 0, 1 are 3.2, 4.6 and 3.2 long. They are fanned
                    // by i*2.2 along z and tilted by i*0.3 rad.
                    for (int i = -1; i <= 1; i++) {
                        float l = i == 0 ? 4.6f : 3.2f;
                        arms.rotated(CRYST, -0.6f, -l, -0.6f, 1.2f, l, 1.2f,
                                2f, -4.4f, i * 2.2f, i * 0.3f, 0, 0.5f);
                    }
                    // 0.785 ≈ π/4 on both x and y stands the cube on a corner.
                    arms.rotated(CRYST, -0.8f, -0.8f, -0.8f, 1.6f, 1.6f, 1.6f,
                            4.8f, -7f, 0, 0.785f, 0.785f, 0);
                    arms.box(LIGHT, 0, 6.6f, -2.75f, 5.5f, 0.5f, 5.5f);
                });
        return LayerDefinition.m_171565_(mesh, 128, 64);
    }

    public static LayerDefinition createLegs() {
        counter = 0;
        // The legs layer uses 0.5 deformation, while the other three use 1.0.
        MeshDefinition mesh = baseMesh(0.5F);
        PartDefinition root = mesh.m_171576_();
        PartDefinition body = root.m_171597_("body");
        face(body, VIOLET, -4.8f, 9f, -2.8f, 9.6f, 1.4f, 5.6f);
        face(body, DISC3, -1.5f, 8.7f, -3.4f, 3f, 3f, 1f);
        // Three tilted void tassets with light seams under the waistband.
        for (int i = 0; i < 3; i++) {
            // Plate and seam share one pivot and tilt per tasset, at x = -3, 0 and 3, so each seam
            // stays on its plate.
            face(body, VOID, -1.2f, 0f, -0.3f, 2.4f, 3.6f, 0.6f,
                    -3f + i * 3f, 10.4f, -3f, -0.15f, 0, 0);
            face(body, LIGHT, -0.3f, 0.4f, -0.4f, 0.6f, 2.8f, 0.4f,
                    -3f + i * 3f, 10.4f, -3f, -0.15f, 0, 0);
        }
        for (String leg : new String[] {"right_leg", "left_leg"}) {
            PartDefinition p = root.m_171597_(leg);
            // Plate, light seam, crystal kneecap, lower band.
            face(p, VOID, -2.6f, 0.8f, -3.0f, 5.2f, 4.2f, 0.7f);
            face(p, LIGHT, -0.3f, 1f, -3.2f, 0.6f, 3.8f, 0.3f);
            face(p, CRYST, -0.7f, -3f, -0.7f, 1.4f, 3f, 1.4f,
                    0, 5.6f, -3.4f, 0.8f, 0, 0);
            face(p, TRIM, -1.8f, 5f, -3.5f, 3.6f, 2.4f, 0.8f);
        }
        return LayerDefinition.m_171565_(mesh, 128, 64);
    }

    public static LayerDefinition createBoots() {
        counter = 0;
        MeshDefinition mesh = baseMesh(1.0F);
        PartDefinition root = mesh.m_171576_();
        for (String leg : new String[] {"right_leg", "left_leg"}) {
            PartDefinition p = root.m_171597_(leg);
            // s puts the fins on the outer side: x -3.2 on the right leg, +3.2 on the left.
            float s = leg.equals("right_leg") ? -1f : 1f;
            face(p, TRIM, -2.8f, 7.6f, -3.2f, 5.6f, 0.8f, 6.4f);
            face(p, VOID, -2.4f, 10.4f, -5.0f, 4.8f, 2.2f, 2.4f); // toe cap
            face(p, VIOLET, -2.6f, 12.2f, -4.8f, 5.2f, 0.6f, 7.8f); // sole
            // Fins on the outer side, the top one crystal.
            for (int i = 0; i < 3; i++) {
                // For i = 0, 1, 2 the fins are 3.4, 2.6 and 1.8 deep. They sit at y 8.6, 9.7 and
                // 10.8 and tilt -0.5, -0.25 and 0 rad.
                face(p, i == 0 ? CRYST : TRIM,
                        -0.3f, -0.6f, 0f, 0.6f, 1.2f, 3.4f - i * 0.8f,
                        s * 3.2f, 8.6f + i * 1.1f, 0.6f, -0.5f + i * 0.25f, 0, 0);
            }
        }
        // The sheet size must stay 128x64 to match the texel offsets above.
        return LayerDefinition.m_171565_(mesh, 128, 64);
    }
}
