// Stand-in for Minecraft's EntityRendererProvider: the members Valvilor uses, plain behaviour.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.world.entity.Entity;

@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {
    EntityRenderer<T> create(EntityRendererProvider.Context context);

    public static class Context {
        private final EntityRenderDispatcher dispatcher;
        private final ItemRenderer itemRenderer;
        private final ModelManager modelManager;
        private final EntityModelSet modelSet;

        public Context(EntityRenderDispatcher dispatcher, ItemRenderer itemRenderer, ModelManager modelManager, EntityModelSet modelSet) {
            this.dispatcher = dispatcher;
            this.itemRenderer = itemRenderer;
            this.modelManager = modelManager;
            this.modelSet = modelSet;
        }

        public EntityRenderDispatcher getEntityRenderDispatcher() { return dispatcher; }
        public ItemRenderer getItemRenderer() { return itemRenderer; }
        public ModelPart m_174023_(ModelLayerLocation layer) { return modelSet.m_171103_(layer); }
        public ModelManager m_266367_() { return modelManager; }
    }
}
