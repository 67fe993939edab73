// Stand-in for Minecraft's SnowLayerBlock: one thin layer of snow, plain behaviour.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class SnowLayerBlock extends Block {
    /**
     * Only one layer: Minecraft's snow layer has a layers property from 1 to 8, and its shapes
     * grow with it.
     */
    private static final VoxelShape SHAPE = Block.m_49796_(0, 0, 0, 16, 2, 16);

    public SnowLayerBlock(BlockBehaviour.Properties props) { super(props.replaceable()); }

    @Override public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) { return SHAPE; }
    @Override public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) { return Shapes.empty(); }

    @Override
    public boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
        BlockState below = level.m_8055_(pos.m_7495_());
        if (below.m_60713_(Blocks.f_50126_) || below.m_60713_(Blocks.f_50354_)) return false;
        return below.isCollisionShapeFullBlock(level, pos.m_7495_());
    }

    @Override
    public BlockState m_7417_(BlockState state, Direction dir, BlockState neighbour, LevelAccessor level, BlockPos pos, BlockPos neighbourPos) {
        return state.m_60710_(level, pos) ? state : Blocks.f_50016_.m_49966_();
    }
}
