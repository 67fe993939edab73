// Stand-in for Minecraft's RenderType: the members Valvilor uses, plain behaviour.
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

public abstract class RenderType {
    public static RenderType m_110436_(ResourceLocation p0, float p1, float p2) { return null; }
    public static RenderType m_110452_(ResourceLocation p0) { return null; }
    public static RenderType m_110458_(ResourceLocation p0) { return null; }
    public static RenderType m_110473_(ResourceLocation p0) { return null; }
    public static RenderType m_234338_(ResourceLocation p0) { return null; }
    public static RenderType m_110488_(ResourceLocation p0) { return null; }
    public static RenderType m_110502_() { return null; }
}
