package com.valvilor.client;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
public class WingsLayer<T extends AbstractClientPlayer, M extends EntityModel<T>> extends RenderLayer<T, M> {
    public WingsLayer(RenderLayerParent<T, M> p, EntityModelSet m) { super(p); }
}
