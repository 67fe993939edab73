// Stand-in for Minecraft's GoalSelector: the members Valvilor uses, plain behaviour.
package net.minecraft.world.entity.ai.goal;

public class GoalSelector {
    public void m_25352_(int p0, Goal p1) { }
    public void m_25360_(Goal.Flag p0, boolean p1) { }
}
