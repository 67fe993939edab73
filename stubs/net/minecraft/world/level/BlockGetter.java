// Stand-in for Minecraft's BlockGetter: the members Valvilor uses, plain behaviour.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.BlockHitResult;

public interface BlockGetter extends LevelHeightAccessor {
    default BlockHitResult m_45547_(ClipContext p0) { return null; }
    default BlockEntity m_7702_(BlockPos p0) { return null; }
    default BlockState m_8055_(BlockPos p0) { return null; }
    default FluidState m_6425_(BlockPos p0) { return null; }
}
