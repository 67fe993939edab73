// Stand-in for Minecraft's LevelWriter: the members Valvilor uses, plain behaviour.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;

public interface LevelWriter {
    boolean m_7731_(BlockPos pos, BlockState state, int flags);
    boolean m_7471_(BlockPos pos, boolean moving);
    boolean destroyBlock(BlockPos pos, boolean drop, Entity breaker);

    default boolean m_7967_(Entity entity) { return false; }
    default boolean destroyBlock(BlockPos pos, boolean drop) { return destroyBlock(pos, drop, null); }
}
