// Stand-in for Minecraft's BaseEntityBlock: the members Valvilor uses, plain behaviour.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;

public abstract class BaseEntityBlock extends Block implements EntityBlock {
    public static <E extends BlockEntity, A extends BlockEntity> BlockEntityTicker<A> m_152132_(BlockEntityType<A> p0, BlockEntityType<E> p1, BlockEntityTicker<? super E> p2) { return null; }
    protected BaseEntityBlock(BlockBehaviour.Properties props) { super(props); }
}
