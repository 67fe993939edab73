// Stand-in for Minecraft's LiquidBlock: a still fluid source (no flow), plain behaviour.
package net.minecraft.world.level.block;

import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Always a still source with no LEVEL property, unlike Minecraft; the constructor also forces no
 * collision, replaceable and no loot table, which Minecraft's constructor leaves to the caller.
 */
public class LiquidBlock extends Block {
    private final Fluid fluid;

    public LiquidBlock(Fluid fluid, BlockBehaviour.Properties props) {
        super(props.m_60910_().replaceable().m_222994_());
        this.fluid = fluid;
    }

    @Override public FluidState getFluidState(BlockState state) { return fluid.defaultFluidState(); }
    @Override public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) { return Shapes.empty(); }
    @Override public RenderShape m_7514_(BlockState state) { return RenderShape.INVISIBLE; }
    @Override protected List<ItemStack> getDrops(BlockState state) { return List.of(); }
}
