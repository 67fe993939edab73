// Stand-in for Minecraft's StructurePiecesBuilder: the members Valvilor uses, plain behaviour.
package net.minecraft.world.level.levelgen.structure.pieces;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.StructurePieceAccessor;

public class StructurePiecesBuilder implements StructurePieceAccessor {
    private final List<StructurePiece> pieces = new ArrayList<>();

    public void m_142679_(StructurePiece piece) { pieces.add(piece); }
    public List<StructurePiece> pieces() { return pieces; }
    public boolean isEmpty() { return pieces.isEmpty(); }

    public BoundingBox getBoundingBox() {
        // Gives null with no pieces, where Minecraft's builder throws.
        BoundingBox box = null;
        for (StructurePiece p : pieces) box = box == null ? p.getBoundingBox() : box.encapsulate(p.getBoundingBox());
        return box;
    }
}
