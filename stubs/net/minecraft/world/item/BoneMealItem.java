// Stand-in for Minecraft's BoneMealItem: the members Valvilor uses, plain behaviour.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.state.BlockState;

public class BoneMealItem extends Item {
    public BoneMealItem(Item.Properties props) { super(props); }

    public static boolean m_40627_(ItemStack stack, Level level, BlockPos pos) {
        BlockState state = level.m_8055_(pos);
        if (!(state.m_60734_() instanceof BonemealableBlock growable)
                || !growable.isValidBonemealTarget(level, pos, state, level.f_46443_)) return false;
        if (level instanceof ServerLevel server) {
            if (growable.isBonemealSuccess(level, level.f_46441_, pos, state))
                growable.performBonemeal(server, level.f_46441_, pos, state);
            stack.m_41774_(1);
        }
        return true;
    }

    public InteractionResult m_6225_(UseOnContext context) {
        Level level = context.m_43725_();
        BlockPos pos = context.m_8083_();
        // Only the clicked block is tried; when that fails, Minecraft can also grow seagrass and
        // coral in water on the next block.
        if (!m_40627_(context.m_43722_(), level, pos)) return InteractionResult.PASS;
        if (!level.f_46443_) level.m_46796_(1505, pos, 0);
        return InteractionResult.m_19078_(level.f_46443_);
    }
}
