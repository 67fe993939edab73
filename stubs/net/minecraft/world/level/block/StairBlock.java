// Stand-in for Minecraft's StairBlock: the members Valvilor uses, plain behaviour (straight bottom stairs).
package net.minecraft.world.level.block;

import java.util.function.Supplier;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * No HALF, SHAPE or WATERLOGGED state, unlike Minecraft: always a straight bottom stair, the base
 * state is ignored, and mirroring leaves FACING unchanged.
 */
public class StairBlock extends Block {
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;
    private static final VoxelShape BOTTOM = Block.m_49796_(0, 0, 0, 16, 8, 16);

    public StairBlock(Supplier<BlockState> base, BlockBehaviour.Properties props) {
        super(props);
        m_49959_(m_49966_().m_61124_(FACING, Direction.NORTH));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) { builder.m_61104_(FACING); }

    @Override
    public BlockState m_5573_(BlockPlaceContext ctx) { return m_49966_().m_61124_(FACING, ctx.m_8125_()); }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        return Shapes.m_83124_(BOTTOM, switch (state.m_61143_(FACING)) {
            case NORTH -> Block.m_49796_(0, 8, 0, 16, 16, 8);
            case SOUTH -> Block.m_49796_(0, 8, 8, 16, 16, 16);
            case WEST -> Block.m_49796_(0, 8, 0, 8, 16, 16);
            default -> Block.m_49796_(8, 8, 0, 16, 16, 16);
        });
    }

    @Override
    public BlockState m_6843_(BlockState state, Rotation rotation) { return state.m_61124_(FACING, rotation.m_55954_(state.m_61143_(FACING))); }
}
