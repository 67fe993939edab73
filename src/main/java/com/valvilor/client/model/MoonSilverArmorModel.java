/*
 * Builds the baked-model layer definitions for a four-piece armor set on the humanoid skeleton:
 * helmet, chest, legs and boots. Each public create method resets a shared name counter, starts
 * from the humanoid mesh with an emptied hat part, and hangs extra boxes off the existing head,
 * body, arm or leg parts through the cube helpers. Materials are texture offsets into one 128x64
 * sheet. Because every method writes the same static counter, the create methods must run one at a
 * time.
 */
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
 * Moon Silver Armor model; builds the helmet, chest, legs and boots layers
 * on top of the vanilla humanoid mesh with a 128x64 texture.
 */
public class MoonSilverArmorModel extends HumanoidModel<LivingEntity> {

    public static final ModelLayerLocation HELMET = layer("moon_silver_helmet");
    public static final ModelLayerLocation CHEST = layer("moon_silver_chest");
    public static final ModelLayerLocation LEGS = layer("moon_silver_legs");
    public static final ModelLayerLocation BOOTS = layer("moon_silver_boots");

    /**
     * Every layer shares the "valvilor" namespace and the "main" layer name, so the four constants
     * differ only by path.
     */
    private static ModelLayerLocation layer(String name) {
        return new ModelLayerLocation(new ResourceLocation("valvilor", name), "main");
    }

    /**
     * The root is handed to the humanoid model, which looks up its head, body, arm and leg
     * children by name, so it should be baked from one of the layer definitions below.
     */
    public MoonSilverArmorModel(ModelPart root) {
        super(root);
    }

    // Texture offsets in the 128x64 armor texture.
    private static final int[] STEEL = {32, 0};
    /**
     * Each material is a {u, v} pair; cube reads index 0 as u and index 1 as v when setting the
     * texture offset.
     */
    private static final int[] FUR = {56, 16};
    private static final int[] DARK = {56, 24};
    private static final int[] GOLD = {64, 0};
    private static final int[] RUNE = {96, 0};
    private static final int[] CAPE = {64, 32};

    /**
     * Suffix for generated child names ("x0", "x1", ...). It is never reset inside cube, so names
     * stay unique across all parents of one mesh, and each create method zeroes it first.
     */
    private static int counter = 0;

