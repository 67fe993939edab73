// Stand-in for Minecraft's ChunkPos: the members Valvilor uses, plain behaviour.
package net.minecraft.world.level;

public class ChunkPos {
    public int m_151390_() { return 0; }
    public int m_151393_() { return 0; }
}
