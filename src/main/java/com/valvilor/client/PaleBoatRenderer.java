/*
 * Draws the pale boat by reusing the standard boat renderer with a single model and texture fixed
 * at construction. The constructor bakes the part from CHEST_LAYER or LAYER according to the chest
 * flag, then pairs it with the matching texture. getModelWithLocation hands that same pair back
 * for every boat.
 */
package com.valvilor.client;

import com.mojang.datafixers.util.Pair;

import net.minecraft.client.model.BoatModel;
import net.minecraft.client.model.ChestBoatModel;
import net.minecraft.client.model.ListModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.BoatRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.vehicle.Boat;

/**
 * Pale boat renderer. Mirrors vanilla BoatRenderer but uses its own model
 * layer locations and texture for the plain and chest variants.
 */
public class PaleBoatRenderer extends BoatRenderer {
    public static final ModelLayerLocation LAYER = new ModelLayerLocation(
            new ResourceLocation("valvilor", "boat/pale"), "main");
    public static final ModelLayerLocation CHEST_LAYER = new ModelLayerLocation(
            new ResourceLocation("valvilor", "chest_boat/pale"), "main");

    private final Pair<ResourceLocation, ListModel<Boat>> resource;

    public PaleBoatRenderer(EntityRendererProvider.Context context, boolean chest) {
        super(context, chest);
        // The same chest flag picks the layer, the texture path and the model class, so all three
        // stay in step.
        ModelPart part = context.m_174023_(chest ? CHEST_LAYER : LAYER);
        ResourceLocation tex = new ResourceLocation("valvilor",
                chest ? "textures/entity/chest_boat/pale.png" : "textures/entity/boat/pale.png");
        this.resource = Pair.of(tex, chest ? new ChestBoatModel(part) : new BoatModel(part));
    }

    /**
     * The boat argument is ignored, so every boat drawn by this renderer shares the single model
     * and texture built once in the constructor.
     */
    public Pair<ResourceLocation, ListModel<Boat>> getModelWithLocation(Boat boat) {
        return this.resource;
    }
}
