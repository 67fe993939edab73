// Stand-in for Minecraft's SlabBlock: the members Valvilor uses, plain behaviour.
package net.minecraft.world.level.block;

import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.SlabType;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class SlabBlock extends Block {
    public static final EnumProperty<SlabType> f_56353_ = BlockStateProperties.SLAB_TYPE;
    private static final VoxelShape BOTTOM = Block.m_49796_(0, 0, 0, 16, 8, 16);
    private static final VoxelShape TOP = Block.m_49796_(0, 8, 0, 16, 16, 16);

    public SlabBlock(BlockBehaviour.Properties props) {
        super(props);
        m_49959_(m_49966_().m_61124_(f_56353_, SlabType.BOTTOM));
    }

    /**
     * Registers only the slab type; Minecraft's slab also carries a waterlogged property.
     */
    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) { builder.m_61104_(f_56353_); }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        return switch (state.m_61143_(f_56353_)) {
            case TOP -> TOP;
            case BOTTOM -> BOTTOM;
            case DOUBLE -> Shapes.block();
        };
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext ctx) {
        BlockPos pos = ctx.m_8083_();
        BlockState existing = ctx.m_43725_().m_8055_(pos);
        if (existing.m_60713_(this)) return existing.m_61124_(f_56353_, SlabType.DOUBLE);
        Direction face = ctx.getClickedFace();
        boolean top = face == Direction.DOWN || face != Direction.UP && ctx.getClickLocation().f_82480_ - pos.getY() > 0.5;
        return m_49966_().m_61124_(f_56353_, top ? SlabType.TOP : SlabType.BOTTOM);
    }

    @Override
    protected List<ItemStack> getDrops(BlockState state) {
        List<ItemStack> drops = super.getDrops(state);
        if (state.m_61143_(f_56353_) != SlabType.DOUBLE) return drops;
        return drops.stream().map(s -> { ItemStack c = s.m_41777_(); c.setCount(2); return c; }).toList();
    }
}
