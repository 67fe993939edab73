// Stand-in for Minecraft's BlockPlaceContext: the members Valvilor uses, plain behaviour.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class BlockPlaceContext extends UseOnContext {
    private final BlockPos relativePos;
    private final boolean replaceClicked;

    public BlockPlaceContext(UseOnContext context) {
        this(context.m_43725_(), context.m_43723_(), context.m_43724_(), context.m_43722_(), context.getHitResult());
    }

    public BlockPlaceContext(Level level, Player player, InteractionHand hand, ItemStack stack, BlockHitResult hit) {
        super(level, player, hand, stack, hit);
        this.relativePos = hit.m_82425_().relative(hit.m_82434_());
        this.replaceClicked = replaceable(level.m_8055_(hit.m_82425_()));
    }

    /**
     * Only air or a block holding fluid counts as replaceable; Minecraft asks each block state, so
     * grass or snow layers could also be replaced.
     */
    private static boolean replaceable(BlockState state) { return state.m_60795_() || !state.m_60819_().m_76178_(); }

    public BlockPos m_8083_() { return replaceClicked ? super.m_8083_() : relativePos; }
    public boolean canPlace() { return replaceClicked || replaceable(m_43725_().m_8055_(m_8083_())); }
}
