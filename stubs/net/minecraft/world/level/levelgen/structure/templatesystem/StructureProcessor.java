// Stand-in for Minecraft's StructureProcessor: the members Valvilor uses, plain behaviour.
package net.minecraft.world.level.levelgen.structure.templatesystem;

public abstract class StructureProcessor {
    public abstract StructureTemplate.StructureBlockInfo process(StructureTemplate.StructureBlockInfo info, StructurePlaceSettings settings);
}
