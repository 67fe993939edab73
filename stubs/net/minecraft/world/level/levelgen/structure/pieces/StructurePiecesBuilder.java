// Stand-in for Minecraft's StructurePiecesBuilder: the members Valvilor uses, plain behaviour.
package net.minecraft.world.level.levelgen.structure.pieces;

import net.minecraft.world.level.levelgen.structure.StructurePieceAccessor;

public class StructurePiecesBuilder implements StructurePieceAccessor {
}
