// Stand-in for Minecraft's RandomizableContainerBlockEntity: the members Valvilor uses, plain behaviour.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

public abstract class RandomizableContainerBlockEntity extends BaseContainerBlockEntity {
    protected NonNullList<ItemStack> m_7086_() { return null; }
    protected void m_6520_(NonNullList<ItemStack> p0) { }
    public boolean m_59631_(CompoundTag p0) { return false; }
    public boolean m_59634_(CompoundTag p0) { return false; }
    protected RandomizableContainerBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) { super(type, pos, state); }
}
