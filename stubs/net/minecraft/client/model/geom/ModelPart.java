// Stand-in for Minecraft's ModelPart: the members Valvilor uses, plain behaviour.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector3f;
import org.joml.Vector4f;

public final class ModelPart {
    public float f_104200_, f_104201_, f_104202_;
    public float f_104203_, f_104204_, f_104205_;
    public float f_233553_ = 1F, f_233554_ = 1F, f_233555_ = 1F;
    public boolean f_104207_ = true;
    private final List<Cube> cubes;
    private final Map<String, ModelPart> children;

    public ModelPart(List<Cube> cubes, Map<String, ModelPart> children) {
        this.cubes = cubes;
        this.children = children;
    }

    public ModelPart m_171324_(String name) {
        ModelPart child = children.get(name);
        if (child == null) throw new NoSuchElementException("Can't find part " + name);
        return child;
    }

    public void loadPose(PartPose pose) {
        f_104200_ = pose.x; f_104201_ = pose.y; f_104202_ = pose.z;
        f_104203_ = pose.xRot; f_104204_ = pose.yRot; f_104205_ = pose.zRot;
        f_233553_ = f_233554_ = f_233555_ = 1F;
    }

    public void copyFrom(ModelPart other) {
        f_104200_ = other.f_104200_; f_104201_ = other.f_104201_; f_104202_ = other.f_104202_;
        f_104203_ = other.f_104203_; f_104204_ = other.f_104204_; f_104205_ = other.f_104205_;
        f_233553_ = other.f_233553_; f_233554_ = other.f_233554_; f_233555_ = other.f_233555_;
    }

    public void m_104301_(PoseStack pose, VertexConsumer buffer, int light, int overlay) {
        m_104306_(pose, buffer, light, overlay, 1F, 1F, 1F, 1F);
    }

    public void m_104306_(PoseStack pose, VertexConsumer buffer, int light, int overlay, float r, float g, float b, float a) {
        if (!f_104207_ || cubes.isEmpty() && children.isEmpty()) return;
        pose.m_85836_();
        translateAndRotate(pose);
        for (Cube cube : cubes) cube.compile(pose.m_85850_(), buffer, light, overlay, r, g, b, a);
        for (ModelPart child : children.values()) child.m_104306_(pose, buffer, light, overlay, r, g, b, a);
        pose.m_85849_();
    }

    public void translateAndRotate(PoseStack pose) {
        pose.m_252880_(f_104200_ / 16F, f_104201_ / 16F, f_104202_ / 16F);
        if (f_104203_ != 0F || f_104204_ != 0F || f_104205_ != 0F)
            pose.m_252781_(new Quaternionf().rotationZYX(f_104205_, f_104204_, f_104203_));
        if (f_233553_ != 1F || f_233554_ != 1F || f_233555_ != 1F) pose.m_85841_(f_233553_, f_233554_, f_233555_);
    }

    public static final class Cube {
        private static final int[][] FACES = {{4, 0, 3, 7}, {1, 5, 6, 2}, {0, 1, 5, 4}, {3, 7, 6, 2}, {1, 0, 3, 2}, {4, 5, 6, 7}};
        private static final float[][] NORMALS = {{-1, 0, 0}, {1, 0, 0}, {0, -1, 0}, {0, 1, 0}, {0, 0, -1}, {0, 0, 1}};
        private final float[][] corners = new float[8][];
        private final float u0, v0, u1, v1;

        public Cube(int u, int v, float x, float y, float z, float w, float h, float d, float grow, boolean mirror, int texW, int texH) {
            float x0 = x - grow, y0 = y - grow, z0 = z - grow, x1 = x + w + grow, y1 = y + h + grow, z1 = z + d + grow;
            if (mirror) { float t = x0; x0 = x1; x1 = t; }
            for (int i = 0; i < 8; i++)
                corners[i] = new float[] {(i == 1 || i == 2 || i == 5 || i == 6 ? x1 : x0) / 16F, (i % 4 >= 2 ? y1 : y0) / 16F, (i >= 4 ? z1 : z0) / 16F};
            u0 = (float) u / texW; v0 = (float) v / texH;
            // Every face is drawn with this one rectangle covering the cube's whole unfolded
            // texture area, unlike Minecraft's Cube, which maps each of the six faces to its own
            // patch of that area.
            u1 = (u + 2 * (d + w)) / texW; v1 = (v + d + h) / texH;
        }

        void compile(PoseStack.Pose pose, VertexConsumer buffer, int light, int overlay, float r, float g, float b, float a) {
            Matrix4f m = pose.m_252922_();
            Matrix3f nm = pose.m_252943_();
            for (int f = 0; f < 6; f++) {
                Vector3f n = nm.transform(new Vector3f(NORMALS[f]));
                for (int k = 0; k < 4; k++) {
                    float[] c = corners[FACES[f][k]];
                    Vector4f p = m.transform(new Vector4f(c[0], c[1], c[2], 1F));
                    buffer.vertex(p.x, p.y, p.z, r, g, b, a, k == 0 || k == 3 ? u0 : u1, k < 2 ? v0 : v1, overlay, light, n.x, n.y, n.z);
                }
            }
        }
    }
}
