// Stand-in for Minecraft's HoeItem: the members Valvilor uses, plain behaviour.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public class HoeItem extends DiggerItem {
    public HoeItem(Tier tier, int attackDamage, float attackSpeed, Item.Properties props) {
        super(attackDamage, attackSpeed, tier, mineable("hoe"), props);
    }

    public InteractionResult m_6225_(UseOnContext context) {
        Level level = context.m_43725_();
        BlockPos pos = context.m_8083_();
        Block block = level.m_8055_(pos).m_60734_();
        // Only these two blocks turn to farmland, silently; Minecraft asks the block for its
        // tilled state and plays a sound.
        if (context.getClickedFace() == Direction.DOWN || !level.m_8055_(pos.m_7494_()).m_60795_()
                || (block != Blocks.f_50440_ && block != Blocks.f_50493_)) return InteractionResult.PASS;
        Player player = context.m_43723_();
        level.m_7731_(pos, Blocks.FARMLAND.m_49966_(), 11);
        if (player != null) context.m_43722_().m_41622_(1, player, p -> p.m_21190_(context.m_43724_()));
        return InteractionResult.m_19078_(level.f_46443_);
    }
}
