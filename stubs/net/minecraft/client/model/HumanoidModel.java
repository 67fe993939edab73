// Stand-in for Minecraft's HumanoidModel: the members Valvilor uses, plain behaviour.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.List;
import java.util.function.Function;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

public class HumanoidModel<T extends LivingEntity> extends EntityModel<T> {
    public final ModelPart f_102808_;
    public final ModelPart hat;
    public final ModelPart body;
    public final ModelPart f_102811_;
    public final ModelPart f_102812_;
    public final ModelPart rightLeg;
    public final ModelPart leftLeg;

    public HumanoidModel(ModelPart root) { this(root, RenderType::m_110458_); }

    public HumanoidModel(ModelPart root, Function<ResourceLocation, RenderType> renderType) {
        super(renderType);
        f_102808_ = root.m_171324_("head");
        hat = root.m_171324_("hat");
        body = root.m_171324_("body");
        f_102811_ = root.m_171324_("right_arm");
        f_102812_ = root.m_171324_("left_arm");
        rightLeg = root.m_171324_("right_leg");
        leftLeg = root.m_171324_("left_leg");
    }

    public static MeshDefinition m_170681_(CubeDeformation def, float yOffset) {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();
        root.m_171599_("head", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-4F, -8F, -4F, 8F, 8F, 8F, def), PartPose.m_171419_(0F, yOffset, 0F));
        root.m_171599_("hat", CubeListBuilder.m_171558_().m_171514_(32, 0).m_171488_(-4F, -8F, -4F, 8F, 8F, 8F, def.extend(0.5F)), PartPose.m_171419_(0F, yOffset, 0F));
        root.m_171599_("body", CubeListBuilder.m_171558_().m_171514_(16, 16).m_171488_(-4F, 0F, -2F, 8F, 12F, 4F, def), PartPose.m_171419_(0F, yOffset, 0F));
        root.m_171599_("right_arm", CubeListBuilder.m_171558_().m_171514_(40, 16).m_171488_(-3F, -2F, -2F, 4F, 12F, 4F, def), PartPose.m_171419_(-5F, 2F + yOffset, 0F));
        root.m_171599_("left_arm", CubeListBuilder.m_171558_().m_171514_(40, 16).m_171480_().m_171488_(-1F, -2F, -2F, 4F, 12F, 4F, def), PartPose.m_171419_(5F, 2F + yOffset, 0F));
        root.m_171599_("right_leg", CubeListBuilder.m_171558_().m_171514_(0, 16).m_171488_(-2F, 0F, -2F, 4F, 12F, 4F, def), PartPose.m_171419_(-1.9F, 12F + yOffset, 0F));
        root.m_171599_("left_leg", CubeListBuilder.m_171558_().m_171514_(0, 16).m_171480_().m_171488_(-2F, 0F, -2F, 4F, 12F, 4F, def), PartPose.m_171419_(1.9F, 12F + yOffset, 0F));
        return mesh;
    }

    public List<ModelPart> parts() { return List.of(f_102808_, body, f_102811_, f_102812_, rightLeg, leftLeg, hat); }

    public void m_7695_(PoseStack pose, VertexConsumer buffer, int light, int overlay, float r, float g, float b, float a) {
        for (ModelPart part : parts()) part.m_104306_(pose, buffer, light, overlay, r, g, b, a);
    }

    /**
     * This stub has no crouching, swimming, gliding, arm poses or idle arm bob, all of which
     * Minecraft's version handles.
     */
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        float deg = (float) Math.PI / 180F, swing = limbSwing * 0.6662F;
        f_102808_.f_104204_ = netHeadYaw * deg;
        f_102808_.f_104203_ = headPitch * deg;
        hat.copyFrom(f_102808_);
        body.f_104204_ = 0F;
        f_102811_.f_104203_ = (float) Math.cos(swing + Math.PI) * limbSwingAmount;
        f_102812_.f_104203_ = (float) Math.cos(swing) * limbSwingAmount;
        f_102811_.f_104204_ = f_102812_.f_104204_ = 0F;
        f_102811_.f_104205_ = f_102812_.f_104205_ = 0F;
        rightLeg.f_104203_ = (float) Math.cos(swing) * 1.4F * limbSwingAmount;
        leftLeg.f_104203_ = (float) Math.cos(swing + Math.PI) * 1.4F * limbSwingAmount;
        rightLeg.f_104204_ = leftLeg.f_104204_ = 0F;
        if (riding) {
            f_102811_.f_104203_ -= (float) Math.PI / 5F;
            f_102812_.f_104203_ -= (float) Math.PI / 5F;
            // Minecraft uses about -1.4137 here and also tilts the legs' z rotation outward; this
            // stub uses -1.4 and leaves the z rotation as it was.
            rightLeg.f_104203_ = leftLeg.f_104203_ = -1.4F;
            rightLeg.f_104204_ = (float) Math.PI / 10F;
            leftLeg.f_104204_ = -(float) Math.PI / 10F;
        }
        // This stub turns the body and lifts the right arm only; Minecraft picks the swinging arm
        // by main hand and also shifts arm positions.
        if (attackTime > 0F) {
            body.f_104204_ = (float) Math.sin(Math.sqrt(attackTime) * Math.PI * 2) * 0.2F;
            f_102811_.f_104203_ -= (float) Math.sin(attackTime * Math.PI) * 1.2F;
        }
    }

    public void setAllVisible(boolean visible) {
        for (ModelPart part : parts()) part.f_104207_ = visible;
    }

    public void copyPropertiesTo(HumanoidModel<T> other) {
        super.copyPropertiesTo(other);
        List<ModelPart> from = parts(), to = other.parts();
        for (int i = 0; i < from.size(); i++) to.get(i).copyFrom(from.get(i));
    }

    /**
     * This stub has two poses only; Minecraft's enum also has others, such as EMPTY and ITEM.
     */
    public enum ArmPose {
        CROSSBOW_CHARGE, CROSSBOW_HOLD;
    }
}
