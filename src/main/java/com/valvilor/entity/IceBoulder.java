/*
 * Defines a thrown projectile that detonates on its first impact. It damages and slows every
 * living entity within 2.5 of its box, except the owner and three boss classes, with damage
 * falling off by distance. It then plays burst particles and sounds and removes itself. While
 * flying it leaves trail particles and expires after 200 ticks.
 */
package com.valvilor.entity;

import com.valvilor.registry.ModEntities;

import java.util.List;

import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ThrowableProjectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.HitResult;

/**
 * Heavy ice throw. Gravity arc that detonates on impact: area burst
 * + Slowness III + freezing.
 */
public class IceBoulder extends ThrowableProjectile {

    public IceBoulder(EntityType<? extends IceBoulder> type, Level level) {
        super(type, level);
    }

    public IceBoulder(Level level, LivingEntity thrower) {
        // Used when a LivingEntity throws it; the owner set here is the one m_6532_ skips.
        super(ModEntities.ICE_BOULDER.get(), thrower, level);
    }

    @Override
    protected void m_8097_() {}

    @Override
    protected float m_7139_() {
        return 0.04F;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Trail particles appear every even tick, only when f_46443_ is true.
        if (this.m_9236_().f_46443_ && this.f_19797_ % 2 == 0) {
            this.m_9236_().m_7106_(ParticleTypes.f_175821_,
                    this.m_20185_(), this.m_20186_() + 0.4, this.m_20189_(), 0.0, 0.0, 0.0);
        }
        // Lifetime cap: after 200 ticks it is removed even without a hit.
        if (this.f_19797_ > 200) this.m_146870_();
    }

    @Override
    protected void m_6532_(HitResult result) {
        super.m_6532_(result);
        if (this.m_9236_().f_46443_) return;

        ServerLevel sl = (ServerLevel) this.m_9236_();
        // A missing or non-living owner becomes null. Damage then goes unattributed, and no entity
        // is skipped as the owner.
        LivingEntity owner = this.m_19749_() instanceof LivingEntity l ? l : null;
        // Collects every LivingEntity in the box grown by 2.5 on each side, including the entity
        // struck directly.
        List<LivingEntity> hits = sl.m_45976_(LivingEntity.class, this.m_20191_().m_82400_(2.5));
        for (LivingEntity e : hits) {
            if (e == owner) continue;
            // Ymir, Finir and Nidhoggr are never hurt by a boulder, whoever threw it.
            if (e instanceof Ymir || e instanceof Finir || e instanceof Nidhoggr) continue; // boss faction
            // Damage falls linearly from 11 at distance 0 to 5.5 at distance 4 or more. At 2
            // blocks it is 11 × (1 − 0.5 × 0.5) = 8.25.
            float dmg = 11.0f * (float) (1.0 - Math.min(1.0, e.m_20270_(this) / 4.0) * 0.5);
            if (e.m_6469_(this.m_269291_().m_269390_(this, owner), dmg)) {
                // Amplifier 2 gives level III of f_19597_ for 80 ticks, applied only after a
                // successful hurt.
                e.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 80, 2));
                // Adds 80 ticks to m_146891_, capped at m_146888_() + 80.
                e.m_146917_(Math.min(e.m_146891_() + 80, e.m_146888_() + 80));
            }
        }

        // Detonation VFX.
        sl.m_8767_(new BlockParticleOption(ParticleTypes.f_123794_, Blocks.f_50568_.m_49966_()),
                this.m_20185_(), this.m_20186_() + 0.5, this.m_20189_(), 60, 0.8, 0.6, 0.8, 0.2);
        sl.m_8767_(ParticleTypes.f_175821_,
                this.m_20185_(), this.m_20186_() + 0.5, this.m_20189_(), 30, 1.2, 0.6, 1.2, 0.05);
        sl.m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                SoundEvents.f_11983_, SoundSource.HOSTILE, 2.0F, 0.5F);
        sl.m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                SoundEvents.f_11913_, SoundSource.HOSTILE, 0.8F, 1.4F);

        // Removed after a single detonation.
        this.m_146870_();
    }
}
