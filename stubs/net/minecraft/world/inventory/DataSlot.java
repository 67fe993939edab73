// Stand-in for Minecraft's DataSlot: the members Valvilor uses, plain behaviour.
package net.minecraft.world.inventory;

public abstract class DataSlot {
    public int m_6501_() { return 0; }
    public void m_6422_(int p0) { }
    public static DataSlot m_39401_() { return null; }
}
