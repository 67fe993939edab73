// Stand-in for Minecraft's TickAccess: the members Valvilor uses, plain behaviour.
package net.minecraft.world.ticks;

import net.minecraft.core.BlockPos;

public interface TickAccess<T> {
    boolean m_183582_(BlockPos pos, T type);
    void schedule(BlockPos pos, T type, int delay);
}
