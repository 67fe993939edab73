// Stand-in for Minecraft's StructurePiece: the members Valvilor uses, plain behaviour.
package net.minecraft.world.level.levelgen.structure;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;

public abstract class StructurePiece {
    protected void m_183620_(StructurePieceSerializationContext p0, CompoundTag p1) { }
    public void m_213694_(WorldGenLevel p0, StructureManager p1, ChunkGenerator p2, RandomSource p3, BoundingBox p4, ChunkPos p5, BlockPos p6) { }
    protected StructurePiece(StructurePieceType type, int genDepth, BoundingBox boundingBox) { }
    public StructurePiece(StructurePieceType type, CompoundTag tag) { }
}