    private static MeshDefinition baseMesh(float deform) {
        // The deformation inflates every vanilla box. The helmet, chest and boots use 1.0, and the
        // legs use the smaller 0.5.
        MeshDefinition mesh = HumanoidModel.m_170681_(new CubeDeformation(deform), 0.0F);
        // Re-adds "hat" with no cubes and the zero pose, so the humanoid's hat overlay draws
        // nothing in these layers.
        mesh.m_171576_().m_171599_("hat", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        return mesh;
    }

    /** Adds a uniquely-named cube (child of {@code parent}) at the given texture offset. */
    private static PartDefinition cube(PartDefinition parent, int[] mat,
            float x, float y, float z, float w, float h, float d,
            float px, float py, float pz, float rx, float ry, float rz) {
        // The pose puts the pivot at (px, py, pz) with rotations in radians. Box coordinates are
        // relative to that pivot, and the pivot is relative to the parent.
        return parent.m_171599_("x" + (counter++),
                CubeListBuilder.m_171558_()
                        .m_171514_(mat[0], mat[1])
                        .m_171481_(x, y, z, w, h, d),
                PartPose.m_171423_(px, py, pz, rx, ry, rz));
    }

    private static PartDefinition cube(PartDefinition parent, int[] mat,
            float x, float y, float z, float w, float h, float d) {
        // Shorthand for a box with the pivot at the parent origin and no rotation.
        return cube(parent, mat, x, y, z, w, h, d, 0, 0, 0, 0, 0, 0);
    }

    /** Adds a cube to the right part and its mirror image to the left part. */
    private static void armCube(PartDefinition right, PartDefinition left, int[] mat,
            float x, float y, float z, float w, float h, float d,
            float px, float py, float pz, float rx, float ry, float rz) {
        cube(right, mat, x, y, z, w, h, d, px, py, pz, rx, ry, rz);
        // Mirrors across the x = 0 plane. The box start becomes -x - w, so x = 1, w = 2 spans 1..3
        // on the right and -3..-1 on the left. The pivot x and the y and z rotations flip sign,
        // while the x rotation is kept.
        cube(left, mat, -x - w, y, z, w, h, d, -px, py, pz, rx, -ry, -rz);
    }

    public static LayerDefinition createHelmet() {
        // Resetting the counter makes the generated names of this layer start again at x0.
        counter = 0;
        MeshDefinition mesh = baseMesh(1.0F);
        PartDefinition head = mesh.m_171576_().m_171597_("head");

        // helmet shell + jaw
        cube(head, STEEL, -1.6F, -3.6F, -9.6F, 3.2F, 2.6F, 4.8F, 0, 0, 0, 0.08F, 0, 0);
        cube(head, STEEL, -1.0F, -4.4F, -9.2F, 2.0F, 0.9F, 4.2F);
        cube(head, DARK, -1.1F, -3.7F, -10.3F, 2.2F, 1.4F, 0.8F); // visor slit
        cube(head, STEEL, -1.3F, -0.9F, -8.6F, 2.6F, 0.8F, 3.8F);
        cube(head, STEEL, -1.3F, -1.1F, -9.0F, 0.5F, 0.9F, 0.5F);
        cube(head, STEEL, 0.8F, -1.1F, -9.0F, 0.5F, 0.9F, 0.5F);
        // headband
        cube(head, STEEL, -4.8F, -5.6F, -5.6F, 9.6F, 1.2F, 1.0F);
        cube(head, STEEL, 4.9F, -4.2F, -3.2F, 0.9F, 5.4F, 6.4F);  // right stabilizer
        cube(head, STEEL, -5.8F, -4.2F, -3.2F, 0.9F, 5.4F, 6.4F); // left stabilizer
        // side locks
        for (int s = -1; s <= 1; s += 2) {
            // With s = -1 and then s = 1, each lock pivots at x = ∓3.2 or ±3.2 and rolls ±0.3
            // about z, so the pair leans outward symmetrically. The steel backing on the next line
            // uses the identical pose.
            cube(head, FUR, -1.45F, -4.6F, -0.55F, 2.9F, 4.6F, 1.1F, s * 3.2F, -8.6F, -1.2F, -0.18F, 0, s * 0.3F);
            cube(head, STEEL, -1.3F, -3.8F, 0.5F, 2.6F, 3.8F, 0.5F, s * 3.2F, -8.6F, -1.2F, -0.18F, 0, s * 0.3F);
        }
        // crest + spine
        for (int i = 0; i < 5; i++) {
            // Five spikes step back along z from -3.4 to 3.8 in 1.8 steps. Their tilt grows from
            // -0.25 at i = 0 to -0.97 at i = 4, so the crest sweeps further back toward the rear.
            cube(head, FUR, -0.6F, -2.6F, -0.6F, 1.2F, 2.6F, 1.2F, 0, -9.0F, -3.4F + i * 1.8F, -0.25F - i * 0.18F, 0, 0);
        }
        // back frill
        for (int i = -2; i <= 2; i++) {
            // Five flaps at x = -4, -2, 0, 2, 4, all tilted 0.3 about x.
            cube(head, FUR, -0.7F, 0.0F, -0.6F, 1.4F, 3.0F, 1.2F, i * 2.0F, -0.6F, 5.3F, 0.3F, 0, 0);
        }
        // pointed ears
        for (int s = -1; s <= 1; s += 2) {
            // The rest pose has both ears at x = ±5.4 and rolls them by -s * 0.2. The second ear
            // on each side sits 3 units further back with an extra 0.15 tilt.
            cube(head, FUR, -0.7F, 0.0F, -0.6F, 1.4F, 2.6F, 1.2F, s * 5.4F, -0.8F, -0.5F, 0, 0, s * -0.2F);
            cube(head, FUR, -0.7F, 0.0F, -0.6F, 1.4F, 2.6F, 1.2F, s * 5.4F, -0.8F, 2.5F, 0.15F, 0, s * -0.2F);
        }
        // gold trim + center gem
        cube(head, GOLD, -5.0F, -6.6F, -5.9F, 10.0F, 0.9F, 0.6F); // headband top trim
        cube(head, RUNE, -0.6F, -6.4F, -6.3F, 1.2F, 1.2F, 0.4F); // center gem
        for (int s = -1; s <= 1; s += 2) {
            cube(head, GOLD, -0.4F, -0.4F, -0.4F, 0.8F, 0.8F, 0.8F, s * 5.5F, -3.4F, -2.4F, 0, 0, 0);           // brow trim stone
            cube(head, RUNE, -0.3F, -0.6F, -0.6F, 0.4F, 1.2F, 1.2F, s * 6.0F, -1.6F, 0, 0, 0, 0);           // brow rune
            cube(head, GOLD, -0.4F, -1.2F, -0.4F, 0.8F, 1.2F, 0.8F, s * 3.2F, -12.6F, -1.0F, -0.18F, 0, s * 0.3F); // side lock tip gem
        }
        cube(head, GOLD, -0.5F, -4.6F, -9.4F, 1.0F, 0.6F, 3.6F); // nose guard
        return LayerDefinition.m_171565_(mesh, 128, 64);
    }

    public static LayerDefinition createChest() {
        counter = 0;
        MeshDefinition mesh = baseMesh(1.0F);
        PartDefinition root = mesh.m_171576_();
        PartDefinition body = root.m_171597_("body");

        // cuirass + panels + belt
        cube(body, STEEL, -3.8F, 2.0F, -3.7F, 7.6F, 6.5F, 0.7F);
        cube(body, STEEL, -4.1F, 3.6F, -4.0F, 8.2F, 0.7F, 0.9F);
        cube(body, STEEL, -3.6F, 6.0F, -4.0F, 7.2F, 0.7F, 0.9F);
        cube(body, STEEL, -3.8F, 1.5F, 3.0F, 7.6F, 7.0F, 0.7F);
        cube(body, STEEL, -5.0F, 9.6F, -3.4F, 10.0F, 1.2F, 0.8F);
        cube(body, STEEL, -5.0F, 9.6F, 2.6F, 10.0F, 1.2F, 0.8F);
        cube(body, STEEL, 4.6F, 9.6F, -3.0F, 0.8F, 1.2F, 6.0F);
        cube(body, STEEL, -5.4F, 9.6F, -3.0F, 0.8F, 1.2F, 6.0F);
        cube(body, DARK, -1.2F, 9.3F, -3.9F, 2.4F, 1.8F, 0.6F); // belt clasp

        // fur collar, front and back
        float[][] collar = {
                {-3.6F, -3.3F}, {-1.2F, -3.5F}, {1.2F, -3.5F}, {3.6F, -3.3F},
                {-3.6F, 3.3F}, {-1.2F, 3.5F}, {1.2F, 3.5F}, {3.6F, 3.3F}};
        for (float[] c : collar) {
            // The sign of the z offset picks the tilt. Front tufts (z < 0) lean -0.55 and back
            // tufts lean 0.55; for example {-3.6, -3.3} pivots at (-3.6, -0.6, -3.3) with x
            // rotation -0.55.
            cube(body, FUR, -0.8F, -1.0F, -0.7F, 1.6F, 2.6F, 1.4F, c[0], -0.6F, c[1], c[1] < 0 ? -0.55F : 0.55F, 0, 0);
        }
        for (int s = -1; s <= 1; s += 2) { // sideways shoulder drops
            // Two tufts per shoulder at z = ±1.2, pivoted at x = ±5 and rolled ±0.55 so they hang
            // outward.
            cube(body, FUR, -0.8F, -1.0F, -0.7F, 1.6F, 2.6F, 1.4F, s * 5.0F, -0.6F, -1.2F, 0, 0, s * 0.55F);
            cube(body, FUR, -0.8F, -1.0F, -0.7F, 1.6F, 2.6F, 1.4F, s * 5.0F, -0.6F, 1.2F, 0, 0, s * 0.55F);
        }
        // fur fringe at the back hem
        for (int i = -1; i <= 1; i++) {
            cube(body, FUR, -0.7F, 0.0F, -0.6F, 1.4F, 3.0F, 1.2F, i * 2.2F, 10.8F, 3.4F, 0.35F, 0, 0);
        }
        cube(body, GOLD, -1.4F, 3.4F, -4.3F, 2.8F, 2.8F, 0.5F); // chest medallion trim
        cube(body, RUNE, -0.7F, 4.1F, -4.6F, 1.4F, 1.4F, 0.4F);
        cube(body, GOLD, -3.9F, 1.4F, -4.2F, 7.8F, 0.5F, 0.5F); // cuirass trim
        // The cloak is pivoted behind the back at z = 4.0 and tipped 0.18 away from the body.
        cube(body, CAPE, -3.8F, 0.0F, -0.3F, 7.6F, 9.0F, 0.6F, 0, 0.4F, 4.0F, 0.18F, 0, 0); // cloak
        cube(body, GOLD, -1.0F, -0.6F, -0.4F, 2.0F, 1.2F, 0.8F, 0, 0.6F, 4.2F, 0, 0, 0); // hem charm

        // arm armor with fur and trim
        ArmorArms.build(root, STEEL, GOLD, STEEL, DARK, arms -> {
            // Extra pieces are described once in the callback and handed to ArmorArms along with
            // the root and four materials.
            arms.rotated(FUR, -0.8F, -0.8F, -0.7F, 1.6F, 2.4F, 1.4F, 3.4F, -3.4F, 0, 0, 0, -0.6F);
            arms.rotated(FUR, -0.8F, -0.8F, -0.7F, 1.6F, 2.4F, 1.4F, 2.0F, -3.4F, -3.4F, -0.5F, 0, -0.2F);
            arms.rotated(FUR, -0.8F, -0.8F, -0.7F, 1.6F, 2.4F, 1.4F, 2.0F, -3.4F, 3.4F, 0.5F, 0, -0.2F);
            arms.box(RUNE, 3.25F, 4.2F, -0.6F, 0.4F, 1.2F, 1.2F);   // gauntlet rune
            arms.box(DARK, 2.75F, 5.6F, -0.7F, 0.6F, 2.4F, 1.4F);   // forearm strap
        });
        return LayerDefinition.m_171565_(mesh, 128, 64);
    }

    public static LayerDefinition createLegs() {
        counter = 0;
        MeshDefinition mesh = baseMesh(0.5F);
        PartDefinition root = mesh.m_171576_();
        PartDefinition body = root.m_171597_("body");

        // belt + clasp + fur fringe on the pelvis
        cube(body, STEEL, -4.9F, 9.0F, -3.0F, 9.8F, 1.2F, 6.0F);
        cube(body, DARK, -1.2F, 8.7F, -3.5F, 2.4F, 1.8F, 0.6F);
        // x runs -4, -2, 0, 2, 4. The front tuft is longer (3.4 against 3.0) and tilts forward,
        // and the back tuft tilts backward.
        for (int i = 0; i < 5; i++) {
            float x = -4.0F + i * 2.0F;
            cube(body, FUR, -0.7F, 0.0F, -0.6F, 1.4F, 3.4F, 1.2F, x, 10.4F, -3.2F, -0.18F, 0, 0);
            cube(body, FUR, -0.7F, 0.0F, -0.6F, 1.4F, 3.0F, 1.2F, x, 10.4F, 3.2F, 0.18F, 0, 0);
        }
        // Both legs get the same coordinates without mirroring. These boxes are centered on x = 0,
        // for example -2.8 plus a width of 5.6, so they come out symmetric anyway.
        for (String leg : new String[]{"right_leg", "left_leg"}) {
            PartDefinition p = root.m_171597_(leg);
            cube(p, STEEL, -2.8F, 0.9F, -2.9F, 5.6F, 4.4F, 5.8F);
            cube(p, STEEL, -2.5F, 5.2F, -3.7F, 5.0F, 2.6F, 1.2F);  // front plate
            cube(p, STEEL, -1.0F, 5.6F, -4.4F, 2.0F, 1.6F, 0.8F);
            cube(p, STEEL, -2.8F, 7.6F, -2.9F, 5.6F, 0.7F, 5.8F);  // knee band
        }
        cube(body, GOLD, -1.6F, 8.5F, -3.8F, 3.2F, 2.2F, 0.4F); // clasp medallion
        cube(body, RUNE, -0.6F, 9.0F, -4.0F, 1.2F, 1.2F, 0.3F);
        // Looks up the leg parts again so the trim is added after all steel pieces. The order only
        // shifts the generated name numbers.
        for (String leg : new String[]{"right_leg", "left_leg"}) {
            PartDefinition p = root.m_171597_(leg);
            cube(p, RUNE, -0.6F, 5.9F, -4.7F, 1.2F, 1.0F, 0.4F); // shin gems
            cube(p, GOLD, -2.6F, 4.9F, -3.8F, 5.2F, 0.4F, 0.6F); // greave rims
        }
        return LayerDefinition.m_171565_(mesh, 128, 64);
    }

    public static LayerDefinition createBoots() {
        counter = 0;
        MeshDefinition mesh = baseMesh(1.0F);
        PartDefinition root = mesh.m_171576_();
        for (String leg : new String[]{"right_leg", "left_leg"}) {
            PartDefinition p = root.m_171597_(leg);
            for (int sx = -1; sx <= 1; sx += 2) {      // fur cuff tufts at the four corners
                for (int sz = -1; sz <= 1; sz += 2) {
                    // Four tufts per leg at (±2.5, 7.2, ±2.5), each tilted away from its corner.
                    // For sx = 1 and sz = -1 the pose is x rotation -0.2 and z rotation -0.2.
                    cube(p, FUR, -1.0F, -0.8F, -1.0F, 2.0F, 2.2F, 2.0F, sx * 2.5F, 7.2F, sz * 2.5F, sz * 0.2F, 0, -sx * 0.2F);
                }
            }
            cube(p, STEEL, -2.6F, 8.4F, -3.6F, 5.2F, 3.0F, 1.0F); // front plate
            cube(p, STEEL, -2.3F, 10.4F, -5.0F, 4.6F, 2.2F, 2.4F); // toe
            cube(p, STEEL, -2.4F, 12.0F, -4.6F, 4.8F, 0.6F, 7.6F); // sole plate
        }
        for (String leg : new String[]{"right_leg", "left_leg"}) {
            PartDefinition p = root.m_171597_(leg);
            cube(p, GOLD, -2.4F, 10.3F, -5.3F, 4.8F, 0.6F, 0.6F); // toe trim
            cube(p, RUNE, -0.6F, 8.8F, -3.9F, 1.2F, 1.2F, 0.3F);  // shin gem
        }
        // The texture size must match the 128x64 sheet that the material offsets point into, as in
        // the other three layers.
        return LayerDefinition.m_171565_(mesh, 128, 64);
    }
}
