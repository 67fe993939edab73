// Stand-in for Minecraft's WorldGenLevel: the members Valvilor uses, plain behaviour.
package net.minecraft.world.level;

public interface WorldGenLevel extends ServerLevelAccessor {
    long m_7328_();
}
