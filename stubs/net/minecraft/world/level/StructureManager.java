// Stand-in for Minecraft's StructureManager: the members Valvilor uses, plain behaviour.
package net.minecraft.world.level;

public class StructureManager {
}
