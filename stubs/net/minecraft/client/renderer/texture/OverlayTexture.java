// Stand-in for Minecraft's OverlayTexture: the members Valvilor uses, plain behaviour.
package net.minecraft.client.renderer.texture;

public class OverlayTexture {
    public static final int f_118083_ = 0;
}
