package com.valvilor.client;

import com.valvilor.block.FrostChestBlockEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.core.animatable.model.CoreGeoBone;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoBlockRenderer;

/**
 * GeckoLib renderer shared by every frost-chest variant. The model, texture and
 * idle animation come from the variant id (frost_chest, rune_reliquary,
 * abyssal_chest, pale_chest); the lid bone follows the chest's lid openness.
 */
public class FrostChestRenderer extends GeoBlockRenderer<FrostChestBlockEntity> {

    public FrostChestRenderer() {
        super(new Model());
    }

    public static class Model extends GeoModel<FrostChestBlockEntity> {
        @Override
        public ResourceLocation getModelResource(FrostChestBlockEntity chest) {
            return new ResourceLocation("valvilor", "geo/block/" + chest.variant().id + ".geo.json");
        }

        @Override
        public ResourceLocation getTextureResource(FrostChestBlockEntity chest) {
            return new ResourceLocation("valvilor", "textures/block/" + chest.variant().id + ".png");
        }

        @Override
        public ResourceLocation getAnimationResource(FrostChestBlockEntity chest) {
            return new ResourceLocation("valvilor", "animations/block/" + chest.variant().id + ".animation.json");
        }

        @Override
        public void setCustomAnimations(FrostChestBlockEntity chest, long instanceId,
                                        AnimationState<FrostChestBlockEntity> animationState) {
            super.setCustomAnimations(chest, instanceId, animationState);
            CoreGeoBone lid = getAnimationProcessor().getBone("lid");
            if (lid != null) {
                // ease out like the vanilla chest, swinging up to 90 degrees about the back hinge
                float open = 1.0F - chest.m_6683_(animationState.getPartialTick());
                open = 1.0F - open * open * open;
                lid.setRotX(lid.getRotX() + open * ((float) Math.PI / 2F));
            }
        }
    }
}
