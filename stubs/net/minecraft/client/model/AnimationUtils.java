// Stand-in for Minecraft's AnimationUtils: the members Valvilor uses, plain behaviour.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;

public class AnimationUtils {
    public static void m_102097_(ModelPart p0, ModelPart p1, ModelPart p2, boolean p3) { }
}
