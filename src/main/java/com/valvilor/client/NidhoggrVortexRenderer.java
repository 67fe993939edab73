package com.valvilor.client;

import com.valvilor.entity.NidhoggrVortex;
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
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.levelgen.Heightmap;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

/**
 * The Vortex drawn as a layered storm:
 *   • a dark core disc above a stack of textured layers, each rotating
 *     at its own speed so the motion twists from top to bottom;
 *   • forked LIGHTNING arcing across the storm, denser in storm mode;
 *   • in mode 0, a spiralling column between the ground and the vortex;
 *   • while fully open, periodic ground strikes with a ring at the impact point.
 *  All built from jittered bolts and additive quad ribbons — no particles.
 */
public class NidhoggrVortexRenderer extends EntityRenderer<NidhoggrVortex> {
    private static final ResourceLocation SWIRL =
            new ResourceLocation("valvilor", "textures/entity/nidhoggr_vortex.png");
    private static final ResourceLocation EYE =
            new ResourceLocation("valvilor", "textures/entity/nidhoggr_vortex_eye.png");

    private static final int LAYERS = 6;

    public NidhoggrVortexRenderer(EntityRendererProvider.Context ctx) {
        super(ctx);
    }

    @Override
    public void m_7392_(NidhoggrVortex en, float yaw, float pt, PoseStack pose,
                        MultiBufferSource buf, int light) {
        float open = en.openness(pt);
        // Nothing is drawn until openness passes 0.001, so a closed vortex emits no vertices at
        // all.
        if (open <= 0.001F) return;
        float t = en.getAge() + pt;
        float R = en.maxRadius() * open;           // current storm radius
        boolean storm = en.getMode() == NidhoggrVortex.MODE_STORM;

        // ground height below the vortex, as a (negative) offset from the entity
        int gy = en.m_9236_().m_6924_(Heightmap.Types.MOTION_BLOCKING,
                Mth.m_14107_(en.m_20185_()),
                Mth.m_14107_(en.m_20189_()));
        // Negative when the ground lies below the entity origin. The column, strike and ring all
        // treat it as the ground's Y in entity-local space.
        float down = (float) (gy - en.m_20186_());

        // ── dark core disc near the top of the storm ──
        pose.m_85836_();
        pose.m_85837_(0, 0.6, 0);
        pose.m_252781_(Axis.f_252436_.m_252977_(t * 0.4F));
        // Near-black tint at 0.42 R, lifted 0.6 above the origin over the layers.
        disc(pose, buf.m_6299_(RenderType.m_110473_(EYE)), R * 0.42F, 0.02F, 0.03F, 0.08F, 1.0F);
        pose.m_85849_();

        // ── stacked layers: each rotates at its own speed ──
        VertexConsumer vc = buf.m_6299_(RenderType.m_234338_(SWIRL));
        for (int i = 0; i < LAYERS; i++) {
            // LAYERS must stay above 1, or this becomes 0/0. With 6 layers, f steps by 0.2.
            float f = i / (float) (LAYERS - 1);            // 0 low … 1 high
            // Each layer is 13% of R narrower, so layer 5 is 0.35 R.
            float r = R * (1.0F - 0.13F * i);
            // Layer 0 spins at 0.8 and layer 5 at 3.55. Storm mode multiplies these by 1.6, giving
            // 1.28 and 5.68.
            float speed = (storm ? 1.6F : 1.0F) * (0.8F + 0.55F * i); // twist up the column
            // base cyan→white; storm mode tints the upper layers violet
            float cr, cg, cb;
            if (storm && i >= 3) {
                cr = 0.75F + 0.2F * f; cg = 0.25F + 0.2F * f; cb = 0.65F + 0.2F * f;
            } else {
                cr = 0.20F + 0.75F * f * f; cg = 0.42F + 0.55F * f; cb = 1.0F;
            }
            // Base alpha falls from 0.75 to 0.45. The clamp reaches full strength once openness is
            // 2/3.
            float a = (0.75F - 0.06F * i) * Mth.m_14036_(open * 1.5F, 0, 1);

            pose.m_85836_();
            // At full openness the layers sit 1.4 apart, so layer 5 is 7 below the origin.
            pose.m_85837_(0, -i * 1.4 * open, 0);                    // stair-step down so it has depth
            // The 47-degree offset keeps the layers from lining up when t is 0.
            pose.m_252781_(Axis.f_252436_.m_252977_(t * speed + i * 47.0F)); // each layer different spin
            disc(pose, vc, r, cr, cg, cb, a);
            pose.m_85849_();
        }

        VertexConsumer lv = buf.m_6299_(RenderType.m_110502_());
        // Taken after every layer push has been popped, so arcs, column and strikes use the entity
        // frame without any layer rotation.
        Matrix4f m = pose.m_85850_().m_252922_();
        float[] tc = storm ? new float[] {0.85F, 0.35F, 1.0F} : new float[] {0.35F, 0.65F, 1.0F};

        // ── in mode 0, a column rises from the ground between ages 60 and 250 ──
        if (en.getMode() == NidhoggrVortex.MODE_SPAWN && en.getAge() > 60 && en.getAge() < 250) {
            // Fades in over ages 60–100 and out over 220–250. At age 80, k = 0.5.
            float k = Mth.m_14036_((en.getAge() - 60) / 40.0F, 0, 1)
                    * Mth.m_14036_((250 - en.getAge()) / 30.0F, 0, 1);
            column(lv, m, down, t, k);
        }

        // ── forked LIGHTNING roils around the vortex ──
        RandomSource rnd = RandomSource.m_216335_(en.m_19879_() * 31L + (long) (t / 2.0F));
        int arcs = storm ? 5 : 4;
        for (int b = 0; b < arcs; b++) {
            // Each arc slot is drawn with about 65% chance.
            if (rnd.m_188501_() > 0.65F) continue;          // flicker — never a solid sheet
            float a0 = rnd.m_188501_() * 6.2831855F;
            float a1 = a0 + (rnd.m_188501_() - 0.5F) * 2.4F;
            float r0 = R * (0.55F + rnd.m_188501_() * 0.45F);
            float r1 = R * (0.30F + rnd.m_188501_() * 0.70F);   // to the eye or the rim
            float y0 = -rnd.m_188501_() * 4.0F;                 // down through the layers
            float y1 = -rnd.m_188501_() * 8.0F - 2.0F;
            float[] p0 = {Mth.m_14089_(a0) * r0, y0, Mth.m_14031_(a0) * r0};
            float[] p1 = {Mth.m_14089_(a1) * r1, y1, Mth.m_14031_(a1) * r1};
            // The next long from rnd seeds the bolt, so the arc's shape is tied to the same 2-tick
            // seed.
            bolt(lv, m, p0, p1, rnd.m_188505_(), 9, 2.2F, 0.6F * open, tc, 1);
        }

        // ── periodic ground strike while fully open and not closing ──
        if (open > 0.85F && en.getCloseAt() < 0) {
            // The window index picks the strike, and age is the time elapsed inside that window.
            int window = (int) (t / NidhoggrVortex.STRIKE_WINDOW);
            float age = t - window * NidhoggrVortex.STRIKE_WINDOW;
            long seed = en.strikeSeed(window);
            // A zero seed means this window has no strike.
            if (seed != 0 && age < NidhoggrVortex.STRIKE_LIFE) {
                float[][] ends = en.strikeEnds(seed, en.maxRadius() * en.openness(0), down);
                float[] top = ends[0], bottom = ends[1];
                // Full strength for 2 ticks, then a linear fade that reaches 0 at age 6. Odd ticks
                // drop to 60% to flicker. At age 4 the value is 0.5; at 3.5 it is 0.375. Anything
                // below 0 is dropped by seg.
                float in = age < 2 ? 1 : (1 - (age - 2) / 4F) * ((((int) age) % 2 == 0) ? 1F : 0.6F);
                // About one segment per 3 blocks of drop, clamped to 10–26. A 45-block drop gives
                // 15.
                int segs = Mth.m_14045_((int) (-down / 3F), 10, 26);
                // Adding age/2 reshapes the bolt every 2 ticks while keeping it tied to this
                // window's seed.
                bolt(lv, m, top, bottom, seed + (long) (age / 2), segs, 3.0F, 1.3F * in, tc, 3);
                // ring radiating off the strike point
                ring(lv, m, 0, down + 0.1F, 0, 1.2F + age * 0.9F, 0.25F, tc, 0.7F * in, bottom);
            }
        }
    }

