// Stand-in for Minecraft's WorldGenLevel: the members Valvilor uses, plain behaviour.
package net.minecraft.world.level;

public interface WorldGenLevel extends ServerLevelAccessor {
    default long m_7328_() { return 0; }
}
