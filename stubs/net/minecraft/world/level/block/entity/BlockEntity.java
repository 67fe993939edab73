// Stand-in for Minecraft's BlockEntity: the members Valvilor uses, plain behaviour.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

public abstract class BlockEntity {
    private final BlockEntityType<?> type;
    private final BlockPos worldPosition;
    private BlockState blockState;
    protected Level level;
    public boolean f_58859_;

    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        this.type = type;
        this.worldPosition = pos.m_7949_();
        this.blockState = state;
    }

    public BlockEntityType<?> getType() { return type; }
    public BlockPos m_58899_() { return worldPosition; }
    public BlockState m_58900_() { return blockState; }
    public void setBlockState(BlockState state) { blockState = state; }
    public Level m_58904_() { return level; }
    public void setLevel(Level level) { this.level = level; }
    public boolean isRemoved() { return f_58859_; }
    public void setRemoved() { f_58859_ = true; }
    public void clearRemoved() { f_58859_ = false; }

    public void m_142466_(CompoundTag tag) { }
    protected void m_183515_(CompoundTag tag) { }
    public boolean m_7531_(int id, int param) { return false; }

    /**
     * Does not tell the level that the block entity changed, where Minecraft's does so that the
     * chunk gets saved.
     */
    public void m_6596_() {
        if (level != null && !blockState.m_60795_()) level.m_46717_(worldPosition, blockState.m_60734_());
    }

    public CompoundTag saveWithoutMetadata() {
        CompoundTag tag = new CompoundTag();
        m_183515_(tag);
        return tag;
    }

    public CompoundTag saveWithFullMetadata() {
        CompoundTag tag = saveWithoutMetadata();
        tag.m_128359_("id", String.valueOf(ForgeRegistries.BLOCK_ENTITY_TYPES.getKey(type)));
        tag.m_128405_("x", worldPosition.getX());
        tag.m_128405_("y", worldPosition.getY());
        tag.m_128405_("z", worldPosition.getZ());
        return tag;
    }

    public static BlockEntity loadStatic(BlockPos pos, BlockState state, CompoundTag tag) {
        BlockEntityType<?> type = ForgeRegistries.BLOCK_ENTITY_TYPES.getValue(new ResourceLocation(tag.m_128461_("id")));
        if (type == null) return null;
        BlockEntity be = type.create(pos, state);
        if (be != null) be.m_142466_(tag);
        return be;
    }
}
