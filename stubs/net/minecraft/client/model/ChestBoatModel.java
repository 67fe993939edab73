// Stand-in for Minecraft's ChestBoatModel: the members Valvilor uses, plain behaviour.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;

public class ChestBoatModel extends BoatModel {
    public ChestBoatModel(ModelPart root) {
        super(root);
        for (String name : new String[] {"chest_bottom", "chest_lid", "chest_lock"}) parts.add(root.m_171324_(name));
    }

    public static LayerDefinition m_247175_() {
        MeshDefinition mesh = boatMesh();
        PartDefinition root = mesh.m_171576_();
        float turn = -(float) Math.PI / 2F;
        root.m_171599_("chest_bottom", CubeListBuilder.m_171558_().m_171514_(0, 76).m_171481_(0F, 0F, 0F, 12F, 8F, 12F), PartPose.m_171423_(-2F, -5F, -6F, 0F, turn, 0F));
        root.m_171599_("chest_lid", CubeListBuilder.m_171558_().m_171514_(0, 59).m_171481_(0F, 0F, 0F, 12F, 4F, 12F), PartPose.m_171423_(-2F, -9F, -6F, 0F, turn, 0F));
        root.m_171599_("chest_lock", CubeListBuilder.m_171558_().m_171514_(0, 59).m_171481_(0F, 0F, 0F, 2F, 4F, 1F), PartPose.m_171423_(-1F, -6F, -1F, 0F, turn, 0F));
        return LayerDefinition.m_171565_(mesh, 128, 128);
    }
}
