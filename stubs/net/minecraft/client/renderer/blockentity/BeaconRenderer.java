// Stand-in for Minecraft's BeaconRenderer: the members Valvilor uses, plain behaviour.
package net.minecraft.client.renderer.blockentity;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.resources.ResourceLocation;

public class BeaconRenderer {
    public static final ResourceLocation f_112102_ = null;
    public static void m_112184_(PoseStack p0, MultiBufferSource p1, ResourceLocation p2, float p3, float p4, long p5, int p6, int p7, float[] p8, float p9, float p10) { }
}
