// Stand-in for Minecraft's DoorBlock: the members Valvilor uses, plain behaviour.
package net.minecraft.world.level.block;

import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class DoorBlock extends Block {
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;
    public static final BooleanProperty OPEN = BlockStateProperties.OPEN;
    public static final EnumProperty<DoubleBlockHalf> HALF = BlockStateProperties.DOUBLE_BLOCK_HALF;
    private final BlockSetType type;

    public DoorBlock(BlockBehaviour.Properties props, BlockSetType type) {
        super(props);
        this.type = type;
        // There is no hinge or powered property, so doors neither pick a hinge side nor open by
        // redstone as Minecraft's do.
        m_49959_(m_49966_().m_61124_(FACING, Direction.NORTH).m_61124_(OPEN, false).m_61124_(HALF, DoubleBlockHalf.LOWER));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) { builder.m_61104_(FACING, OPEN, HALF); }

    @Override
    public BlockState m_5573_(BlockPlaceContext ctx) {
        BlockPos pos = ctx.m_8083_();
        if (pos.getY() >= ctx.m_43725_().m_151558_() - 1 || !ctx.m_43725_().m_8055_(pos.m_7494_()).canBeReplaced()) return null;
        return m_49966_().m_61124_(FACING, ctx.m_8125_());
    }

    @Override
    public void m_6402_(Level level, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {
        level.m_7731_(pos.m_7494_(), state.m_61124_(HALF, DoubleBlockHalf.UPPER), 3);
    }

    @Override
    public BlockState m_7417_(BlockState state, Direction dir, BlockState neighbour, LevelAccessor level, BlockPos pos, BlockPos neighbourPos) {
        DoubleBlockHalf half = state.m_61143_(HALF);
        if (dir.getAxis() != Direction.Axis.Y || (half == DoubleBlockHalf.LOWER) != (dir == Direction.UP)) return state;
        if (neighbour.m_60713_(this) && neighbour.m_61143_(HALF) != half) return neighbour.m_61124_(HALF, half);
        return Blocks.f_50016_.m_49966_();
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        Direction facing = state.m_61143_(FACING);
        // Open doors always turn clockwise here, since no hinge side exists.
        return HorizontalDirectionalBlock.thinWall(state.m_61143_(OPEN) ? facing.getClockWise() : facing);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        if (!type.canOpenByHand()) return InteractionResult.PASS;
        // No sound or game event comes with the toggle, unlike Minecraft's door.
        level.m_7731_(pos, state.m_61124_(OPEN, !state.m_61143_(OPEN)), 10);
        return InteractionResult.m_19078_(level.f_46443_);
    }

    @Override
    protected List<ItemStack> getDrops(BlockState state) {
        return state.m_61143_(HALF) == DoubleBlockHalf.UPPER ? List.of() : super.getDrops(state);
    }
}
