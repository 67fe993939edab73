// Stand-in for Minecraft's HorizontalDirectionalBlock: the members Valvilor uses, plain behaviour.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.shapes.VoxelShape;

public abstract class HorizontalDirectionalBlock extends Block {
    public static final DirectionProperty f_54117_ = BlockStateProperties.HORIZONTAL_FACING;

    protected HorizontalDirectionalBlock(BlockBehaviour.Properties props) { super(props); }

    @Override
    public BlockState m_6843_(BlockState state, Rotation rotation) { return state.m_61124_(f_54117_, rotation.m_55954_(state.m_61143_(f_54117_))); }

    @Override
    public BlockState m_6943_(BlockState state, Mirror mirror) { return state.m_60717_(mirror.m_54846_(state.m_61143_(f_54117_))); }

    /**
     * A helper of this stub, not a member of Minecraft's class: the 3-pixel wall against the side
     * opposite the given facing.
     */
    static VoxelShape thinWall(Direction side) {
        return switch (side) {
            case NORTH -> Block.m_49796_(0, 0, 13, 16, 16, 16);
            case SOUTH -> Block.m_49796_(0, 0, 0, 16, 16, 3);
            case WEST -> Block.m_49796_(13, 0, 0, 16, 16, 16);
            default -> Block.m_49796_(0, 0, 0, 3, 16, 16);
        };
    }
}