    // ── jittered LIGHTNING bolt + forks ──
    private static void bolt(VertexConsumer vc, Matrix4f m, float[] p0, float[] p1,
                             long seed, int segs, float jitter, float width, float[] tint, int branches) {
        RandomSource r = RandomSource.m_216335_(seed);
        // segs + 1 points, with segs at least 1, since u divides by it.
        float[][] pts = new float[segs + 1][3];
        for (int i = 0; i <= segs; i++) {
            float u = i / (float) segs;
            for (int k = 0; k < 3; k++) {
                // endpoints stay pinned to p0/p1; vertical jitter is halved
                float jj = (i == 0 || i == segs) ? 0
                        : (r.m_188501_() - 0.5F) * jitter * (k == 1 ? 0.5F : 1F);
                pts[i][k] = Mth.m_14179_(u, p0[k], p1[k]) + jj;
            }
        }
        path(vc, m, pts, segs, width, tint, 1.0F);
        // forks branch off interior points and follow the bolt's slope
        for (int b = 0; b < branches; b++) {
            // Forks start at an interior point from 1 to segs-3. With 9 segments that is 1–6; with
            // 4 or fewer, always 1.
            int from = 1 + r.m_188503_(Math.max(1, segs - 3));
            int len = 2 + r.m_188503_(4);
            float[][] bp = new float[len + 1][3];
            // Copied so the fork never shares a row with the main bolt.
            bp[0] = pts[from].clone();
            float dx = (r.m_188501_() - 0.5F) * 2.0F, dz = (r.m_188501_() - 0.5F) * 2.0F;
            // Forks descend at 90% of this per-segment drop.
            float dy = (p1[1] - p0[1]) / segs;             // vertical step of the main bolt
            for (int k = 1; k <= len; k++) {
                bp[k][0] = bp[k - 1][0] + dx * jitter * 0.7F + (r.m_188501_() - 0.5F) * jitter * 0.5F;
                bp[k][1] = bp[k - 1][1] + dy * 0.9F + (r.m_188501_() - 0.5F) * (jitter * 0.3F);
                bp[k][2] = bp[k - 1][2] + dz * jitter * 0.7F + (r.m_188501_() - 0.5F) * jitter * 0.5F;
            }
            path(vc, m, bp, len, width * 0.5F, tint, 0.65F);
        }
    }

