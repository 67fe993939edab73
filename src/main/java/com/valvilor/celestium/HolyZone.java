/*
 * Stationary entity that consecrates a circle for LIFE ticks and acts only on the server. It draws
 * a gold ring every 5 ticks and white motes every 10. Once a second it applies its effects to
 * living things inside the circle: any player gains Regeneration, while the owner's foes are
 * slowed and hurt, harder if unholy, with the damage credited to the owner.
 */
package com.valvilor.celestium;

import com.valvilor.registry.ModEntities;

import java.util.UUID;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

import org.jetbrains.annotations.Nullable;

/**
 * A consecrated circle that lasts {@link #LIFE} ticks.
 *
 * <ul>
 *   <li>Players inside gain Regeneration.</li>
 *   <li>The owner's foes inside are slowed and hurt a little.</li>
 *   <li>Unholy foes take more damage and are set alight.</li>
 * </ul>
 */
public class HolyZone extends Entity {

    public static final double RADIUS = 4.5D;
    private static final int LIFE = 200;   // 10s

    @Nullable private UUID ownerId;

    public HolyZone(EntityType<? extends HolyZone> type, Level level) {
        super(type, level);
    }

    /**
     * The owner must be non-null here; only their UUID is kept, and it is resolved again on each
     * pulse.
     */
    public HolyZone(Level level, double x, double y, double z, Player owner) {
        this(ModEntities.HOLY_ZONE.get(), level);
        m_6034_(x, y, z);
        this.ownerId = owner.m_20148_();
    }

    @Override protected void m_8097_() {}

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (!(m_9236_() instanceof ServerLevel sl)) return;

        if (f_19797_ % 5 == 0) Holy.ring(sl, m_20182_(), RADIUS, 32);
        if (f_19797_ % 10 == 0) {
            sl.m_8767_(ParticleTypes.f_123810_, m_20185_(), m_20186_() + 0.3, m_20189_(), 6,
                    RADIUS * 0.5, 0.1, RADIUS * 0.5, 0.02);
        }

        if (f_19797_ % 20 == 0) {
            Player owner = ownerId == null ? null : sl.m_46003_(ownerId);
            for (LivingEntity entity : sl.m_45976_(LivingEntity.class,
                    new AABB(m_20183_()).m_82377_(RADIUS, 2, RADIUS))) {
                // Distance uses the entity's own Y, so only horizontal spread counts: within 4.5
                // blocks means a squared distance of up to 20.25.
                if (entity.m_20275_(m_20185_(), entity.m_20186_(), m_20189_()) > RADIUS * RADIUS) continue;

                // Any player, owner or not, gets the 50-tick effect, which outlasts the 20-tick
                // pulse so it stays continuous.
                if (entity instanceof Player) {
                    entity.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 50, 1, true, true));
                } else if (owner != null && Holy.isFoe(entity, owner)) {
                    entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 40, 1));
                    if (Holy.isUnholy(entity)) {
                        // Unholy foes take 3 and are set alight; other foes take 1.
                        entity.m_6469_(m_269291_().m_269104_(this, owner), 3f);
                        entity.m_20254_(2);
                    } else {
                        entity.m_6469_(m_269291_().m_269104_(this, owner), 1f);
                    }
                }
            }
        }

        if (f_19797_ >= LIFE) m_146870_();
    }

    /**
     * Loading from save discards the zone, so the owner is never persisted.
     */
    @Override protected void m_7378_(CompoundTag tag) { m_146870_(); }
    @Override protected void m_7380_(CompoundTag tag) {}
}
