// Stand-in for Minecraft's FlowerBlock: the members Valvilor uses, plain behaviour.
package net.minecraft.world.level.block;

import java.util.function.Supplier;
import net.minecraft.core.BlockPos;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class FlowerBlock extends BushBlock {
    private static final VoxelShape SHAPE = Block.m_49796_(5, 0, 5, 11, 10, 11);

    /**
     * The effect and seconds arguments are ignored, unlike Minecraft's flower, which keeps them
     * for suspicious stew.
     */
    public FlowerBlock(Supplier<MobEffect> effect, int seconds, BlockBehaviour.Properties props) { super(props); }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) { return SHAPE; }
}
