package com.valvilor.registry;

import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;

import org.joml.Vector3f;

/**
 * Green Fire — damage-over-time effect.
 *
 * <p>Burns every 10 ticks (0.5s) for 1 damage. Categorized HARMFUL.
 *
 * <p>The effect removes itself on the first tick the entity is wet or
 * fire-immune, dealing no damage that tick.
 *
 * <p>The amplifier does not change damage, tick rate or particles.
 */
public class GreenFireEffect extends MobEffect {

    private static final DustParticleOptions FLAME =
            new DustParticleOptions(new Vector3f(0.30f, 1.00f, 0.15f), 1.4f);

    public GreenFireEffect() {
        super(MobEffectCategory.HARMFUL, 0x5CE02A);
    }

    /** Tick every 10 server ticks. */
    @Override
    public boolean m_6584_(int duration, int amplifier) {
        // The interval is fixed at 10 ticks whatever the amplifier is.
        return duration % 10 == 0;
    }

    @Override
    public void m_6742_(LivingEntity entity, int amplifier) {
        // Wet or fire-immune entities shed the effect and take no damage.
        if (entity.m_20070_() || entity.m_5825_()) {
            // The effect is removed before any damage is dealt.
            entity.m_21195_(this);
            // Without this return, the tick that removes the effect would still burn once.
            return;
        }
        // The 1.0 damage ignores the amplifier.
        entity.m_6469_(entity.m_269291_().m_269549_(), 1.0F);
        // Eight particles spread over 40% of the body, with speed 0.02. Only a server level spawns
        // them.
        if (entity.m_9236_() instanceof ServerLevel sl) {
            // Phosphorous green dust so it reads "this isn't normal fire."
            sl.m_8767_(FLAME,
                    entity.m_20185_(), entity.m_20186_() + entity.m_20206_() * 0.5, entity.m_20189_(),
                    8, entity.m_20205_() * 0.4, entity.m_20206_() * 0.4, entity.m_20205_() * 0.4, 0.02);
        }
    }
}
