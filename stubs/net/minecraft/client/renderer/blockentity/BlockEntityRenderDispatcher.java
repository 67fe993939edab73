// Stand-in for Minecraft's BlockEntityRenderDispatcher: the members Valvilor uses, plain behaviour.
package net.minecraft.client.renderer.blockentity;

public class BlockEntityRenderDispatcher {
}
