// Stand-in for Minecraft's TickAccess: the members Valvilor uses, plain behaviour.
package net.minecraft.world.ticks;

import net.minecraft.core.BlockPos;

public interface TickAccess<T> {
    default boolean m_183582_(BlockPos p0, T p1) { return false; }
}