    // a polyline of ribbon segments: wide dim glow, tight hot core, pale-white heart
    private static void path(VertexConsumer vc, Matrix4f m, float[][] pts, int n,
                             float w, float[] tint, float in) {
        for (int i = 0; i < n; i++) {
            float[] a = pts[i], b = pts[i + 1];
            // Width falls linearly along the path. The last segment uses 0.65 + 0.35/n of full
            // width.
            float taper = 1.0F - (0.35F * i / n);           // crackle thins to the tip
            // Four nested passes go from wide and faint to thin and opaque, with alphas 0.06,
            // 0.20, 0.50 and 0.95 scaled by in.
            seg(vc, m, a, b, w * 1.1F * taper, tint[0] * 0.6F, tint[1] * 0.7F, tint[2], 0.06F * in); // halo
            seg(vc, m, a, b, w * 0.55F * taper, tint[0], tint[1], tint[2], 0.20F * in);               // core
            seg(vc, m, a, b, w * 0.25F * taper,
                    Math.min(1, tint[0] + 0.3F), Math.min(1, tint[1] + 0.25F), 1.0F, 0.50F * in);      // bright heart
            seg(vc, m, a, b, w * 0.09F * taper, 1.0F, 1.0F, 1.0F, 0.95F * in);                         // white-hot filament
        }
    }

