// Stand-in for Minecraft's ButtonBlock: the members Valvilor uses, plain behaviour.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class ButtonBlock extends HorizontalDirectionalBlock {
    public static final BooleanProperty POWERED = BlockStateProperties.POWERED;
    private final int ticksToStayPressed;

    /**
     * The block set type and arrowsCanPress are ignored, so no press sounds play and arrows never
     * press it.
     */
    public ButtonBlock(BlockBehaviour.Properties props, BlockSetType type, int ticksToStayPressed, boolean arrowsCanPress) {
        super(props);
        this.ticksToStayPressed = ticksToStayPressed;
        m_49959_(m_49966_().m_61124_(f_54117_, Direction.NORTH).m_61124_(POWERED, false));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) { builder.m_61104_(f_54117_, POWERED); }

    @Override
    public BlockState m_5573_(BlockPlaceContext ctx) {
        Direction face = ctx.getClickedFace();
        // A floor or ceiling click still makes a wall button facing the player; Minecraft's button
        // has a FACE property and mounts on floors and ceilings.
        return m_49966_().m_61124_(f_54117_, face.getAxis() == Direction.Axis.Y ? ctx.m_8125_().m_122424_() : face);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        double d = state.m_61143_(POWERED) ? 1 : 2;
        return switch (state.m_61143_(f_54117_)) {
            case NORTH -> Block.m_49796_(5, 6, 16 - d, 11, 10, 16);
            case SOUTH -> Block.m_49796_(5, 6, 0, 11, 10, d);
            case WEST -> Block.m_49796_(16 - d, 6, 5, 16, 10, 11);
            default -> Block.m_49796_(0, 6, 5, d, 10, 11);
        };
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        if (state.m_61143_(POWERED)) return InteractionResult.CONSUME;
        // Pressing notifies no neighbours, unlike Minecraft's button, which updates the blocks
        // around it and its support.
        level.m_7731_(pos, state.m_61124_(POWERED, true), 3);
        level.m_186460_(pos, this, ticksToStayPressed);
        return InteractionResult.m_19078_(level.f_46443_);
    }

    @Override
    public void m_213897_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        if (state.m_61143_(POWERED)) level.m_7731_(pos, state.m_61124_(POWERED, false), 3);
    }
}
