// Stand-in for Minecraft's StructureTemplateManager: the members Valvilor uses, plain behaviour.
package net.minecraft.world.level.levelgen.structure.templatesystem;

public class StructureTemplateManager {
}
