// Stand-in for Minecraft's LookControl: the members Valvilor uses, plain behaviour.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;

public class LookControl {
    public void m_24946_(double p0, double p1, double p2) { }
    public void m_24960_(Entity p0, float p1, float p2) { }
}
