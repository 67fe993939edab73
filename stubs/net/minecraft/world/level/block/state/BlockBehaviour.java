// Stand-in for Minecraft's BlockBehaviour: the members Valvilor uses, plain behaviour.
package net.minecraft.world.level.block.state;

import java.util.function.ToIntFunction;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public abstract class BlockBehaviour {
    public int m_6782_(BlockState p0, Level p1, BlockPos p2) { return 0; }
    public VoxelShape m_5939_(BlockState p0, BlockGetter p1, BlockPos p2, CollisionContext p3) { return null; }
    public MenuProvider m_7246_(BlockState p0, Level p1, BlockPos p2) { return null; }
    public RenderShape m_7514_(BlockState p0) { return null; }
    public VoxelShape m_5940_(BlockState p0, BlockGetter p1, BlockPos p2, CollisionContext p3) { return null; }
    public boolean m_7278_(BlockState p0) { return false; }
    public boolean m_6724_(BlockState p0) { return false; }
    public BlockState m_6943_(BlockState p0, Mirror p1) { return null; }
    public void m_6807_(BlockState p0, Level p1, BlockPos p2, BlockState p3, boolean p4) { }
    public void m_6810_(BlockState p0, Level p1, BlockPos p2, BlockState p3, boolean p4) { }
    public void m_213898_(BlockState p0, ServerLevel p1, BlockPos p2, RandomSource p3) { }
    public BlockState m_6843_(BlockState p0, Rotation p1) { return null; }
    public void m_213897_(BlockState p0, ServerLevel p1, BlockPos p2, RandomSource p3) { }
    public InteractionResult m_6227_(BlockState p0, Level p1, BlockPos p2, Player p3, InteractionHand p4, BlockHitResult p5) { return null; }
    public BlockBehaviour(BlockBehaviour.Properties props) { }

    public static class Properties {
        public BlockBehaviour.Properties m_280606_() { return null; }
        public BlockBehaviour.Properties m_60966_() { return null; }
        public BlockBehaviour.Properties m_60960_(BlockBehaviour.StatePredicate p0) { return null; }
        public BlockBehaviour.Properties m_60922_(BlockBehaviour.StateArgumentPredicate<EntityType<?>> p0) { return null; }
        public BlockBehaviour.Properties m_60971_(BlockBehaviour.StatePredicate p0) { return null; }
        public BlockBehaviour.Properties m_60953_(ToIntFunction<BlockState> p0) { return null; }
        public BlockBehaviour.Properties m_284180_(MapColor p0) { return null; }
        public BlockBehaviour.Properties m_60910_() { return null; }
        public BlockBehaviour.Properties m_222994_() { return null; }
        public BlockBehaviour.Properties m_60955_() { return null; }
        public static BlockBehaviour.Properties m_284310_() { return null; }
        public BlockBehaviour.Properties m_222979_(BlockBehaviour.OffsetType p0) { return null; }
        public BlockBehaviour.Properties m_278166_(PushReaction p0) { return null; }
        public BlockBehaviour.Properties m_60977_() { return null; }
        public BlockBehaviour.Properties m_60999_() { return null; }
        public BlockBehaviour.Properties m_60918_(SoundType p0) { return null; }
        public BlockBehaviour.Properties m_60913_(float p0, float p1) { return null; }
        public BlockBehaviour.Properties m_60978_(float p0) { return null; }
    }

    public static abstract class BlockStateBase extends StateHolder<Block, BlockState> {
        public boolean m_60710_(LevelReader p0, BlockPos p1) { return false; }
        public Block m_60734_() { return null; }
        public VoxelShape m_60812_(BlockGetter p0, BlockPos p1) { return null; }
        public float m_60800_(BlockGetter p0, BlockPos p1) { return 0.0F; }
        public FluidState m_60819_() { return null; }
        public MenuProvider m_60750_(Level p0, BlockPos p1) { return null; }
        public boolean m_204336_(TagKey<Block> p0) { return false; }
        public boolean m_60713_(Block p0) { return false; }
        public boolean m_60795_() { return false; }
        public BlockState m_60717_(Rotation p0) { return null; }
    }

    public enum OffsetType {
        XZ;
    }

    public interface StatePredicate {
        boolean test(BlockState state, BlockGetter level, BlockPos pos);
    }

    public interface StateArgumentPredicate<A> {
        boolean test(BlockState state, BlockGetter level, BlockPos pos, A arg);
    }
}
