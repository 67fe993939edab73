package com.valvilor.client.model;
import net.minecraft.client.model.Model;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;
public class EclipsiumWingsModel extends Model {
    public static final ModelLayerLocation LAYER = null;
    public EclipsiumWingsModel(ModelPart root) { super(null); }
    public static LayerDefinition createLayer() { return null; }
    public void setupAnim(float ageInTicks, float speed) { }
}
