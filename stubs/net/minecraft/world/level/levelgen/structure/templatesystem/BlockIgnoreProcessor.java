// Stand-in for Minecraft's BlockIgnoreProcessor: the members Valvilor uses, plain behaviour.
package net.minecraft.world.level.levelgen.structure.templatesystem;

public class BlockIgnoreProcessor extends StructureProcessor {
    public static final BlockIgnoreProcessor f_74046_ = null;
}
