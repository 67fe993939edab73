// Stand-in for Minecraft's PressurePlateBlock: the members Valvilor uses, plain behaviour (a thin plate, no sensing).
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * No POWERED state, unlike Minecraft: the plate never presses down or gives a signal, and
 * sensitivity and set type are ignored.
 */
public class PressurePlateBlock extends Block {
    private static final VoxelShape SHAPE = Block.m_49796_(1, 0, 1, 15, 1, 15);

    public PressurePlateBlock(PressurePlateBlock.Sensitivity sensitivity, BlockBehaviour.Properties props, BlockSetType type) { super(props); }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) { return SHAPE; }

    public enum Sensitivity {
        EVERYTHING, MOBS;
    }
}
