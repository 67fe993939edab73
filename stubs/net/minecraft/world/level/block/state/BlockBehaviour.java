// Stand-in for Minecraft's BlockBehaviour: the members Valvilor uses, plain behaviour.
package net.minecraft.world.level.block.state;

import java.util.Map;
import java.util.function.ToIntFunction;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.common.ToolAction;
import net.minecraftforge.registries.ForgeRegistries;

public abstract class BlockBehaviour {
    protected final BlockBehaviour.Properties properties;

    public BlockBehaviour(BlockBehaviour.Properties props) { this.properties = props; }

    public int m_6782_(BlockState state, Level level, BlockPos pos) { return 0; }

    public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        return properties.hasCollision ? m_5940_(state, level, pos, ctx) : Shapes.empty();
    }

    public MenuProvider m_7246_(BlockState state, Level level, BlockPos pos) { return null; }
    public RenderShape m_7514_(BlockState state) { return RenderShape.MODEL; }
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) { return properties.isAir ? Shapes.empty() : Shapes.block(); }
    public boolean m_7278_(BlockState state) { return false; }
    public boolean m_6724_(BlockState state) { return properties.isRandomlyTicking; }
    public BlockState m_6943_(BlockState state, Mirror mirror) { return state; }
    public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean moved) { }

    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean moved) {
        if (state.hasBlockEntity() && !state.m_60713_(newState.m_60734_())) level.removeBlockEntity(pos);
    }

    public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) { }
    public BlockState m_6843_(BlockState state, Rotation rotation) { return state; }
    public void m_213897_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) { }

    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        return InteractionResult.PASS;
    }

    public BlockState m_7417_(BlockState state, Direction dir, BlockState neighbour, LevelAccessor level, BlockPos pos, BlockPos neighbourPos) {
        return state;
    }

    public boolean m_8133_(BlockState state, Level level, BlockPos pos, int id, int param) { return false; }
    public void m_213646_(BlockState state, ServerLevel level, BlockPos pos, ItemStack tool, boolean dropXp) { }
    public boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) { return true; }
    protected boolean hasLootTable() { return !properties.noLootTable; }
    public FluidState getFluidState(BlockState state) { return Fluids.EMPTY.defaultFluidState(); }

    /**
     * Always null here, while Forge's default returns the vanilla modified state for actions such
     * as axe stripping and shovel flattening when the held item can perform them.
     */
    public BlockState getToolModifiedState(BlockState state, UseOnContext ctx, ToolAction action, boolean simulate) { return null; }

    public static class Properties {
        MapColor mapColor = MapColor.NONE;
        boolean hasCollision = true, canOcclude = true, isRandomlyTicking, requiresCorrectToolForDrops;
        boolean noLootTable, forceSolidOn, isAir, replaceable;
        SoundType soundType = SoundType.f_56742_;
        ToIntFunction<BlockState> lightEmission = s -> 0;
        float destroyTime, explosionResistance;
        PushReaction pushReaction = PushReaction.NORMAL;
        OffsetType offsetType = OffsetType.NONE;
        /**
         * Minecraft's default instead requires a sturdy top face and light emission below 14; here
         * any state that isSolid reports as solid and that emits less than 14 passes.
         */
        StateArgumentPredicate<EntityType<?>> isValidSpawn = (s, l, p, t) -> s.isSolid() && s.getLightEmission() < 14;
        StatePredicate isSuffocating = (s, l, p) -> s.blocksMotion() && s.isCollisionShapeFullBlock(l, p);
        StatePredicate isViewBlocking = (s, l, p) -> s.blocksMotion() && s.isCollisionShapeFullBlock(l, p);

        public static BlockBehaviour.Properties m_284310_() { return new Properties(); }

        public BlockBehaviour.Properties m_280606_() { forceSolidOn = true; return this; }
        public BlockBehaviour.Properties m_60966_() { return m_60978_(0.0F); }
        public BlockBehaviour.Properties m_60960_(BlockBehaviour.StatePredicate p) { isSuffocating = p; return this; }
        public BlockBehaviour.Properties m_60922_(BlockBehaviour.StateArgumentPredicate<EntityType<?>> p) { isValidSpawn = p; return this; }
        public BlockBehaviour.Properties m_60971_(BlockBehaviour.StatePredicate p) { isViewBlocking = p; return this; }
        public BlockBehaviour.Properties m_60953_(ToIntFunction<BlockState> f) { lightEmission = f; return this; }
        public BlockBehaviour.Properties m_284180_(MapColor c) { mapColor = c; return this; }
        public BlockBehaviour.Properties m_60910_() { hasCollision = false; canOcclude = false; return this; }
        public BlockBehaviour.Properties m_222994_() { noLootTable = true; return this; }
        public BlockBehaviour.Properties m_60955_() { canOcclude = false; return this; }
        public BlockBehaviour.Properties m_222979_(BlockBehaviour.OffsetType t) { offsetType = t; return this; }
        public BlockBehaviour.Properties m_278166_(PushReaction r) { pushReaction = r; return this; }
        public BlockBehaviour.Properties m_60977_() { isRandomlyTicking = true; return this; }
        public BlockBehaviour.Properties m_60999_() { requiresCorrectToolForDrops = true; return this; }
        public BlockBehaviour.Properties m_60918_(SoundType s) { soundType = s; return this; }
        public BlockBehaviour.Properties m_60913_(float destroy, float resist) { destroyTime = destroy; explosionResistance = Math.max(0.0F, resist); return this; }
        public BlockBehaviour.Properties m_60978_(float f) { return m_60913_(f, f); }
        /**
         * Unlike Minecraft, where air() only sets the air flag, this also sets replaceable, no
         * collision and no loot table.
         */
        public BlockBehaviour.Properties air() { isAir = true; replaceable = true; return m_60910_().m_222994_(); }
        public BlockBehaviour.Properties replaceable() { replaceable = true; return this; }
    }

    public static abstract class BlockStateBase extends StateHolder<Block, BlockState> {
        private Boolean solid;

        protected BlockStateBase(Block owner, Map<Property<?>, Comparable<?>> values) { super(owner, values); }

        protected abstract BlockState asState();

        private BlockBehaviour.Properties props() { return owner.properties; }

        public Block m_60734_() { return owner; }
        public boolean m_60713_(Block block) { return owner == block; }
        public boolean m_204336_(TagKey<Block> tag) { return tag.contains(ForgeRegistries.BLOCKS.getKey(owner)); }
        public boolean m_60795_() { return props().isAir; }
        public FluidState m_60819_() { return owner.getFluidState(asState()); }
        public float m_60800_(BlockGetter level, BlockPos pos) { return props().destroyTime; }
        public boolean requiresCorrectToolForDrops() { return props().requiresCorrectToolForDrops; }
        public int getLightEmission() { return props().lightEmission.applyAsInt(asState()); }
        public SoundType getSoundType() { return props().soundType; }
        public boolean canBeReplaced() { return props().replaceable; }
        public boolean canOcclude() { return props().canOcclude; }
        public boolean hasBlockEntity() { return owner instanceof EntityBlock; }
        public boolean isRandomlyTicking() { return owner.m_6724_(asState()); }

        public boolean isSolid() {
            if (solid == null) {
                VoxelShape s = owner.m_5939_(asState(), null, BlockPos.ZERO, CollisionContext.empty());
                AABB b = s.m_83281_() ? null : s.bounds();
                // Computed lazily on first call with a null level, unlike Minecraft, which caches
                // it up front; there is no forceSolidOff, and the cut-off is 0.7291 rather than
                // Minecraft's 0.7291667F, so an average size between the two counts as solid only
                // here.
                solid = props().forceSolidOn || b != null && ((b.getXsize() + b.getYsize() + b.getZsize()) / 3 >= 0.7291 || b.getYsize() >= 1.0);
            }
            return solid;
        }

        /**
         * Minecraft also excludes cobweb and bamboo sapling here; this version excludes only air.
         */
        public boolean blocksMotion() { return !m_60795_() && isSolid(); }

        public boolean isCollisionShapeFullBlock(BlockGetter level, BlockPos pos) {
            var boxes = m_60812_(level, pos).toAabbs();
            // Minecraft compares the whole shape with a full cube, so a cube split over several
            // boxes still counts there; here it counts only when toAabbs yields exactly one unit
            // box.
            return boxes.size() == 1 && boxes.get(0).equals(new AABB(0, 0, 0, 1, 1, 1));
        }

        public boolean isSuffocating(BlockGetter level, BlockPos pos) { return props().isSuffocating.test(asState(), level, pos); }
        public boolean isViewBlocking(BlockGetter level, BlockPos pos) { return props().isViewBlocking.test(asState(), level, pos); }
        public boolean isValidSpawn(BlockGetter level, BlockPos pos, EntityType<?> type) { return props().isValidSpawn.test(asState(), level, pos, type); }

        public VoxelShape getShape(BlockGetter level, BlockPos pos) { return owner.m_5940_(asState(), level, pos, CollisionContext.empty()); }
        public VoxelShape getShape(BlockGetter level, BlockPos pos, CollisionContext ctx) { return owner.m_5940_(asState(), level, pos, ctx); }
        public VoxelShape m_60812_(BlockGetter level, BlockPos pos) { return owner.m_5939_(asState(), level, pos, CollisionContext.empty()); }
        public VoxelShape getCollisionShape(BlockGetter level, BlockPos pos, CollisionContext ctx) { return owner.m_5939_(asState(), level, pos, ctx); }

        public MenuProvider m_60750_(Level level, BlockPos pos) { return owner.m_7246_(asState(), level, pos); }
        public BlockState m_60717_(Rotation rotation) { return owner.m_6843_(asState(), rotation); }
        public BlockState mirror(Mirror mirror) { return owner.m_6943_(asState(), mirror); }
        public boolean m_60710_(LevelReader level, BlockPos pos) { return owner.canSurvive(asState(), level, pos); }

        public InteractionResult use(Level level, Player player, InteractionHand hand, BlockHitResult hit) {
            return owner.m_6227_(asState(), level, hit.m_82425_(), player, hand, hit);
        }

        public void m_222963_(ServerLevel level, BlockPos pos, RandomSource random) { owner.m_213897_(asState(), level, pos, random); }
        public void randomTick(ServerLevel level, BlockPos pos, RandomSource random) { owner.m_213898_(asState(), level, pos, random); }
        public void onPlace(Level level, BlockPos pos, BlockState old, boolean moved) { owner.m_6807_(asState(), level, pos, old, moved); }
        public void onRemove(Level level, BlockPos pos, BlockState newState, boolean moved) { owner.m_6810_(asState(), level, pos, newState, moved); }
        public boolean triggerEvent(Level level, BlockPos pos, int id, int param) { return owner.m_8133_(asState(), level, pos, id, param); }
        public void spawnAfterBreak(ServerLevel level, BlockPos pos, ItemStack tool, boolean dropXp) { owner.m_213646_(asState(), level, pos, tool, dropXp); }

        public BlockState updateShape(Direction dir, BlockState neighbour, LevelAccessor level, BlockPos pos, BlockPos neighbourPos) {
            return owner.m_7417_(asState(), dir, neighbour, level, pos, neighbourPos);
        }

        public BlockState getToolModifiedState(UseOnContext ctx, ToolAction action, boolean simulate) {
            return owner.getToolModifiedState(asState(), ctx, action, simulate);
        }
    }

    public enum OffsetType {
        NONE, XZ, XYZ;
    }

    public interface StatePredicate {
        boolean test(BlockState state, BlockGetter level, BlockPos pos);
    }

    public interface StateArgumentPredicate<A> {
        boolean test(BlockState state, BlockGetter level, BlockPos pos, A arg);
    }
}
