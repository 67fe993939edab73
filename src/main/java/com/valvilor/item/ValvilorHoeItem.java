package com.valvilor.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BoneMealItem;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.state.BlockState;

/**
 * A hoe that grows crops. Right-clicking a crop applies bone meal to every
 * growing crop around it; on anything else it tills like a normal hoe.
 */
public class ValvilorHoeItem extends HoeItem {

    /** Crops touched on each side of the clicked block — a 7×7 patch at 3. */
    private static final int RADIUS = 3;

    public ValvilorHoeItem(Tier tier, int attackDamage, float attackSpeed, Properties properties) {
        super(tier, attackDamage, attackSpeed, properties);
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Level level = context.m_43725_();
        BlockPos clicked = context.m_8083_();
        BlockState clickedState = level.m_8055_(clicked);

        // Right-clicking a crop: bone-meal every growing crop in the patch without
        // using up any bone meal (fully grown crops are skipped).
        if (clickedState.m_60734_() instanceof CropBlock) {
            Player player = context.m_43723_();
            // On the client this reports success without growing anything. Growth happens only on
            // the server.
            if (level.f_46443_) return InteractionResult.SUCCESS;
            int grown = 0;
            // RADIUS 3 covers 7 × 7 = 49 positions, including the clicked crop, all at the clicked
            // block's height. Crops one block up or down are not touched.
            for (int dx = -RADIUS; dx <= RADIUS; dx++) {
                for (int dz = -RADIUS; dz <= RADIUS; dz++) {
                    BlockPos pos = clicked.m_7918_(dx, 0, dz);
                    BlockState state = level.m_8055_(pos);
                    // Fully grown crops are skipped. Each attempt uses a throwaway bone meal
                    // stack, so the player's items are never consumed, and only successful
                    // applications are counted.
                    if (state.m_60734_() instanceof CropBlock crop && !crop.m_52307_(state)
                            && BoneMealItem.m_40627_(new ItemStack(Items.f_42499_), level, pos)) {
                        level.m_46796_(1505, pos, 0); // bone meal particles
                        grown++;
                    }
                }
            }
            // One durability is lost per use however many crops grew. Nothing is lost when none
            // grew or there is no player.
            if (grown > 0 && player != null) {
                context.m_43722_().m_41622_(1, player, p -> p.m_21190_(context.m_43724_()));
            }
            // Clicking a crop never falls through to tilling. PASS is returned when nothing grew.
            return grown > 0 ? InteractionResult.CONSUME : InteractionResult.PASS;
        }

        return super.m_6225_(context);
    }
}
