// Stand-in for Minecraft's LevelTickAccess: the members Valvilor uses, plain behaviour.
package net.minecraft.world.ticks;

public interface LevelTickAccess<T> extends TickAccess<T> {
}
