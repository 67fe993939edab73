// Stand-in for Minecraft's EntityBlock: the members Valvilor uses, plain behaviour.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public interface EntityBlock {
    default <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level p0, BlockState p1, BlockEntityType<T> p2) { return null; }
    default BlockEntity m_142194_(BlockPos p0, BlockState p1) { return null; }
}
