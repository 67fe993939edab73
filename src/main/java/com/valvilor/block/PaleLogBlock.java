package com.valvilor.block;

import java.util.function.Supplier;

import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.ToolAction;
import net.minecraftforge.common.ToolActions;

import org.jetbrains.annotations.Nullable;

/**
 * A pale log or wood. Stripping it with an axe turns it into its stripped
 * counterpart on the same axis; stripped ones ({@code stripped == null})
 * cannot be stripped again.
 */
public class PaleLogBlock extends RotatedPillarBlock {

    @Nullable
    private final Supplier<Block> stripped;

    public PaleLogBlock(BlockBehaviour.Properties props, @Nullable Supplier<Block> stripped) {
        super(props);
        this.stripped = stripped;
    }

    @Nullable
    @Override
    public BlockState getToolModifiedState(BlockState state, UseOnContext context, ToolAction toolAction, boolean simulate) {
        if (stripped != null && toolAction == ToolActions.AXE_STRIP) {
            return stripped.get().m_49966_().m_61124_(f_55923_, state.m_61143_(f_55923_));
        }
        return super.getToolModifiedState(state, context, toolAction, simulate);
    }
}
