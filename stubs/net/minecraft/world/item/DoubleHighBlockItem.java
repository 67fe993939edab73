// Stand-in for Minecraft's DoubleHighBlockItem: the members Valvilor uses, plain behaviour.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class DoubleHighBlockItem extends BlockItem {
    public DoubleHighBlockItem(Block block, Item.Properties props) { super(block, props); }

    protected boolean placeBlock(BlockPlaceContext context, BlockState state) {
        Level level = context.m_43725_();
        BlockPos above = context.m_8083_().m_7494_();
        // Minecraft does not refuse here; it sets the upper block to air or water first.
        if (!level.m_8055_(above).m_60795_()) return false;
        return super.placeBlock(context, state);
    }
}
