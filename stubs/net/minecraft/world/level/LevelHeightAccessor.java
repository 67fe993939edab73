// Stand-in for Minecraft's LevelHeightAccessor: the members Valvilor uses, plain behaviour.
package net.minecraft.world.level;

public interface LevelHeightAccessor {
    default int m_151558_() { return 0; }
    default int m_141937_() { return 0; }
}
