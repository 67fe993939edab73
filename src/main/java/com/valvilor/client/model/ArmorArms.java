package com.valvilor.client.model;

import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.PartDefinition;

/**
 * Shoulder pauldrons, vambraces and gauntlets built over both arms (core cube
 * at uv 40,16). Shared by the armour sets: each set passes its own material
 * offsets and adds its arm-specific details through a {@link Deco}.
 */
public final class ArmorArms {
    private ArmorArms() {}

    /** Per-set details layered onto each finished arm. */
    public interface Deco {
        void add(Arm arm);
    }

    /** Helper for adding an extra cube onto one finished, mirrored arm. */
    public static final class Arm {
        public final PartDefinition part;
        public final float o, s;
        private int count;

        Arm(PartDefinition part, float o, float s) {
            this.part = part;
            this.o = o;
            this.s = s;
        }

        /** A cube centred at an offset that is mirrored for the left arm. */
        public void box(int[] mat, float dx, float y, float z, float w, float h, float d) {
            // The centre lands at o - s*dx, so positive dx always points away from the body. With
            // dx 0.3 and w 7.2, the right arm gets x -4.9 (centre -1.3) and the left gets x -2.3
            // (centre 1.3).
            float x = o - s * dx - w / 2f;
            // The counter keeps child names distinct within this arm's part.
            part.m_171599_("arm_d" + count++,
                    CubeListBuilder.m_171558_().m_171514_(mat[0], mat[1])
                            .m_171481_(x, y, z, w, h, d),
                    PartPose.f_171404_);
        }

        /** A tilted cube whose pivot and rotation are mirrored for the left arm. */
        public void rotated(int[] mat, float dx, float y, float z, float w, float h, float d,
                float px, float py, float pz, float rx, float ry, float rz) {
            // dx is used as given and is not mirrored, so callers centre the cube on its pivot
            // with dx = -w/2. Only the pivot x and rotations mirror: px 3.6 with rz -0.6 gives
            // pivot -4.6 and rz 0.6 on the right, and pivot 4.6 and rz -0.6 on the left.
            part.m_171599_("arm_d" + count++,
                    CubeListBuilder.m_171558_().m_171514_(mat[0], mat[1])
                            .m_171481_(dx, y, z, w, h, d),
                    PartPose.m_171423_(o - s * px, py, pz, rx, ry * s, -rz * s));
        }
    }

    public static void build(PartDefinition root, int[] plate, int[] trim, int[] accent, int[] under, Deco deco) {
        for (int i = 0; i < 2; i++) {
            boolean right = i == 0;
            String name = right ? "right_arm" : "left_arm";
            CubeListBuilder core = CubeListBuilder.m_171558_().m_171514_(40, 16);
            // The left arm samples the same uv region mirrored.
            if (!right) core.m_171480_();
            core.m_171488_(right ? -3 : -1, -2, -2, 4, 12, 4, new CubeDeformation(0.30f));
            PartDefinition part = root.m_171599_(name, core, PartPose.m_171419_(right ? -5 : 5, 2, 0));
            // o is the core cube's centre x (-1 right, 1 left), and s flips the sign of dx so
            // details mirror between arms.
            Arm arm = new Arm(part, right ? -1 : 1, right ? 1 : -1);

            // SHOULDER PAULDRONS: three overlapping plates stepping down the
            // bicep, an underplate and side accents.
            arm.box(plate, 0.30f, -4.6f, -3.8f, 7.2f, 2.0f, 7.6f);
            arm.box(trim, 0.30f, -2.7f, -3.9f, 7.4f, 0.5f, 7.8f);
            arm.box(plate, 0.80f, -2.3f, -3.6f, 6.6f, 1.5f, 7.2f);
            arm.box(trim, 0.80f, -0.9f, -3.7f, 6.8f, 0.4f, 7.4f);
            arm.box(plate, 1.30f, -0.6f, -3.3f, 5.8f, 1.3f, 6.6f);
            arm.box(trim, 1.30f, 0.6f, -3.4f, 6.0f, 0.4f, 6.8f);
            arm.box(under, 0.00f, 3.7f, -2.7f, 5.4f, 1.6f, 5.4f);
            arm.box(accent, 2.90f, 3.2f, -1.5f, 0.6f, 2.6f, 3.0f);
            arm.box(trim, 3.20f, 3.9f, -0.6f, 0.4f, 1.2f, 1.2f);
            arm.rotated(accent, -0.6f, -0.6f, 0f, 1.2f, 1.2f, 2.2f, 0f, 4.5f, 2.4f, -0.45f, 0f, 0f);

            // VAMBRACE (forearm plate), then GAUNTLET (hand plate).
            arm.box(plate, 0.00f, 5.3f, -2.6f, 5.2f, 3.0f, 5.2f);
            arm.box(accent, 2.75f, 5.5f, -0.8f, 0.5f, 2.6f, 1.6f);
            arm.box(trim, 0.00f, 8.1f, -2.9f, 5.8f, 0.8f, 5.8f);
            arm.box(plate, 0.00f, 8.9f, -2.5f, 5.0f, 1.6f, 5.0f);
            for (int j = 0; j < 4; j++) {
                // Four knuckle studs are centred at dx -1.65, -0.55, 0.55 and 1.65, 1.1 apart.
                arm.box(trim, -1.65f + j * 1.1f, 9.6f, -2.95f, 0.8f, 0.8f, 0.6f);
            }
            arm.box(under, -2.6f, 8.8f, -1.6f, 0.5f, 1.4f, 2.4f);
            // The set's details go on after the shared cubes, once per arm; deco may be null.
            if (deco != null) deco.add(arm);
        }
    }
}
