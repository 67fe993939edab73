/*
 * Renders FrostChestItem stacks through GeckoLib with an inline model. The model builds its
 * geometry, texture and animation paths in the valvilor namespace from the item's modelName().
 */
package com.valvilor.client;

import com.valvilor.item.FrostChestItem;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoItemRenderer;

/**
 * Item renderer for the frost-chest items: draws the closed chest with the
 * block model and texture named by {@link FrostChestItem#modelName()}.
 */
public class FrostChestItemRenderer extends GeoItemRenderer<FrostChestItem> {

    public FrostChestItemRenderer() {
        // All three paths share the same name, so a modelName of pale_chest needs
        // geo/block/pale_chest.geo.json, textures/block/pale_chest.png and
        // animations/block/pale_chest.animation.json.
        super(new GeoModel<>() {
            @Override
            public ResourceLocation getModelResource(FrostChestItem item) {
                return new ResourceLocation("valvilor", "geo/block/" + item.modelName() + ".geo.json");
            }

            @Override
            public ResourceLocation getTextureResource(FrostChestItem item) {
                return new ResourceLocation("valvilor", "textures/block/" + item.modelName() + ".png");
            }

            @Override
            public ResourceLocation getAnimationResource(FrostChestItem item) {
                return new ResourceLocation("valvilor", "animations/block/" + item.modelName() + ".animation.json");
            }
        });
    }
}
