// Stand-in for Minecraft's BeaconRenderer: the members Valvilor uses, plain behaviour.
package net.minecraft.client.renderer.blockentity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

public class BeaconRenderer {
    public static final ResourceLocation f_112102_ = new ResourceLocation("textures/entity/beacon_beam.png");

    public static void m_112184_(PoseStack pose, MultiBufferSource buffers, ResourceLocation texture, float partialTick, float textureScale,
            long gameTime, int yOffset, int height, float[] color, float beamRadius, float glowRadius) {
        int top = yOffset + height;
        float time = Math.floorMod(gameTime, 40) + partialTick;
        // These V coordinates only scroll with time, whereas Minecraft's beam also wraps them to a
        // fraction and stretches them by 0.5 over the beam radius.
        float v0 = -time * 0.2F * textureScale, v1 = v0 + height * textureScale;
        pose.m_85836_();
        pose.m_252880_(0.5F, 0F, 0.5F);
        pose.m_85836_();
        pose.m_252781_(Axis.f_252436_.m_252977_(time * 2.25F - 45F));
        prism(pose, buffers.m_6299_(RenderType.beaconBeam(texture, false)), color, 1F, yOffset, top, beamRadius, v0, v1);
        pose.m_85849_();
        prism(pose, buffers.m_6299_(RenderType.beaconBeam(texture, true)), color, 0.125F, yOffset, top, glowRadius, v0, v1);
        pose.m_85849_();
    }

    private static void prism(PoseStack pose, VertexConsumer buffer, float[] color, float alpha, int y0, int y1, float r, float v0, float v1) {
        float[][] corners = {{-r, -r}, {r, -r}, {r, r}, {-r, r}};
        for (int side = 0; side < 4; side++) {
            float[] a = corners[side], b = corners[(side + 1) % 4];
            vertex(pose, buffer, color, alpha, a[0], y1, a[1], 1F, v1);
            vertex(pose, buffer, color, alpha, a[0], y0, a[1], 1F, v0);
            vertex(pose, buffer, color, alpha, b[0], y0, b[1], 0F, v0);
            vertex(pose, buffer, color, alpha, b[0], y1, b[1], 0F, v1);
        }
    }

    private static void vertex(PoseStack pose, VertexConsumer buffer, float[] color, float alpha, float x, float y, float z, float u, float v) {
        buffer.m_252986_(pose.m_85850_().m_252922_(), x, y, z).m_85950_(color[0], color[1], color[2], alpha).m_7421_(u, v)
                .m_86008_(OverlayTexture.f_118083_).m_85969_(0xF000F0).m_252939_(pose.m_85850_().m_252943_(), 0F, 1F, 0F).m_5752_();
    }
}
