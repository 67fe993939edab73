// Stand-in for Minecraft's SandBlock: the members Valvilor uses, plain behaviour (falls straight down when unsupported).
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class SandBlock extends Block {
    public final int dustColor;

    public SandBlock(int dustColor, BlockBehaviour.Properties props) {
        super(props);
        this.dustColor = dustColor;
    }

    private static boolean isFree(BlockState state) { return state.m_60795_() || state.canBeReplaced(); }

    @Override
    public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean moved) { level.m_186460_(pos, this, 2); }

    @Override
    public BlockState m_7417_(BlockState state, Direction dir, BlockState neighbour, LevelAccessor level, BlockPos pos, BlockPos neighbourPos) {
        level.m_186460_(pos, this, 2);
        return state;
    }

    @Override
    public void m_213897_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        BlockPos land = pos;
        while (land.getY() > level.m_141937_() && isFree(level.m_8055_(land.m_7495_()))) land = land.m_7495_();
        if (land.equals(pos)) return;
        // The block moves at once, with no falling entity, unlike Minecraft, which spawns one that
        // falls over several ticks.
        level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
        level.m_7731_(land, state, 3);
    }
}
