// Stand-in for Minecraft's TrapDoorBlock: the members Valvilor uses, plain behaviour.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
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

/**
 * No HALF, POWERED or WATERLOGGED state, unlike Minecraft, so this is always a bottom trapdoor
 * that redstone never opens and that plays no sound.
 */
public class TrapDoorBlock extends HorizontalDirectionalBlock {
    public static final BooleanProperty OPEN = BlockStateProperties.OPEN;
    private static final VoxelShape CLOSED = Block.m_49796_(0, 0, 0, 16, 3, 16);
    private final BlockSetType type;

    public TrapDoorBlock(BlockBehaviour.Properties props, BlockSetType type) {
        super(props);
        this.type = type;
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) { builder.m_61104_(f_54117_, OPEN); }

    @Override
    public BlockState m_5573_(BlockPlaceContext ctx) { return m_49966_().m_61124_(f_54117_, ctx.m_8125_().m_122424_()).m_61124_(OPEN, false); }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        return state.m_61143_(OPEN) ? thinWall(state.m_61143_(f_54117_)) : CLOSED;
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        if (!type.canOpenByHand()) return InteractionResult.PASS;
        level.m_7731_(pos, state.m_61124_(OPEN, !state.m_61143_(OPEN)), 2);
        return InteractionResult.m_19078_(level.f_46443_);
    }
}
