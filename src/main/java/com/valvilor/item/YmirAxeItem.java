/*
 * An AxeItem that adds a 60-tick f_19597_ effect credited to the attacker on each hit. It also
 * raises the target's m_146917_ value under a lower cap than the spear, and spawns particles on
 * the server. Using it does nothing while the item is on cooldown. Otherwise the server walks nine
 * points ahead along the player's horizontal facing, spawns an IceSpike wherever a block position
 * qualifies, plays two sounds and takes 4 durability. Both sides then set a 120-tick cooldown and
 * swing.
 */
package com.valvilor.item;

import com.valvilor.entity.IceSpike;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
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
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public class YmirAxeItem extends AxeItem {

    public YmirAxeItem(Tier tier, float atkDmg, float atkSpd, Properties props) {
        super(tier, atkDmg, atkSpd, props);
    }

    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        // Slow and freeze the target
        target.m_147207_(new MobEffectInstance(MobEffects.f_19597_, 60, 1), attacker);
        // Runs on both sides, unlike the particles. The value becomes current + 60, capped at
        // m_146891_() + 40. With m_146891_() of 140, a current value of 0 gives min(180, 60) = 60,
        // while 100 gives min(180, 160) = 160.
        target.m_146917_(Math.min(target.m_146891_() + 40, target.m_146888_() + 60));

        // Particles are server-only: 10 of them with speed 0.05.
        if (attacker.m_9236_() instanceof ServerLevel server) {
            server.m_8767_(ParticleTypes.f_175821_,
                    target.m_20185_(), target.m_20227_(0.6), target.m_20189_(),
                    10, 0.3, 0.4, 0.3, 0.05);
        }
        // The parent's result is returned, so its hit handling still runs.
        return super.m_7579_(stack, target, attacker);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // Returns early through m_19098_, so there are no spikes, no durability loss and no
        // cooldown reset.
        if (player.m_36335_().m_41519_(this)) return InteractionResultHolder.m_19098_(stack);

        if (level instanceof ServerLevel server) {
            // Spawn a line of spikes forward
            Vec3 look = Vec3.m_82498_(0, player.m_146908_()); // horizontal only
            int count = 9;
            for (int i = 0; i < count; i++) {
                // Distances run from 1.6 for i = 0 to 1.6 + 8 × 1.25 = 11.6 blocks for i = 8.
                Vec3 pos = player.m_20182_().m_82549_(look.m_82490_(1.6 + i * 1.25)); // step out
                BlockPos probe = BlockPos.m_274446_(pos);
                // find an air block resting on a solid one, from one above down to two below
                for (int dy = 1; dy >= -2; dy--) {
                    // dy takes the values 1, 0, -1 and -2, so the search covers four heights from
                    // one above the probe to two below it.
                    BlockPos bp = probe.m_7918_(0, dy, 0);
                    if (server.m_8055_(bp).m_60795_() && !server.m_8055_(bp.m_7495_()).m_60795_()) {
                        // The spike takes the exact x and z of the step but the y of the matched
                        // block. i + 1 runs from 1 for the nearest spike to 9 for the farthest.
                        server.m_7967_(new IceSpike(server, pos.f_82479_, bp.m_123342_(), pos.f_82481_, player.m_146908_(), i + 1, 9.0f, player));
                        // Stopping at the first, highest match gives at most one spike per step. A
                        // step with no match gets none, so fewer than nine can appear.
                        break;
                    }
                }
            }

            server.m_5594_(null, player.m_20183_(), SoundEvents.f_11983_, SoundSource.PLAYERS, 1.0F, 0.6F);
            server.m_5594_(null, player.m_20183_(), SoundEvents.f_11668_, SoundSource.PLAYERS, 0.5F, 0.6F);
            // This is 4 durability per use, however many spikes actually spawned.
            stack.m_41622_(4, player, p -> p.m_21190_(hand));
        }
        // 120 ticks is 6 seconds at 20 ticks per second, set on both sides.
        player.m_36335_().m_41524_(this, 120);
        player.m_21011_(hand, true);
        return InteractionResultHolder.m_19092_(stack, level.f_46443_);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level lvl, List<Component> tip, TooltipFlag flag) {
        // Two fixed translation keys; nothing about the stack or level is read.
        tip.add(Component.m_237115_("item.valvilor.ymir_axe.desc1").m_130940_(ChatFormatting.AQUA));
        tip.add(Component.m_237115_("item.valvilor.ymir_axe.desc2").m_130940_(ChatFormatting.GRAY));
    }
}
