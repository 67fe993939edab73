// Stand-in for Minecraft's WallBlock: the members Valvilor uses, plain behaviour (a post, 1.5 blocks tall to jump).
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Always a lone post: Minecraft's wall also connects to neighbours through side and up properties.
 */
public class WallBlock extends Block {
    private static final VoxelShape SHAPE = Block.m_49796_(4, 0, 4, 12, 16, 12);
    private static final VoxelShape COLLISION = Block.m_49796_(4, 0, 4, 12, 24, 12);

    public WallBlock(BlockBehaviour.Properties props) { super(props); }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) { return SHAPE; }

    @Override
    public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) { return COLLISION; }
}
