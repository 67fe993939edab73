// Stand-in for Minecraft's Frustum: the members Valvilor uses, plain behaviour.
package net.minecraft.client.renderer.culling;

public interface Frustum {
}
