// Stand-in for Minecraft's StructurePieceAccessor: the members Valvilor uses, plain behaviour.
package net.minecraft.world.level.levelgen.structure;

public interface StructurePieceAccessor {
    void m_142679_(StructurePiece piece);
}
