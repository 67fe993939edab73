// Stand-in for Minecraft's PathNavigation: the members Valvilor uses, plain behaviour.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;

public class PathNavigation {
    public boolean m_26571_() { return false; }
    public boolean m_26519_(double p0, double p1, double p2, double p3) { return false; }
    public boolean m_5624_(Entity p0, double p1) { return false; }
    public void m_26573_() { }
}
