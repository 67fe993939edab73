package com.valvilor.client;

import com.valvilor.item.ModShieldItem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.ShieldModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import org.joml.Matrix4f;

/**
 * Item renderer for mod shields: draws the vanilla shield model with the
 * shield's own texture (via ModShieldItem.texture(time)), and adds an animated
 * glowing halo in front of the Celestium shield.
 */
public class ModShieldRenderer extends BlockEntityWithoutLevelRenderer {
    /**
     * Created on the first get() call and shared by every later caller.
     */
    private static ModShieldRenderer instance;
    private ShieldModel model;

    private ModShieldRenderer() {
        super(Minecraft.m_91087_().m_167982_(),
                Minecraft.m_91087_().m_167973_());
    }

    /**
     * Each call returns the same renderer, so the model field below is built once and reused by
     * every mod shield.
     */
    public static ModShieldRenderer get() {
        if (instance == null) instance = new ModShieldRenderer();
        return instance;
    }

    @Override
    public void m_6213_(ResourceManager manager) {
        model = new ShieldModel(Minecraft.m_91087_().m_167973_()
                .m_171103_(ModelLayers.f_171179_));
    }

    @Override
    public void m_108829_(ItemStack stack, ItemDisplayContext context, PoseStack pose,
                             MultiBufferSource buffers, int light, int overlay) {
        if (!(stack.m_41720_() instanceof ModShieldItem shield)) return;

        // The model is also built lazily here, so a render that runs before m_6213_ has a model to
        // draw with.
        if (model == null) model = new ShieldModel(Minecraft.m_91087_().m_167973_()
                .m_171103_(ModelLayers.f_171179_));

        // With no level loaded, time falls back to 0, so texture(time) and the halo still get a
        // defined value.
        long time = Minecraft.m_91087_().f_91073_ != null
                ? Minecraft.m_91087_().f_91073_.m_46467_() : 0L;

        pose.m_85836_();
        // flip into the shield model's orientation
        pose.m_85841_(1.0F, -1.0F, -1.0F);

        // The texture is chosen per call from time, so a shield whose texture varies with time
        // follows it.
        VertexConsumer vc = ItemRenderer.m_115222_(buffers,
                model.m_103119_(shield.texture(time)), true, stack.m_41790_());
        model.m_103711_().m_104306_(pose, vc, light, overlay, 1f, 1f, 1f, 1f);
        model.m_103701_().m_104306_(pose, vc, light, overlay, 1f, 1f, 1f, 1f);

        // Only the Celestium kind gets a halo; other shields draw just the two model parts above.
        if (shield.kind() == ModShieldItem.Kind.CELESTIUM) {
            float t = time + Minecraft.m_91087_().m_91296_();
            VertexConsumer glow = buffers.m_6299_(RenderType.m_110502_());
            Matrix4f m = pose.m_85850_().m_252922_();
            halo(glow, m, t);
        }
        pose.m_85849_();
    }

