// Stand-in for Minecraft's StructurePlaceSettings: the members Valvilor uses, plain behaviour.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;

public class StructurePlaceSettings {
    public StructurePlaceSettings m_74383_(StructureProcessor p0) { return null; }
    public Rotation m_74404_() { return null; }
    public BlockPos m_74407_() { return null; }
    public StructurePlaceSettings m_74377_(Mirror p0) { return null; }
    public StructurePlaceSettings m_74379_(Rotation p0) { return null; }
    public StructurePlaceSettings m_74385_(BlockPos p0) { return null; }
}
