// Stand-in for Minecraft's LevelHeightAccessor: the members Valvilor uses, plain behaviour.
package net.minecraft.world.level;

public interface LevelHeightAccessor {
    int getHeight();
    int m_141937_();

    default int m_151558_() { return m_141937_() + getHeight(); }
}
