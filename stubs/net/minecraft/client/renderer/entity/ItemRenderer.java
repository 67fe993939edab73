// Stand-in for Minecraft's ItemRenderer: the members Valvilor uses, plain behaviour.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;

public class ItemRenderer {
    public static VertexConsumer m_115222_(MultiBufferSource p0, RenderType p1, boolean p2, boolean p3) { return null; }
}
