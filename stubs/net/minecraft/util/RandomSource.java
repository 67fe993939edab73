// Stand-in for Minecraft's RandomSource: the members Valvilor uses, plain behaviour.
package net.minecraft.util;

public interface RandomSource {
    static RandomSource m_216335_(long p0) { return null; }
    default boolean m_188499_() { return false; }
    default double m_188500_() { return 0.0; }
    default float m_188501_() { return 0.0F; }
    default double m_188583_() { return 0.0; }
    default int m_188503_(int p0) { return 0; }
    default long m_188505_() { return 0; }
    default double m_216328_(double p0, double p1) { return 0.0; }
}
