/*
 * Entity that warns and then lands a single area strike. Clients show rising motes until DELAY.
 * The server plays a sound on the first tick, damages, marks and pushes everything in range at
 * DELAY, then removes the entity at LIFE. Owned smites hit only the owner's foes and credit the
 * damage to the owner; unowned ones hit every living thing with a generic source.
 */
package com.valvilor.celestium;

import com.valvilor.registry.ModEntities;

import java.util.UUID;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

/**
 * A warn-then-strike smite: light motes rise for {@link #DELAY} ticks, then the light falls
 * on everything within the radius. The unholy take double damage and burn.
 */
public class HolySmite extends Entity {

    public static final int DELAY = 10;   // warning, ticks
    /**
     * Tick at which the entity removes itself, 16 ticks after the strike.
     */
    public static final int LIFE = 26;

    private float damage = 12f;
    private double radius = 3D;
    @Nullable private UUID ownerId;

    public HolySmite(EntityType<? extends HolySmite> type, Level level) {
        super(type, level);
        this.f_19811_ = true;
    }

    public HolySmite(Level level, Vec3 at, @Nullable Player owner, float damage, double radius) {
        this(ModEntities.HOLY_SMITE.get(), level);
        m_146884_(at);
        this.damage = damage;
        this.radius = radius;
        // Only the UUID is kept; the player is looked up again at strike time, so an owner absent
        // from the level counts as no owner.
        this.ownerId = owner == null ? null : owner.m_20148_();
    }

    @Override protected void m_8097_() {}

    @Override public boolean m_6783_(double distance) { return true; }

    @Override
    public void m_8119_() {
        super.m_8119_();

        // The client only spawns warning motes, scattered up to one block either way horizontally,
        // and returns; everything after runs on the server.
        if (m_9236_().f_46443_) {
            if (f_19797_ < DELAY) {
                m_9236_().m_7106_(ParticleTypes.f_123810_, m_20185_() + (f_19796_.m_188500_() - 0.5) * 2,
                        m_20186_() + 0.2, m_20189_() + (f_19796_.m_188500_() - 0.5) * 2, 0, 0.05, 0);
            }
            return;
        }

        ServerLevel sl = (ServerLevel) m_9236_();
        if (f_19797_ == 1) {
            sl.m_5594_(null, m_20183_(), SoundEvents.f_11736_, SoundSource.PLAYERS, 2.0f, 1.6f);
        }
        // The strike happens on exactly this one tick.
        if (f_19797_ == DELAY) {
            Player owner = ownerId == null ? null : sl.m_46003_(ownerId);
            for (LivingEntity entity : sl.m_45976_(LivingEntity.class,
                    new AABB(m_20183_()).m_82377_(radius, 3, radius))) {
                // The box is square, so its corners are cut by a squared-distance test with 4 of
                // slack: radius 3 allows up to 13, about 3.6 blocks.
                if (entity.m_20280_(this) > radius * radius + 4) continue;
                // Without an owner nothing is filtered, so players are struck too.
                if (owner != null && !Holy.isFoe(entity, owner)) continue;
                // Example: the default 12 becomes 24 against the unholy.
                float dealt = Holy.isUnholy(entity) ? damage * 2f : damage;
                boolean hit = owner != null
                        ? entity.m_6469_(m_269291_().m_269104_(this, owner), dealt)
                        : entity.m_6469_(m_269291_().m_269425_(), dealt);
                // Fire, the effect and the push apply only if the damage call reports a hit.
                if (hit) {
                    if (Holy.isUnholy(entity)) entity.m_20254_(4);
                    entity.m_7292_(new MobEffectInstance(MobEffects.f_19619_, 100, 0));
                    // Horizontal direction away from the centre; an entity exactly at the centre
                    // gives a zero vector and is only lifted.
                    Vec3 away = entity.m_20182_().m_82546_(m_20182_()).m_82542_(1, 0, 1).m_82541_();
                    entity.m_5997_(away.f_82479_ * 0.8, 0.45, away.f_82481_ * 0.8);
                    entity.f_19864_ = true;
                }
            }
            sl.m_8767_(ParticleTypes.f_123747_, m_20185_(), m_20186_() + 0.5, m_20189_(), 1, 0, 0, 0, 0);
            Holy.burst(sl, m_20182_().m_82520_(0, 0.5, 0), 60, 1.2);
            Holy.ring(sl, m_20182_(), radius, 40);
            sl.m_5594_(null, m_20183_(), SoundEvents.f_12089_, SoundSource.PLAYERS, 2.0f, 1.4f);
            sl.m_5594_(null, m_20183_(), SoundEvents.f_276532_, SoundSource.PLAYERS, 2.0f, 0.6f);
        }
        if (f_19797_ >= LIFE) m_146870_();
    }

    /**
     * Loading from save discards the smite at once, so owner, damage and radius are never written.
     */
    @Override protected void m_7378_(CompoundTag tag) { m_146870_(); }
    @Override protected void m_7380_(CompoundTag tag) {}
}
