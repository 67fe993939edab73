/*
 * A ThrowableProjectile that draws trail particles when the level's f_46443_ flag is set.
 * Otherwise it calls burst when it hits something or once f_19797_ passes 60. burst damages and
 * afflicts living entities near the impact point, then changes blocks in a 5×4×5 box around it. It
 * spawns particles and sounds, then removes the bolt. When the owner is a Player, its m_7307_
 * allies and the tamed animals it owns are spared from the burst, and the animals it owns are also
 * skipped in collision.
 */
package com.valvilor.entity;

import com.valvilor.registry.ModEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ThrowableProjectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;

/**
 * Frost bolt: a gravity-free projectile that bursts on impact or after 60 ticks,
 * hurting, slowing and freezing nearby entities and turning still water into ice.
 */
public class FrostBolt extends ThrowableProjectile {

    /**
     * RADIUS only widens the search box. The hit test in burst uses a squared distance of 16 (4
     * squared) from the bolt's position.
     */
    public static final double RADIUS = 3.0D;
    public static final float DAMAGE = 9.0F;

    public FrostBolt(EntityType<? extends FrostBolt> type, Level level) {
        super(type, level);
    }

    /**
     * Owner-aware constructor, using the registered FROST_BOLT type.
     */
    public FrostBolt(Level level, LivingEntity owner) {
        super(ModEntities.FROST_BOLT.get(), owner, level);
    }

    @Override
    protected void m_8097_() {
        // Nothing synced.
    }

    @Override
    protected float m_7139_() {
        return 0.0F;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (this.m_9236_().f_46443_) {
            Vec3 v = this.m_20184_();
            // Three particles are placed back along the velocity at 0, 1/3 and 2/3 of one step.
            // This fills the gap between positions, with a random drift of ±0.025 per axis.
            for (int i = 0; i < 3; i++) {
                double f = i / 3.0;
                this.m_9236_().m_7106_(ParticleTypes.f_175821_,
                        this.m_20185_() - v.f_82479_ * f, this.m_20186_() - v.f_82480_ * f, this.m_20189_() - v.f_82481_ * f,
                        (this.f_19796_.m_188500_() - 0.5D) * 0.05D, (this.f_19796_.m_188500_() - 0.5D) * 0.05D,
                        (this.f_19796_.m_188500_() - 0.5D) * 0.05D);
            }
        } else if (this.f_19797_ > 60) {
            this.burst();
        }
    }

    @Override
    protected boolean m_5603_(Entity entity) {
        // Refuses TamableAnimals for which m_21830_ is true against the owning Player. The bolt
        // passes through them instead of bursting.
        return super.m_5603_(entity)
                && (!(entity instanceof TamableAnimal tamed)
                || !(this.m_19749_() instanceof Player player) || !tamed.m_21830_(player));
    }

    @Override
    protected void m_6532_(HitResult result) {
        super.m_6532_(result);
        // Only this branch reaches burst; the impact does nothing more when f_46443_ is set.
        if (!this.m_9236_().f_46443_) {
            this.burst();
        }
    }

    private void burst() {
        // The early return once m_213877_() is true keeps a second call from repeating the
        // effects.
        if (!(this.m_9236_() instanceof ServerLevel sl) || this.m_213877_()) {
            return;
        }
        Vec3 c = this.m_20182_();
        Entity owner = this.m_19749_();
        AABB box = this.m_20191_().m_82400_(RADIUS);
        // Keeps living entities other than the owner. With a Player owner, it also drops that
        // player's m_7307_ allies and the tamed animals it owns.
        for (LivingEntity e : sl.m_6443_(LivingEntity.class, box,
                e -> e.m_6084_() && e != owner && (!(owner instanceof Player op)
                        || (!e.m_7307_(op) && !(e instanceof TamableAnimal t && t.m_21830_(op)))))) {
            if (e.m_20238_(c) <= 16.0) {
                // The damage is credited to the owner when it is a LivingEntity and uses a generic
                // source otherwise. It is always DAMAGE, 9.
                e.m_6469_(owner instanceof LivingEntity le ? this.m_269291_().m_269104_(this, le)
                        : this.m_269291_().m_269425_(), DAMAGE);
                // Takes the max, so the value rises to at least m_146891_() + 140 and an already
                // higher value is never lowered.
                e.m_146917_(Math.max(e.m_146888_(), e.m_146891_() + 140));
                // An 80-tick effect at amplifier 2.
                e.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 80, 2));
                e.m_20095_();
            }
        }
        // Freeze still water under air into ice and remove fire in the burst.
        BlockPos center = this.m_20183_();
        // Offsets run −2..2 on x and z and −2..1 on y, giving 5 × 4 × 5 = 100 positions.
        for (BlockPos p : BlockPos.m_121940_(center.m_7918_(-2, -2, -2), center.m_7918_(2, 1, 2))) {
            BlockState st = sl.m_8055_(p);
            // Converts a block only when it is f_49990_, its fluid passes m_76170_, and the block
            // above passes m_60795_.
            if (st.m_60713_(Blocks.f_49990_) && st.m_60819_().m_76170_() && sl.m_8055_(p.m_7494_()).m_60795_()) {
                sl.m_46597_(p, Blocks.f_50449_.m_49966_());
            } else if (st.m_60713_(Blocks.f_50083_)) {
                sl.m_7471_(p, false);
            }
        }
        sl.m_8767_(ParticleTypes.f_175821_, c.f_82479_, c.f_82480_, c.f_82481_, 70, 1.2, 0.8, 1.2, 0.08);
        sl.m_8767_(ParticleTypes.f_123754_, c.f_82479_, c.f_82480_, c.f_82481_, 30, 0.8, 0.6, 0.8, 0.1);
        sl.m_8767_(new BlockParticleOption(ParticleTypes.f_123794_, Blocks.f_50568_.m_49966_()),
                c.f_82479_, c.f_82480_, c.f_82481_, 40, 0.6, 0.6, 0.6, 0.15);
        sl.m_6263_(null, c.f_82479_, c.f_82480_, c.f_82481_, SoundEvents.f_11983_, SoundSource.PLAYERS, 1.2F, 0.6F);
        sl.m_6263_(null, c.f_82479_, c.f_82480_, c.f_82481_, SoundEvents.f_144205_, SoundSource.PLAYERS, 1.2F, 0.8F);
        // Removal comes last so every effect above uses the final position.
        this.m_146870_();
    }

    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        // Uses Forge's spawn packet so clients create the entity with this class's type.
        return NetworkHooks.getEntitySpawningPacket(this);
    }
}
