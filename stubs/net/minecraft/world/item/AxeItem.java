// Stand-in for Minecraft's AxeItem: the members Valvilor uses, plain behaviour.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.ToolActions;

public class AxeItem extends DiggerItem {
    public AxeItem(Tier tier, float attackDamage, float attackSpeed, Item.Properties props) {
        super(attackDamage, attackSpeed, tier, mineable("axe"), props);
    }

    public InteractionResult m_6225_(UseOnContext context) {
        Level level = context.m_43725_();
        BlockPos pos = context.m_8083_();
        BlockState state = level.m_8055_(pos);
        // Only stripping is tried, with no sound; Minecraft's axe also scrapes or unwaxes copper
        // and plays a sound.
        BlockState stripped = state.m_60734_().getToolModifiedState(state, context, ToolActions.AXE_STRIP, false);
        if (stripped == null) return InteractionResult.PASS;
        Player player = context.m_43723_();
        level.m_7731_(pos, stripped, 11);
        if (player != null) context.m_43722_().m_41622_(1, player, p -> p.m_21190_(context.m_43724_()));
        return InteractionResult.m_19078_(level.f_46443_);
    }
}
