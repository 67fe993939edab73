// Stand-in for Minecraft's ZombieModel: the members Valvilor uses, plain behaviour.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.monster.Zombie;

public class ZombieModel<T extends Zombie> extends HumanoidModel<T> {
    public ZombieModel(ModelPart root) { super(root); }

    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        super.m_6973_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
        float bob = (float) Math.sin(ageInTicks * 0.067F) * 0.05F;
        // Minecraft lifts the arms to −π/1.5 for an aggressive zombie; this stub always uses
        // −π/2.25.
        f_102811_.f_104203_ = -(float) Math.PI / 2.25F + bob - (float) Math.sin(attackTime * Math.PI) * 0.6F;
        f_102812_.f_104203_ = -(float) Math.PI / 2.25F - bob;
    }
}
