// Stand-in for Minecraft's HumanoidModel: the members Valvilor uses, plain behaviour.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.world.entity.LivingEntity;

public class HumanoidModel<T extends net.minecraft.world.entity.LivingEntity> extends EntityModel<T> {
    public static MeshDefinition m_170681_(CubeDeformation p0, float p1) { return null; }
    public ModelPart f_102808_;
    public ModelPart f_102812_;
    public ModelPart f_102811_;
    public HumanoidModel(ModelPart root) { }

    public enum ArmPose {
        CROSSBOW_CHARGE, CROSSBOW_HOLD;
    }
}
