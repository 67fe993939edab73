// Stand-in for Minecraft's CropBlock: the members Valvilor uses, plain behaviour.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class CropBlock extends BushBlock implements BonemealableBlock {
    public static final IntegerProperty AGE = BlockStateProperties.AGE_7;

    public CropBlock(BlockBehaviour.Properties props) {
        super(props);
        m_49959_(m_49966_().m_61124_(getAgeProperty(), 0));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) { builder.m_61104_(AGE); }

    @Override
    protected boolean mayPlaceOn(BlockState ground, BlockGetter level, BlockPos pos) { return ground.m_60713_(Blocks.FARMLAND); }

    public IntegerProperty getAgeProperty() { return AGE; }
    public int getMaxAge() { return 7; }
    public int getAge(BlockState state) { return state.m_61143_(getAgeProperty()); }
    public BlockState getStateForAge(int age) { return m_49966_().m_61124_(getAgeProperty(), age); }
    public boolean m_52307_(BlockState state) { return getAge(state) >= getMaxAge(); }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        return Block.m_49796_(0, 0, 0, 16, 2 + 2 * getAge(state), 16);
    }

    @Override
    public boolean m_6724_(BlockState state) { return !m_52307_(state); }

    @Override
    public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // Growth ignores light and soil moisture with a fixed one-in-five chance per random tick,
        // where Minecraft needs light of at least 9 and scales the chance by nearby farmland.
        if (!m_52307_(state) && random.m_188503_(5) == 0) level.m_7731_(pos, getStateForAge(getAge(state) + 1), 2);
    }

    @Override
    public boolean isValidBonemealTarget(LevelReader level, BlockPos pos, BlockState state, boolean isClient) { return !m_52307_(state); }

    @Override
    public boolean isBonemealSuccess(Level level, RandomSource random, BlockPos pos, BlockState state) { return true; }

    @Override
    public void performBonemeal(ServerLevel level, RandomSource random, BlockPos pos, BlockState state) {
        // The bonus is 2 to 5 stages, one more at most than Minecraft's 2 to 4.
        level.m_7731_(pos, getStateForAge(Math.min(getMaxAge(), getAge(state) + 2 + random.m_188503_(4))), 2);
    }
}
