/*
 * A sword with a stacking damage-over-time on hit and an area ability on use. Each server-side hit
 * raises the target's Bleeding amplifier by one, capped at 2, and restarts its duration. Using the
 * item, on the server, buffs the player and the player's own tamed wolves within 16 blocks. It
 * also debuffs mobs within 10 blocks that implement Enemy, then costs 2 durability. The cooldown
 * and arm swing happen on both sides. Repair takes the Fenrir fang item.
 */
package com.valvilor.item;

import com.valvilor.registry.ModEffects;
import com.valvilor.registry.ModItems;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

/**
 * Fenrir Bite — the relic blade. Hits inflict Bleeding, stacking up to three
 * times. Using it (the Howl) strengthens the player and their tamed wolves
 * nearby and weakens nearby enemies.
 */
public class FenrirBiteItem extends SwordItem {

    /** 30s cooldown. */
    public static final int COOLDOWN = 30 * 20;

    public FenrirBiteItem(Tier tier, int attackDamage, float attackSpeed, Properties properties) {
        super(tier, attackDamage, attackSpeed, properties);
    }

    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        // The client skips effects here; only the server applies them.
        if (!attacker.m_9236_().f_46443_) {
            // each hit ramps Bleeding one stack, up to 3
            MobEffectInstance cur = target.m_21124_(ModEffects.BLEEDING.get());
            // Worked case: with no Bleeding the amplifier is 0, from 0 it becomes 1, from 1 it
            // becomes 2, and from 2 min(2, 3) keeps it at 2.
            int amp = cur == null ? 0 : Math.min(2, cur.m_19564_() + 1);
            // Passing the attacker records it as the effect's source; every hit restarts the
            // 100-tick duration.
            target.m_147207_(new MobEffectInstance(ModEffects.BLEEDING.get(), 100, amp), attacker);
        }
        // The parent handles the usual durability loss for the hit.
        return super.m_7579_(stack, target, attacker);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (level instanceof ServerLevel sl) {
            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_12620_, SoundSource.PLAYERS, 2.0f, 0.75f);
            // The player gets two 200-tick (10 s) buffs at amplifier 0.
            player.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 200, 0));
            player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 200, 0));
            // Only wolves that are tamed and owned by this player count, within the player's box
            // grown by 16 blocks.
            for (var wolf : sl.m_6443_(Wolf.class,
                    player.m_20191_().m_82400_(16),
                    w -> w.m_21824_() && w.m_21830_(player))) {
                wolf.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 200, 0));
                wolf.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 200, 0));
                // Wolves also get a third, shorter 100-tick effect that the player does not.
                wolf.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 100, 0));
            }
            // The debuff radius of 10 is smaller than the wolf radius of 16, and it only takes
            // entities implementing Enemy.
            for (LivingEntity le : sl.m_6443_(LivingEntity.class, player.m_20191_().m_82400_(10),
                    e -> e instanceof Enemy)) {
                // Enemies get one effect at amplifier 1 and one at 0, each for 100 ticks, with the
                // player as source.
                le.m_147207_(new MobEffectInstance(MobEffects.f_19597_, 100, 1), player);
                le.m_147207_(new MobEffectInstance(MobEffects.f_19613_, 100, 0), player);
            }
            sl.m_8767_(ParticleTypes.f_175821_, player.m_20185_(), player.m_20186_() + 1.6,
                    player.m_20189_(), 40, 0.8, 0.4, 0.8, 0.08);
            // The Howl costs 2 durability, against 1 for a plain hit.
            stack.m_41622_(2, player, p -> p.m_21190_(hand));
        }
        // 600 ticks (30 s), set on both sides so the client shows the cooldown at once.
        player.m_36335_().m_41524_(this, COOLDOWN);
        // swing the arm for the Howl
        player.m_21011_(hand, true);
        return InteractionResultHolder.m_19092_(stack, level.f_46443_);
    }

    @Override
    public boolean m_6832_(ItemStack stack, ItemStack repairItem) {
        // Only the Fenrir fang repairs this blade in an anvil; the tier's usual repair item is not
        // accepted.
        return repairItem.m_150930_(ModItems.FENRIR_FANG.get());
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        // Tooltip text comes from these translation keys.
        tooltip.add(Component.m_237115_("tooltip.valvilor.fenrir_bite.bleed").m_130940_(ChatFormatting.DARK_RED));
        tooltip.add(Component.m_237115_("tooltip.valvilor.fenrir_bite.howl").m_130940_(ChatFormatting.GOLD));
        tooltip.add(Component.m_237115_("tooltip.valvilor.fenrir_bite.howl2").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237115_("tooltip.valvilor.fenrir_bite.howl3").m_130940_(ChatFormatting.GRAY));
    }
}
