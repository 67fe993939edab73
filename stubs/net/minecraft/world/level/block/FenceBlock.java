// Stand-in for Minecraft's FenceBlock: the members Valvilor uses, plain behaviour (a post, 1.5 blocks tall to jump).
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Only the bare post: unlike Minecraft, this class has no connection properties, so its outline
 * and collision shapes never grow arms toward neighbouring fences.
 */
public class FenceBlock extends Block {
    private static final VoxelShape SHAPE = Block.m_49796_(6, 0, 6, 10, 16, 10);
    private static final VoxelShape COLLISION = Block.m_49796_(6, 0, 6, 10, 24, 10);

    public FenceBlock(BlockBehaviour.Properties props) { super(props); }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) { return SHAPE; }

    @Override
    public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) { return COLLISION; }
}