    // a four-sided box of quads between two points
    private static void seg(VertexConsumer vc, Matrix4f m, float[] a, float[] b,
                            float w, float r, float g, float bl, float al) {
        // Invisible or zero-width segments emit nothing.
        if (al <= 0.003F || w <= 0.001F) return;
        // Thickness is offset only in X and Z, so near-horizontal segments render as flat ribbons.
        float[] cx = {-w, w, w, -w}, cz = {-w, -w, w, w};
        for (int k = 0; k < 4; k++) {
            int n = (k + 1) % 4;
            quad(vc, m, a[0] + cx[k], a[1], a[2] + cz[k],
                    a[0] + cx[n], a[1], a[2] + cz[n],
                    b[0] + cx[n], b[1], b[2] + cz[n],
                    b[0] + cx[k], b[1], b[2] + cz[k], r, g, bl, al, al);
        }
    }

    private static void ring(VertexConsumer vc, Matrix4f m, float x, float y, float z,
                             float radius, float band, float[] tint, float a, float[] at) {
        if (a <= 0.003F) return;
        // The inner edge is clamped at 0, so a small ring becomes a filled disc.
        float r0 = Math.max(0, radius - band), r1 = radius + band;
        int n = 28;
        for (int i = 0; i < n; i++) {
            float a0 = 6.2831855F * i / n, a1 = 6.2831855F * (i + 1) / n;
            float c0 = Mth.m_14089_(a0), s0 = Mth.m_14031_(a0);
            float c1 = Mth.m_14089_(a1), s1 = Mth.m_14031_(a1);
            quad(vc, m, at[0] + c0 * r0, y, at[2] + s0 * r0,
                    at[0] + c0 * r1, y, at[2] + s0 * r1,
                    at[0] + c1 * r1, y, at[2] + s1 * r1,
                    at[0] + c1 * r0, y, at[2] + s1 * r0,
                    Math.min(1, tint[0] + 0.3F), Math.min(1, tint[1] + 0.2F), 1, a, a);
        }
    }

    // glowing column from the ground up to the vortex, wrapped in three spirals
    private static void column(VertexConsumer vc, Matrix4f m, float down, float t, float k) {
        if (k <= 0.01F) return;
        // The top stops 1 block below the entity origin.
        float[] top = {0, -1, 0}, bottom = {0, down, 0};   // rises from ground level at `down`
        seg(vc, m, bottom, top, 2.6F * k, 0.25F, 0.5F, 1.0F, 0.07F * k);   // wide dim storm
        seg(vc, m, bottom, top, 1.3F * k, 0.45F, 0.75F, 1.0F, 0.22F * k);  // hot core
        seg(vc, m, bottom, top, 0.45F * k, 0.9F, 0.97F, 1.0F, 0.85F * k);  // white-hot spine
        float h = -down;                                           // column height
        // One step per 1.5 blocks, but never fewer than 12. A 30-block column gives 20.
        int steps = Math.max(12, (int) (h / 1.5F));
        for (int s = 0; s < 3; s++) {
            float prevX = 0, prevY = 0, prevZ = 0;
            for (int i = 0; i <= steps; i++) {
                float u = i / (float) steps, y = down + u * h;
                // u * 9 radians is about 1.4 turns over the height. The three strands are 120
                // degrees apart.
                float ang = u * 9.0F + t * 0.25F + s * 6.2831855F / 3;
                // The radius swings between 0.4 and 2.8, scaled by k.
                float rad = (1.6F + 1.2F * Mth.m_14031_(u * 6 + t * 0.1F)) * k;
                float x = Mth.m_14089_(ang) * rad, z = Mth.m_14031_(ang) * rad;
                if (i > 0) seg(vc, m, new float[]{prevX, prevY, prevZ}, new float[]{x, y, z},
                        0.18F, 0.6F, 0.85F, 1, 0.55F * k);
                prevX = x; prevY = y; prevZ = z;
            }
        }
    }