    /**
     * Glowing surround in front of the plate: a rotating gold ring with a
     * shimmer hotspot orbiting it, eight radial prongs, and a central core,
     * all pulsing together.
     */
    private static void halo(VertexConsumer vc, Matrix4f m, float t) {
        // One model pixel. With p = 1/16, z = -0.140625, r0 = 0.25 and r1 = 0.3.
        final float p = 1f / 16f;
        float z = -2.25f * p;
        int n = 32;
        float r0 = 4.0f * p;              // inside: just off the plate
        float r1 = 4.8f * p;              // outside: full surround
        float cx = 0.0F, cy = 0.0F;
        // The oscillating term lies in [-1, 1], so pulse stays between 0.5 and 1.0. The halo dims
        // to half brightness but never disappears.
        float pulse = 0.75f + 0.25f * Mth.m_14031_(t * 0.15f);

        // gold rim ring, built as a strip of quads
        for (int i = 0; i < n; i++) {
            // 32 segments of 2π/32 ≈ 0.196 rad each. The t term turns the whole ring as time
            // passes.
            float a0 = i * 6.2831855F / n + t * 0.05f;
            float a1 = (i + 1) * 6.2831855F / n + t * 0.05f;
            // shimmer: a narrow bright hotspot orbits slowly around the ring
            float hot = Math.max(0f, Mth.m_14089_(a0 - t * 0.12f));
            // Squaring narrows the bright band. Alpha then runs from 0.35 to 0.85 before pulse is
            // applied.
            hot *= hot;
            float al = (0.35f + 0.5f * hot) * pulse;
            quad(vc, m,
                    cx + Mth.m_14089_(a0) * r0, cy + Mth.m_14031_(a0) * r0,
                    cx + Mth.m_14089_(a0) * r1, cy + Mth.m_14031_(a0) * r1,
                    cx + Mth.m_14089_(a1) * r1, cy + Mth.m_14031_(a1) * r1,
                    cx + Mth.m_14089_(a1) * r0, cy + Mth.m_14031_(a1) * r0,
                    z, 1f, 0.86f, 0.45f, al);
        }

        // crest prongs: 8 thin radial fins, alternating long and short
        for (int k = 0; k < 8; k++) {
            // The prongs turn the opposite way to the ring.
            float a = k * 6.2831855F / 8.0F - t * 0.03f;
            float c = Mth.m_14089_(a), s = Mth.m_14031_(a);
            float w = (k % 2 == 0 ? 0.55f : 0.35f) * p;
            float ri = 1.8f * p;
            float ro = (k % 2 == 0 ? 6.4f : 5.2f) * p;
            float al = (k % 2 == 0 ? 0.55f : 0.4f) * pulse;
            // The two outer corners coincide, so each quad draws as a triangle tapering to a point
            // at ro.
            quad(vc, m,
                    c * ri - s * w, s * ri + c * w,
                    c * ro, s * ro,
                    c * ro, s * ro,
                    c * ri + s * w, s * ri - c * w,
                    z - 0.02f * p, 1f, 0.92f, 0.6f, al);
        }

        // core: bright inner disc glow
        for (int k = 0; k < 16; k++) {
            // The core is 16 wedges. Each repeats the centre as its last corner, which makes it a
            // triangle.
            float a0 = k * 6.2831855F / 16.0F;
            float a1 = (k + 1) * 6.2831855F / 16.0F;
            // r ranges from 0.1306 (pulse 0.5) to 0.1375 (pulse 1.0).
            float r = 2.2f * p * (0.9f + 0.1f * pulse);
            quad(vc, m, 0, 0,
                    Mth.m_14089_(a0) * r, Mth.m_14031_(a0) * r,
                    Mth.m_14089_(a1) * r, Mth.m_14031_(a1) * r,
                    0, 0, z - 0.04f * p, 1f, 1f, 0.85f, 0.6f * pulse);
        }
    }

    // place on the -Z face (front), double-sided so the held angle doesn't cull one facet
    private static void quad(VertexConsumer vc, Matrix4f m,
                             float x0, float y0, float x1, float y1,
                             float x2, float y2, float x3, float y3,
                             float z, float r, float g, float b, float a) {
        vc.m_252986_(m, x0, y0, z).m_85950_(r, g, b, a).m_5752_();
        vc.m_252986_(m, x1, y1, z).m_85950_(r, g, b, a).m_5752_();
        vc.m_252986_(m, x2, y2, z).m_85950_(r, g, b, a).m_5752_();
        vc.m_252986_(m, x3, y3, z).m_85950_(r, g, b, a).m_5752_();
        // reversed winding copy so it never vanishes behind the plate facet
        vc.m_252986_(m, x3, y3, z).m_85950_(r, g, b, a).m_5752_();
        vc.m_252986_(m, x2, y2, z).m_85950_(r, g, b, a).m_5752_();
        vc.m_252986_(m, x1, y1, z).m_85950_(r, g, b, a).m_5752_();
        vc.m_252986_(m, x0, y0, z).m_85950_(r, g, b, a).m_5752_();
    }
}
