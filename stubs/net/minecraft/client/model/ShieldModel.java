// Stand-in for Minecraft's ShieldModel: the members Valvilor uses, plain behaviour.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.renderer.RenderType;

public class ShieldModel extends Model {
    private final ModelPart plate;
    private final ModelPart handle;

    public ShieldModel(ModelPart root) {
        // This stub uses the same render-type factory as HumanoidModel; Minecraft gives the shield
        // a solid type and humanoids a cutout, no-cull type.
        super(RenderType::m_110458_);
        plate = root.m_171324_("plate");
        handle = root.m_171324_("handle");
    }

    public static LayerDefinition createLayer() {
        MeshDefinition mesh = new MeshDefinition();
        mesh.m_171576_().m_171599_("plate", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171481_(-6F, -11F, -2F, 12F, 22F, 1F), PartPose.f_171404_);
        mesh.m_171576_().m_171599_("handle", CubeListBuilder.m_171558_().m_171514_(26, 0).m_171481_(-1F, -3F, -1F, 2F, 6F, 6F), PartPose.f_171404_);
        return LayerDefinition.m_171565_(mesh, 64, 64);
    }

    public ModelPart m_103711_() { return handle; }
    public ModelPart m_103701_() { return plate; }

    public void m_7695_(PoseStack pose, VertexConsumer buffer, int light, int overlay, float r, float g, float b, float a) {
        plate.m_104306_(pose, buffer, light, overlay, r, g, b, a);
        handle.m_104306_(pose, buffer, light, overlay, r, g, b, a);
    }
}