    private static void quad(VertexConsumer vc, Matrix4f m,
                             float x0, float y0, float z0, float x1, float y1, float z1,
                             float x2, float y2, float z2, float x3, float y3, float z3,
                             float r, float g, float b, float aIn, float aOut) {
        // front face
        vc.m_252986_(m, x0, y0, z0).m_85950_(r, g, b, aIn).m_5752_();
        vc.m_252986_(m, x1, y1, z1).m_85950_(r, g, b, aOut).m_5752_();
        vc.m_252986_(m, x2, y2, z2).m_85950_(r, g, b, aOut).m_5752_();
        vc.m_252986_(m, x3, y3, z3).m_85950_(r, g, b, aIn).m_5752_();
        // reverse winding so it shows from both faces
        vc.m_252986_(m, x3, y3, z3).m_85950_(r, g, b, aIn).m_5752_();
        vc.m_252986_(m, x2, y2, z2).m_85950_(r, g, b, aOut).m_5752_();
        vc.m_252986_(m, x1, y1, z1).m_85950_(r, g, b, aOut).m_5752_();
        vc.m_252986_(m, x0, y0, z0).m_85950_(r, g, b, aIn).m_5752_();
    }

    /** A flat double-sided square in the pose's XZ plane carrying the texture. */
    private static void disc(PoseStack pose, VertexConsumer vc, float r,
                             float cr, float cg, float cb, float a) {
        Matrix4f m = pose.m_85850_().m_252922_();
        Matrix3f n = pose.m_85850_().m_252943_();
        // 15728880 is the packed full-bright light value, so the discs ignore world lighting.
        int lt = 15728880, ov = OverlayTexture.f_118083_;
        // The front face has a downward normal; the back face repeats the corners in reverse with
        // an upward normal.
        vc.m_252986_(m, -r, 0, -r).m_85950_(cr, cg, cb, a).m_7421_(0, 0).m_86008_(ov).m_85969_(lt)
                .m_252939_(n, 0, -1, 0).m_5752_();
        vc.m_252986_(m, r, 0, -r).m_85950_(cr, cg, cb, a).m_7421_(1, 0).m_86008_(ov).m_85969_(lt)
                .m_252939_(n, 0, -1, 0).m_5752_();
        vc.m_252986_(m, r, 0, r).m_85950_(cr, cg, cb, a).m_7421_(1, 1).m_86008_(ov).m_85969_(lt)
                .m_252939_(n, 0, -1, 0).m_5752_();
        vc.m_252986_(m, -r, 0, r).m_85950_(cr, cg, cb, a).m_7421_(0, 1).m_86008_(ov).m_85969_(lt)
                .m_252939_(n, 0, -1, 0).m_5752_();
        // back face, with the opposite normal
        vc.m_252986_(m, -r, 0, r).m_85950_(cr, cg, cb, a).m_7421_(0, 1).m_86008_(ov).m_85969_(lt)
                .m_252939_(n, 0, 1, 0).m_5752_();
        vc.m_252986_(m, r, 0, r).m_85950_(cr, cg, cb, a).m_7421_(1, 1).m_86008_(ov).m_85969_(lt)
                .m_252939_(n, 0, 1, 0).m_5752_();
        vc.m_252986_(m, r, 0, -r).m_85950_(cr, cg, cb, a).m_7421_(1, 0).m_86008_(ov).m_85969_(lt)
                .m_252939_(n, 0, 1, 0).m_5752_();
        vc.m_252986_(m, -r, 0, -r).m_85950_(cr, cg, cb, a).m_7421_(0, 0).m_86008_(ov).m_85969_(lt)
                .m_252939_(n, 0, 1, 0).m_5752_();
    }

    @Override
    public ResourceLocation m_5478_(NidhoggrVortex en) {
        // SWIRL is reported as the texture even though the core disc uses EYE.
        return SWIRL;
    }
}
