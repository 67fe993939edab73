// Stand-in for Minecraft's Block: the members Valvilor uses, plain behaviour.
package net.minecraft.world.level.block;

import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.util.valueproviders.IntProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.registries.ForgeRegistries;

public class Block extends BlockBehaviour implements ItemLike {
    public final StateDefinition<Block, BlockState> f_49792_;
    private BlockState defaultState;

    public Block(BlockBehaviour.Properties props) {
        super(props);
        StateDefinition.Builder<Block, BlockState> builder = new StateDefinition.Builder<>(this);
        m_7926_(builder);
        f_49792_ = builder.create(BlockState::new);
        m_49959_(f_49792_.m_61090_());
    }

    public static VoxelShape m_49796_(double x0, double y0, double z0, double x1, double y1, double z1) {
        return Shapes.box(x0 / 16.0, y0 / 16.0, z0 / 16.0, x1 / 16.0, y1 / 16.0, z1 / 16.0);
    }

    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) { }
    public void m_49959_(BlockState state) { defaultState = state; }
    public BlockState m_49966_() { return defaultState; }
    public StateDefinition<Block, BlockState> getStateDefinition() { return f_49792_; }
    public BlockState m_5573_(BlockPlaceContext ctx) { return m_49966_(); }
    public void m_6402_(Level level, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) { }
    public void m_214162_(BlockState state, Level level, BlockPos pos, RandomSource random) { }
    public Item m_5456_() { return Item.byBlock(this); }

    protected List<ItemStack> getDrops(BlockState state) {
        Item item = m_5456_();
        // Drops are just one of the block's own item when it has a loot table, rather than a roll
        // of that table as in Minecraft.
        return !hasLootTable() || item == Items.AIR ? List.of() : List.of(new ItemStack(item));
    }

    public static List<ItemStack> m_49874_(BlockState state, ServerLevel level, BlockPos pos, BlockEntity be, Entity entity, ItemStack tool) {
        return state.m_60734_().getDrops(state);
    }

    public static void m_49840_(Level level, BlockPos pos, ItemStack stack) {
        if (level.f_46443_ || stack.m_41619_() || !level.m_46469_().m_46207_(GameRules.RULE_DOBLOCKDROPS)) return;
        RandomSource r = level.f_46441_;
        // The item entity gets no default pickup delay here, unlike Minecraft's popResource.
        level.m_7967_(new ItemEntity(level, pos.getX() + 0.25 + r.m_188500_() * 0.5, pos.getY() + 0.25 + r.m_188500_() * 0.5,
                pos.getZ() + 0.25 + r.m_188500_() * 0.5, stack));
    }

    public static void dropResources(BlockState state, Level level, BlockPos pos, BlockEntity be, Entity entity, ItemStack tool) {
        if (!(level instanceof ServerLevel server)) return;
        for (ItemStack drop : m_49874_(state, server, pos, be, entity, tool)) m_49840_(level, pos, drop);
        state.spawnAfterBreak(server, pos, tool, true);
    }

    protected void m_220822_(ServerLevel level, BlockPos pos, ItemStack tool, IntProvider xp) {
        // Experience is sampled even for a Silk Touch tool, which Minecraft checks first and then
        // drops none.
        int amount = xp.sample(level.f_46441_);
        if (amount > 0) popExperience(level, pos, amount);
    }

    protected void popExperience(ServerLevel level, BlockPos pos, int amount) {
        if (level.m_46469_().m_46207_(GameRules.RULE_DOBLOCKDROPS)) ExperienceOrb.m_147082_(level, Vec3.m_82512_(pos), amount);
    }

    @Override
    public String toString() { return "Block{" + ForgeRegistries.BLOCKS.getKey(this) + "}"; }
}
