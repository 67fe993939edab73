// Stand-in for Minecraft's AnvilBlock: used, it opens an anvil menu (no facing, no falling, no wear).
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AnvilMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class AnvilBlock extends Block {
    private static final Component TITLE = Component.m_237115_("container.repair");

    public AnvilBlock(BlockBehaviour.Properties props) { super(props); }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        if (level.f_46443_) return InteractionResult.SUCCESS;
        // Opens the menu without awarding the interact-with-anvil statistic that Minecraft's anvil
        // records.
        player.m_5893_(state.m_60750_(level, pos));
        return InteractionResult.CONSUME;
    }

    @Override
    public MenuProvider m_7246_(BlockState state, Level level, BlockPos pos) {
        return new SimpleMenuProvider((id, inv, player) -> new AnvilMenu(id, inv, ContainerLevelAccess.m_39289_(level, pos)), TITLE);
    }
}
