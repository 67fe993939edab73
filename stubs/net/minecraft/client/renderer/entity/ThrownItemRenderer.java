// Stand-in for Minecraft's ThrownItemRenderer: the members Valvilor uses, plain behaviour.
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.Entity;

public class ThrownItemRenderer<T extends net.minecraft.world.entity.Entity> extends EntityRenderer<T> {
    public ThrownItemRenderer(EntityRendererProvider.Context context, float scale, boolean fullBright) { super(context); }
}
