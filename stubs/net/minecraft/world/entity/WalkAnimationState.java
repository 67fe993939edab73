// Stand-in for Minecraft's WalkAnimationState: the members Valvilor uses, plain behaviour.
package net.minecraft.world.entity;

public class WalkAnimationState {
    public float m_267731_() { return 0.0F; }
    public void m_267566_(float p0, float p1) { }
}
