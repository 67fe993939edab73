// Stand-in for Minecraft's ListModel: the members Valvilor uses, plain behaviour.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Entity;

public abstract class ListModel<E extends Entity> extends EntityModel<E> {
    public abstract Iterable<ModelPart> parts();

    public void m_7695_(PoseStack pose, VertexConsumer buffer, int light, int overlay, float r, float g, float b, float a) {
        for (ModelPart part : parts()) part.m_104306_(pose, buffer, light, overlay, r, g, b, a);
    }
}
