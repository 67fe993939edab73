// Stand-in for Minecraft's Block: the members Valvilor uses, plain behaviour.
package net.minecraft.world.level.block;

import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.phys.shapes.VoxelShape;

public class Block extends BlockBehaviour implements ItemLike {
    public void m_214162_(BlockState p0, Level p1, BlockPos p2, RandomSource p3) { }
    public static VoxelShape m_49796_(double p0, double p1, double p2, double p3, double p4, double p5) { return null; }
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> p0) { }
    public BlockState m_49966_() { return null; }
    public static List<ItemStack> m_49874_(BlockState p0, ServerLevel p1, BlockPos p2, BlockEntity p3, Entity p4, ItemStack p5) { return null; }
    public BlockState m_5573_(BlockPlaceContext p0) { return null; }
    public static void m_49840_(Level p0, BlockPos p1, ItemStack p2) { }
    public void m_49959_(BlockState p0) { }
    public StateDefinition<Block, BlockState> f_49792_;
    public Block(BlockBehaviour.Properties props) { super(props); }
}
