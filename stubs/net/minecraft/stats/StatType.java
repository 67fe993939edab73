// Stand-in for Minecraft's StatType: the members Valvilor uses, plain behaviour.
package net.minecraft.stats;

public class StatType<T> {
    public Stat<T> m_12902_(T p0) { return null; }
}
