package com.valvilor.registry;

import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;

import org.joml.Vector3f;

/**
 * Bleeding: periodic damage whose tick interval shortens with each
 * amplifier level.
 *
 * <ul>
 *   <li>Base tick interval: 30 ticks (1.5 s)</li>
 *   <li>Tick interval per level: base − (amp × 8), floored at 10 ticks (0.5 s)</li>
 *   <li>Damage per tick: 1 (half-heart).</li>
 * </ul>
 */
public class BleedingEffect extends MobEffect {

    /**
     * One shared dark-red dust option of scale 1.0, reused by every bleeding tick.
     */
    private static final DustParticleOptions BLOOD =
            new DustParticleOptions(new Vector3f(0.6f, 0.05f, 0.08f), 1.0f);

    public BleedingEffect() {
        super(MobEffectCategory.HARMFUL, 0x8A1018);
    }

    /**
     * Fire every {@code base - (amp × 8)} ticks, minimum 10. At amp 0
     * this is 30 ticks (1.5 s).
     */
    @Override
    public boolean m_6584_(int duration, int amplifier) {
        // Amp 0 gives 30 ticks, amp 1 gives 22, amp 2 gives 14, and amp 3 or more floors at 10.
        // The divisor is never below 10.
        int every = Math.max(10, 30 - amplifier * 8);
        return duration % every == 0;
    }

    @Override
    public void m_6742_(LivingEntity entity, int amplifier) {
        // Damage stays at 1.0 at every amplifier. Only the interval shortens.
        entity.m_6469_(entity.m_269291_().m_269425_(), 1.0f);
        // Particles are sent only from a server level. Elsewhere the tick still deals damage.
        if (entity.m_9236_() instanceof ServerLevel sl) {
            // Six motionless particles at mid-body, spread over 30% of width and height.
            sl.m_8767_(BLOOD,
                    entity.m_20185_(), entity.m_20186_() + entity.m_20206_() * 0.5, entity.m_20189_(),
                    6, entity.m_20205_() * 0.3, entity.m_20206_() * 0.3, entity.m_20205_() * 0.3, 0.0);
        }
    }
}
