// Stand-in for Minecraft's StructurePlaceSettings: the members Valvilor uses, plain behaviour.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.levelgen.structure.BoundingBox;

public class StructurePlaceSettings {
    private Rotation rotation = Rotation.NONE;
    private Mirror mirror = Mirror.NONE;
    private BlockPos rotationPivot = BlockPos.ZERO;
    private BoundingBox boundingBox;
    private final List<StructureProcessor> processors = new ArrayList<>();

    public StructurePlaceSettings m_74379_(Rotation r) { rotation = r; return this; }
    public StructurePlaceSettings m_74377_(Mirror m) { mirror = m; return this; }
    public StructurePlaceSettings m_74385_(BlockPos pivot) { rotationPivot = pivot; return this; }
    public StructurePlaceSettings m_74383_(StructureProcessor p) { processors.add(p); return this; }
    public StructurePlaceSettings setBoundingBox(BoundingBox box) { boundingBox = box; return this; }

    public Rotation m_74404_() { return rotation; }
    public Mirror getMirror() { return mirror; }
    public BlockPos m_74407_() { return rotationPivot; }
    public BoundingBox getBoundingBox() { return boundingBox; }
    public List<StructureProcessor> getProcessors() { return processors; }
}
