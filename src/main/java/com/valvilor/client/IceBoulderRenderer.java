/*
 * Draws the boulder as the four cubes in CUBES, building each face from its corner signs in FACES
 * scaled by the cube's half size, and giving every face the whole texture through UV. Vertices are
 * emitted inside one push and pop of the pose, which is lifted and then turned by two rotations
 * that grow with age, so the base renderer's call afterwards gets the caller's pose back.
 */
package com.valvilor.client;

import com.valvilor.entity.IceBoulder;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

/**
 * Ice Boulder: a block of packed ice with a few chunks frozen onto it,
 * tumbling about two axes as it flies.
 */
public class IceBoulderRenderer extends EntityRenderer<IceBoulder> {

    private static final ResourceLocation TEXTURE =
            new ResourceLocation("minecraft", "textures/block/packed_ice.png");

    /** Cubes: centre x, y, z and half size; the first is the boulder itself. */
    private static final float[][] CUBES = {
            {0.0F, 0.0F, 0.0F, 0.5F},
            {0.45F, 0.20F, 0.05F, 0.22F},
            {-0.30F, -0.40F, 0.25F, 0.20F},
            {0.05F, 0.35F, -0.45F, 0.18F},
    };

    /** Face normals and the corner signs (x, y, z) of each face's four corners. */
    private static final float[][] NORMALS = {{-1, 0, 0}, {1, 0, 0}, {0, -1, 0}, {0, 1, 0}, {0, 0, -1}, {0, 0, 1}};
    /**
     * The k-th corner of each face takes UV[k], so this corner order decides how the texture lies
     * on the face; changing one table without the other flips or twists it.
     */
    private static final int[][][] FACES = {
            {{-1, -1, -1}, {-1, -1, 1}, {-1, 1, 1}, {-1, 1, -1}},
            {{1, -1, 1}, {1, -1, -1}, {1, 1, -1}, {1, 1, 1}},
            {{-1, -1, -1}, {1, -1, -1}, {1, -1, 1}, {-1, -1, 1}},
            {{-1, 1, 1}, {1, 1, 1}, {1, 1, -1}, {-1, 1, -1}},
            {{1, -1, -1}, {-1, -1, -1}, {-1, 1, -1}, {1, 1, -1}},
            {{-1, -1, 1}, {1, -1, 1}, {1, 1, 1}, {-1, 1, 1}},
    };
    private static final float[][] UV = {{0, 1}, {1, 1}, {1, 0}, {0, 0}};

    public IceBoulderRenderer(EntityRendererProvider.Context ctx) {
        super(ctx);
        this.f_114477_ = 0.5F;
    }

    @Override
    public void m_7392_(IceBoulder e, float yaw, float partial, PoseStack pose,
                        MultiBufferSource buffers, int light) {
        // Adding the partial tick keeps the spin smooth between ticks; at t = 10 the two rotations
        // are 110 and 170 degrees.
        float t = e.f_19797_ + partial;
        VertexConsumer vc = buffers.m_6299_(RenderType.m_110452_(TEXTURE));
        pose.m_85836_();
        pose.m_252880_(0.0F, 0.4F, 0.0F);
        pose.m_252781_(Axis.f_252436_.m_252977_(t * 11.0F));
        pose.m_252781_(Axis.f_252529_.m_252977_(t * 17.0F));
        Matrix4f m = pose.m_85850_().m_252922_();
        // The normal matrix comes from the same pose, so the face normals turn with the cubes and
        // lighting follows the tumble.
        Matrix3f n = pose.m_85850_().m_252943_();
        for (float[] c : CUBES) {
            for (int f = 0; f < 6; f++) {
                for (int k = 0; k < 4; k++) {
                    int[] s = FACES[f][k];
                    // Corner = centre + sign × half size; the chunk {0.45, 0.20, 0.05, 0.22} with
                    // signs (1, 1, 1) gives (0.67, 0.42, 0.27).
                    vc.m_252986_(m, c[0] + s[0] * c[3], c[1] + s[1] * c[3], c[2] + s[2] * c[3])
                            .m_6122_(255, 255, 255, 255).m_7421_(UV[k][0], UV[k][1])
                            .m_86008_(OverlayTexture.f_118083_).m_85969_(light)
                            .m_252939_(n, NORMALS[f][0], NORMALS[f][1], NORMALS[f][2]).m_5752_();
                }
            }
        }
        // The pop must come before the base call, which would otherwise draw with the lifted, spun
        // pose.
        pose.m_85849_();
        super.m_7392_(e, yaw, partial, pose, buffers, light);
    }

    @Override
    public ResourceLocation m_5478_(IceBoulder e) {
        return TEXTURE;
    }
}
