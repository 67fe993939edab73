/*
 * Server-side block entity for the abyss altar. Every 20 ticks it scans for a qualifying nearby
 * player. On the first match it clears the block's ACTIVE flag, spawns a boss meteor high above,
 * plays a sound and messages players within 80 blocks.
 */
package com.valvilor.block;

import com.valvilor.entity.MeteorEntity;
import com.valvilor.registry.ModBlockEntities;
import com.valvilor.registry.ModEntities;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class AbyssAltarBlockEntity extends BlockEntity {

    /**
     * This is a horizontal radius in blocks; together with the dy check, the trigger area is a
     * cylinder from the altar's base up to 8 blocks above it.
     */
    public static final double TRIGGER_RADIUS = 15.0;

    public AbyssAltarBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.ABYSS_ALTAR.get(), pos, state);
    }

    public static void serverTick(Level level, BlockPos pos, BlockState state, AbyssAltarBlockEntity be) {
        // Só roda no servidor, uma vez a cada 20 ticks.
        if (level.m_46467_() % 20L != 0L) return;
        if (!(level instanceof ServerLevel server)) return;

        // Procura o primeiro jogador perto do altar (raio pequeno, independente da config).
        ServerPlayer found = null;
        for (ServerPlayer p : server.m_6907_()) {
            // Players for whom either m_5833_ or m_7500_ holds are skipped and cannot trigger the
            // altar.
            if (p.m_5833_() || p.m_7500_()) continue;
            double dx = p.m_20185_() - (pos.m_123341_() + 0.5);
            double dz = p.m_20189_() - (pos.m_123343_() + 0.5);
            double dy = p.m_20186_() - pos.m_123342_();
            // Squared distances avoid a square root: dx 9 and dz 12 give 81 + 144 = 225 = 15
            // squared, exactly on the edge, which is accepted if dy is 0 to 8.
            if (dx * dx + dz * dz <= TRIGGER_RADIUS * TRIGGER_RADIUS && dy >= 0 && dy <= 8) {
                found = p;
                break;
            }
        }
        if (found == null) return;

        // Desliga o altar.
        level.m_7731_(pos, state.m_61124_(AbyssAltarBlock.ACTIVE, false), 3);

        // Invoca o boss em algum lugar alto no ar.
        MeteorEntity boss = ModEntities.METEOR.get().m_20615_(server);
        // Entity creation can yield null, in which case no boss spawns but the sound and message
        // still happen.
        if (boss != null) {
            boss.setBoss(true);
            // The boss spawns 70 above the altar but no higher than 4 below m_151558_; an altar at
            // y 260 with a limit of 320 gives min(330, 316) = 316.
            double y = Math.min(pos.m_123342_() + 70, server.m_151558_() - 4);
            boss.m_7678_(pos.m_123341_() + 0.5, y, pos.m_123343_() + 0.5, 0.0F, 0.0F);
            boss.m_20334_(0, -1.6, 0);
            server.m_7967_(boss);
        }

        server.m_5594_(null, pos, SoundEvents.f_11880_, SoundSource.HOSTILE, 6.0F, 0.6F);
        Component msg = Component.m_237115_("message.valvilor.boss_awaken")
                .m_130944_(ChatFormatting.DARK_PURPLE, ChatFormatting.ITALIC);
        for (ServerPlayer p : server.m_6907_()) {
            // 80 * 80 is compared with a squared distance, so the message reaches players within
            // 80 blocks, far wider than the trigger.
            if (p.m_20275_(pos.m_123341_(), pos.m_123342_(), pos.m_123343_()) < 80 * 80) {
                p.m_213846_(msg);
            }
        }
    }
}
