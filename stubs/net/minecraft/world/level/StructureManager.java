// Stand-in for Minecraft's StructureManager: the members Valvilor uses, plain behaviour.
package net.minecraft.world.level;

public class StructureManager {
    private final LevelAccessor level;

    public StructureManager(LevelAccessor level) { this.level = level; }

    public LevelAccessor level() { return level; }
}
