// Stand-in for Minecraft's ItemCooldowns: the members Valvilor uses, plain behaviour.
package net.minecraft.world.item;

public class ItemCooldowns {
    public void m_41524_(Item p0, int p1) { }
    public boolean m_41519_(Item p0) { return false; }
}
