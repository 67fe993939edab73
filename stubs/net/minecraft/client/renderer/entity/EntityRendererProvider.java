// Stand-in for Minecraft's EntityRendererProvider: the members Valvilor uses, plain behaviour.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.world.entity.Entity;

public interface EntityRendererProvider<T extends net.minecraft.world.entity.Entity> {
    EntityRenderer<T> create(EntityRendererProvider.Context context);

    public static class Context {
        public ModelPart m_174023_(ModelLayerLocation p0) { return null; }
        public ModelManager m_266367_() { return null; }
    }
}
