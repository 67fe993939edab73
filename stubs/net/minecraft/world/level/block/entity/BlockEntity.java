// Stand-in for Minecraft's BlockEntity: the members Valvilor uses, plain behaviour.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public abstract class BlockEntity {
    public BlockPos m_58899_() { return null; }
    public BlockState m_58900_() { return null; }
    public Level m_58904_() { return null; }
    public void m_142466_(CompoundTag p0) { }
    public boolean f_58859_;
    protected void m_183515_(CompoundTag p0) { }
    public boolean m_7531_(int p0, int p1) { return false; }
    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) { }
    public void m_6596_() { }
}
