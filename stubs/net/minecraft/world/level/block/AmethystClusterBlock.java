// Stand-in for Minecraft's AmethystClusterBlock: the members Valvilor uses, plain behaviour.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class AmethystClusterBlock extends Block {
    /**
     * No WATERLOGGED property is defined here, unlike Minecraft's cluster, which also carries one
     * and sets it on placement.
     */
    public static final DirectionProperty FACING = BlockStateProperties.FACING;
    private final int height, offset;

    public AmethystClusterBlock(int height, int offset, BlockBehaviour.Properties props) {
        super(props);
        this.height = height;
        this.offset = offset;
        m_49959_(m_49966_().m_61124_(FACING, Direction.UP));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) { builder.m_61104_(FACING); }

    @Override
    public BlockState m_5573_(BlockPlaceContext ctx) { return m_49966_().m_61124_(FACING, ctx.getClickedFace()); }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        double lo = offset, hi = 16 - offset;
        return switch (state.m_61143_(FACING)) {
            case UP -> Block.m_49796_(lo, 0, lo, hi, height, hi);
            case DOWN -> Block.m_49796_(lo, 16 - height, lo, hi, 16, hi);
            case NORTH -> Block.m_49796_(lo, lo, 16 - height, hi, hi, 16);
            case SOUTH -> Block.m_49796_(lo, lo, 0, hi, hi, height);
            case WEST -> Block.m_49796_(16 - height, lo, lo, 16, hi, hi);
            case EAST -> Block.m_49796_(0, lo, lo, height, hi, hi);
        };
    }

    @Override
    public boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
        // Support here is the backing block's isSolid, while Minecraft asks whether that block's
        // face toward the cluster is sturdy.
        return level.m_8055_(pos.relative(state.m_61143_(FACING).m_122424_())).isSolid();
    }

    @Override
    public BlockState m_7417_(BlockState state, Direction dir, BlockState neighbour, LevelAccessor level, BlockPos pos, BlockPos neighbourPos) {
        return dir == state.m_61143_(FACING).m_122424_() && !state.m_60710_(level, pos) ? Blocks.f_50016_.m_49966_() : state;
    }

    @Override
    public BlockState m_6843_(BlockState state, Rotation rotation) { return state.m_61124_(FACING, rotation.m_55954_(state.m_61143_(FACING))); }
}
