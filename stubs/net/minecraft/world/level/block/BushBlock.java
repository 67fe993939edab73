// Stand-in for Minecraft's BushBlock: plants that need soil below, plain behaviour.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class BushBlock extends Block {
    public BushBlock(BlockBehaviour.Properties props) { super(props); }

    protected boolean mayPlaceOn(BlockState ground, BlockGetter level, BlockPos pos) {
        // Only grass, dirt and farmland count, where Minecraft accepts every block in the dirt
        // tag.
        return ground.m_60713_(Blocks.f_50440_) || ground.m_60713_(Blocks.f_50493_) || ground.m_60713_(Blocks.FARMLAND);
    }

    @Override
    public boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
        BlockPos below = pos.m_7495_();
        return mayPlaceOn(level.m_8055_(below), level, below);
    }

    @Override
    public BlockState m_7417_(BlockState state, Direction dir, BlockState neighbour, LevelAccessor level, BlockPos pos, BlockPos neighbourPos) {
        return state.m_60710_(level, pos) ? state : Blocks.f_50016_.m_49966_();
    }
}
