// Stand-in for Minecraft's FrostedIceBlock: ice that ages on random and scheduled ticks and melts to water, plain behaviour.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class FrostedIceBlock extends Block {
    public static final IntegerProperty AGE = IntegerProperty.m_61631_("age", 0, 3);

    public FrostedIceBlock(BlockBehaviour.Properties props) { super(props); }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) { builder.m_61104_(AGE); }

    @Override
    public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) { m_213897_(state, level, pos, random); }

    @Override
    public void m_213897_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // Each step is a plain one-in-three roll; Minecraft also needs enough light and melts
        // faster with fewer than four frosted neighbours.
        if (random.m_188503_(3) != 0) {
            level.m_186460_(pos, this, 20 + random.m_188503_(20));
        } else if (state.m_61143_(AGE) < 3) {
            level.m_7731_(pos, state.m_61124_(AGE, state.m_61143_(AGE) + 1), 2);
            level.m_186460_(pos, this, 20 + random.m_188503_(20));
        } else {
            level.m_46597_(pos, Blocks.f_49990_.m_49966_());
        }
    }
}
