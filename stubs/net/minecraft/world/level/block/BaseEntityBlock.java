// Stand-in for Minecraft's BaseEntityBlock: the members Valvilor uses, plain behaviour.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public abstract class BaseEntityBlock extends Block implements EntityBlock {
    protected BaseEntityBlock(BlockBehaviour.Properties props) { super(props); }

    @SuppressWarnings("unchecked")
    public static <E extends BlockEntity, A extends BlockEntity> BlockEntityTicker<A> m_152132_(BlockEntityType<A> actual, BlockEntityType<E> expected, BlockEntityTicker<? super E> ticker) {
        return actual == expected ? (BlockEntityTicker<A>) ticker : null;
    }

    @Override
    public RenderShape m_7514_(BlockState state) { return RenderShape.INVISIBLE; }

    @Override
    public boolean m_8133_(BlockState state, Level level, BlockPos pos, int id, int param) {
        BlockEntity be = level.m_7702_(pos);
        return be != null && be.m_7531_(id, param);
    }

    @Override
    public MenuProvider m_7246_(BlockState state, Level level, BlockPos pos) {
        return level.m_7702_(pos) instanceof MenuProvider provider ? provider : null;
    }
}
