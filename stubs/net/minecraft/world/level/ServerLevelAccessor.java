// Stand-in for Minecraft's ServerLevelAccessor: the members Valvilor uses, plain behaviour.
package net.minecraft.world.level;

public interface ServerLevelAccessor extends LevelAccessor {
}
