package com.valvilor.client;

import com.valvilor.entity.IceSpike;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

/**
 * Ice Spike: a cluster of ice shards that bursts out of the ground when the
 * synced age reaches 0, stands while it strikes, and sinks back before the
 * spike expires. Nothing is drawn during the warm-up (age below 0).
 */
public class IceSpikeRenderer extends EntityRenderer<IceSpike> {

    private static final ResourceLocation TEXTURE =
            new ResourceLocation("minecraft", "textures/block/packed_ice.png");

    /**
     * This matches the tallest shard's height of 2.2, so at height 0 the whole cluster is pushed
     * below the ground.
     */
    private static final float MAX_HEIGHT = 2.2F;
    private static final float RISE = 3.0F;   // ticks to burst out
    private static final float SINK = 6.0F;   // ticks to sink back before LIFE

    /** Shards: base x, base z, half width, height, tip offset x, tip offset z. */
    private static final float[][] SHARDS = {
            {0.0F, 0.0F, 0.32F, 2.2F, 0.0F, 0.0F},
            {0.30F, 0.15F, 0.18F, 1.3F, 0.35F, 0.10F},
            {-0.25F, -0.20F, 0.15F, 1.0F, -0.30F, -0.15F},
            {0.05F, -0.35F, 0.12F, 0.7F, 0.05F, -0.30F},
    };

    public IceSpikeRenderer(EntityRendererProvider.Context ctx) {
        super(ctx);
        this.f_114477_ = 0.4F;
    }

    /** How far the spike is out of the ground, 0..1. */
    public static float height(int age, float partial) {
        // A negative age is the warm-up and draws nothing. Past LIFE the sink term clamps to 0, so
        // the result stays 0.
        if (age < 0) return 0.0F;
        float t = age + partial;
        float rise = Mth.m_14036_(t / RISE, 0.0F, 1.0F);
        // This is a cubic ease-out. At t = 1, rise is 1/3 and becomes 1 − (2/3)³ ≈ 0.70, so most
        // of the burst happens in the first tick.
        rise = 1.0F - (1.0F - rise) * (1.0F - rise) * (1.0F - rise);
        // This ramps from 1 down to 0 over the last SINK ticks: at LIFE − 3 it is 0.5. Taking the
        // minimum means that if LIFE were under RISE + SINK, the spike would never reach full
        // height.
        float sink = Mth.m_14036_((IceSpike.LIFE - t) / SINK, 0.0F, 1.0F);
        return Math.min(rise, sink);
    }

    @Override
    public void m_7392_(IceSpike e, float yaw, float partial, PoseStack pose,
                        MultiBufferSource buffers, int light) {
        float h = height(e.age(), partial);
        // Returning before the pose is touched leaves nothing pushed, and super is skipped as
        // well.
        if (h <= 0.0F) return;

        VertexConsumer vc = buffers.m_6299_(RenderType.m_110473_(TEXTURE));
        pose.m_85836_();
        pose.m_252781_(Axis.f_252436_.m_252977_(-e.m_146908_()));
        // At h = 0.5 the cluster sits 1.1 lower, so the part below ground is hidden by the
        // terrain.
        pose.m_252880_(0.0F, -(1.0F - h) * MAX_HEIGHT, 0.0F);
        Matrix4f m = pose.m_85850_().m_252922_();
        Matrix3f n = pose.m_85850_().m_252943_();
        for (float[] s : SHARDS) {
            // The tip offsets are relative to the base, so a shard with zero offsets points
            // straight up.
            shard(vc, m, n, s[0], s[1], s[2], s[3], s[0] + s[4], s[1] + s[5], light);
        }
        pose.m_85849_();
        super.m_7392_(e, yaw, partial, pose, buffers, light);
    }

    /** Four-sided pyramid from a square base on the ground to its tip. */
    private static void shard(VertexConsumer vc, Matrix4f m, Matrix3f n, float bx, float bz,
                              float w, float h, float tx, float tz, int light) {
        float[][] base = {{bx - w, bz - w}, {bx + w, bz - w}, {bx + w, bz + w}, {bx - w, bz + w}};
        for (int k = 0; k < 4; k++) {
            float[] a = base[k], b = base[(k + 1) % 4];
            // The edge direction is turned a quarter turn in the horizontal plane; with this
            // corner winding, it points out of that side. Adding w² to the length tilts the normal
            // upward by w. For shard 0 on its −z side, nz = −0.64 and len = √0.512 ≈ 0.716, giving
            // nz ≈ −0.89 and ny ≈ 0.45. The tilt depends only on w, not on height or tip offset.
            float nx = (b[1] - a[1]), nz = (a[0] - b[0]);
            float len = Mth.m_14116_(nx * nx + nz * nz + w * w);
            nx /= len;
            nz /= len;
            float ny = w / len;
            vertex(vc, m, n, a[0], 0.0F, a[1], 0.0F, 1.0F, nx, ny, nz, light);
            vertex(vc, m, n, b[0], 0.0F, b[1], 1.0F, 1.0F, nx, ny, nz, light);
            // Each side is sent as four vertices, like the boulder's faces. The repeated tip folds
            // that quad into a triangle.
            vertex(vc, m, n, tx, h, tz, 0.5F, 0.0F, nx, ny, nz, light);
            vertex(vc, m, n, tx, h, tz, 0.5F, 0.0F, nx, ny, nz, light);
        }
    }

    private static void vertex(VertexConsumer vc, Matrix4f m, Matrix3f n, float x, float y, float z,
                               float u, float v, float nx, float ny, float nz, int light) {
        // The pale blue tint and 0.85 alpha apply to every shard face alike.
        vc.m_252986_(m, x, y, z).m_85950_(0.85F, 0.95F, 1.0F, 0.85F).m_7421_(u, v)
                .m_86008_(OverlayTexture.f_118083_).m_85969_(light).m_252939_(n, nx, ny, nz).m_5752_();
    }

    @Override
    public ResourceLocation m_5478_(IceSpike e) {
        return TEXTURE;
    }
}
