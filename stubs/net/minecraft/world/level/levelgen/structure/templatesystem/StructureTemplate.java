// Stand-in for Minecraft's StructureTemplate: the members Valvilor uses, plain behaviour.
package net.minecraft.world.level.levelgen.structure.templatesystem;

public class StructureTemplate {
}
