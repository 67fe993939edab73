// Stand-in for Minecraft's BlockItem: the members Valvilor uses, plain behaviour.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Item.Properties props) {
        super(props);
        this.block = block;
        // Minecraft fills this map through the registry, not in the BlockItem constructor.
        BY_BLOCK.put(block, this);
    }

    public String m_5524_() {
        ResourceLocation id = ForgeRegistries.BLOCKS.getKey(block);
        return id == null ? super.m_5524_() : "block." + id.m_135827_() + "." + id.m_135815_().replace('/', '.');
    }

    public InteractionResult m_6225_(UseOnContext context) { return m_40576_(new BlockPlaceContext(context)); }

    public InteractionResult m_40576_(BlockPlaceContext context) {
        if (!context.canPlace()) return InteractionResult.PASS;
        Level level = context.m_43725_();
        BlockPos pos = context.m_8083_();
        BlockState state = block.m_5573_(context);
        // Unlike Minecraft, this does not check for entities in the way, and no place sound
        // follows.
        if (state == null || !state.m_60710_(level, pos) || !placeBlock(context, state)) return InteractionResult.PASS;
        Player player = context.m_43723_();
        ItemStack stack = context.m_43722_();
        BlockState placed = level.m_8055_(pos);
        if (placed.m_60713_(block)) block.m_6402_(level, pos, placed, player, stack);
        if (player == null || !player.m_150110_().f_35937_) stack.m_41774_(1);
        return InteractionResult.m_19078_(level.f_46443_);
    }

    protected boolean placeBlock(BlockPlaceContext context, BlockState state) {
        return context.m_43725_().m_7731_(context.m_8083_(), state, 11);
    }
}
