// Stand-in for Minecraft's AnimationUtils: the members Valvilor uses, plain behaviour.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;

public class AnimationUtils {
    public static void m_102097_(ModelPart rightArm, ModelPart leftArm, ModelPart head, boolean rightHanded) {
        ModelPart main = rightHanded ? rightArm : leftArm, off = rightHanded ? leftArm : rightArm;
        main.f_104204_ = (rightHanded ? -0.3F : 0.3F) + head.f_104204_;
        off.f_104204_ = (rightHanded ? 0.6F : -0.6F) + head.f_104204_;
        main.f_104203_ = -(float) Math.PI / 2F + head.f_104203_ + 0.1F;
        off.f_104203_ = -1.5F + head.f_104203_;
    }
}
