// Stand-in for Minecraft's MoveControl: the members Valvilor uses, plain behaviour.
package net.minecraft.world.entity.ai.control;

public class MoveControl {
    public void m_6849_(double p0, double p1, double p2, double p3) { }
    public void m_24988_(float p0, float p1) { }
}
