/*
 * Runs the seal's server-side countdown, kept in one int that is -1 while idle. serverTick polls
 * for an eligible player, then counts build-up ticks up to 60 while emitting particles and a
 * rising tone. At 60 it spawns Ymir and writes USED into the block state. The counter is saved
 * under Awakening, so a build-up interrupted by unloading resumes where it stopped.
 */
package com.valvilor.block;

import com.valvilor.entity.Ymir;
import com.valvilor.registry.ModBlockEntities;
import com.valvilor.registry.ModEntities;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

/**
 * Watches for a nearby player who is neither spectating nor in creative.
 * Once one comes within range, the seal builds up for three seconds,
 * then spawns Ymir and marks itself as used.
 */
public class YmirSealBlockEntity extends BlockEntity {

    /**
     * -1 means idle, and 0 or more counts build-up ticks since a player was detected.
     */
    private int awakening = -1;

    public YmirSealBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.YMIR_SEAL.get(), pos, state);
    }

    public static void serverTick(Level level, BlockPos pos, BlockState state, YmirSealBlockEntity seal) {
        // Client levels and used seals exit here. The ServerLevel pattern variable is needed for
        // the particle and spawn calls below.
        if (!(level instanceof ServerLevel server) || state.m_61143_(YmirSealBlock.USED)) {
            return;
        }
        if (seal.awakening < 0) {
            // The player search runs only when m_46467_() is a multiple of 10, which is twice a
            // second at 20 ticks per second. Once build-up has started, this branch is skipped
            // entirely.
            if (level.m_46467_() % 10L != 0) {
                return;
            }
            Player player = level.m_5788_(
                    pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, 10.0,
                    p -> p instanceof Player pl && !pl.m_5833_() && !pl.m_7500_());
            if (player == null) {
                return;
            }
            // Detection and the first count fall on the same tick, because awakening becomes 0
            // here and 1 just below.
            seal.awakening = 0;
            Component msg = Component.m_237115_("message.valvilor.ymir_awakens")
                    .m_130944_(ChatFormatting.AQUA, ChatFormatting.ITALIC);
            // Every player inside a box grown by 32 on each side gets the message, not only the
            // player who was detected.
            for (Player p : level.m_45976_(Player.class, new AABB(pos).m_82400_(32.0))) {
                p.m_5661_(msg, true);
            }
            level.m_5594_(null, pos, SoundEvents.f_215781_, SoundSource.HOSTILE, 3.0f, 0.6f);
        }

        seal.awakening++;

        // build-up particles and a rising tone every 4 ticks
        if (seal.awakening % 4 == 0) {
            server.m_8767_(new BlockParticleOption(ParticleTypes.f_123794_, Blocks.f_50354_.m_49966_()),
                    pos.m_123341_() + 0.5, pos.m_123342_() + 0.6, pos.m_123343_() + 0.5,
                    25, 2.0, 0.2, 2.0, 0.1);
            // Pitch is 0.4 plus awakening times 0.01, e.g. 0.44 at count 4 and 1.0 at count 60.
            level.m_5594_(null, pos, SoundEvents.f_11983_, SoundSource.HOSTILE, 1.0f, 0.4f + seal.awakening * 0.01f);
        }

        // The limit is 3 * 20 = 60 ticks. On the 60th tick the build-up effects above still play
        // before the spawn.
        if (seal.awakening >= 3 * 20) {
            Ymir ymir = ModEntities.YMIR.get().m_20615_(server);
            if (ymir != null) {
                ymir.m_7678_(pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5,
                        level.f_46441_.m_188501_() * 360f, 0f);
                ymir.m_6518_(server, server.m_6436_(pos), MobSpawnType.EVENT, null, null);
                ymir.setHome(pos.m_7494_());
                server.m_7967_(ymir);
            }
            // USED is written even when entity creation returns null, so the seal does not retry.
            // Resetting awakening to -1 leaves the saved counter idle.
            level.m_7731_(pos, state.m_61124_(YmirSealBlock.USED, true), 3);
            seal.awakening = -1;
        }
        seal.m_6596_();
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        // A tag without Awakening loads as -1 rather than 0. A value of 0 would skip detection and
        // begin a build-up at once.
        this.awakening = tag.m_128441_("Awakening") ? tag.m_128451_("Awakening") : -1;
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        tag.m_128405_("Awakening", this.awakening);
    }
}
