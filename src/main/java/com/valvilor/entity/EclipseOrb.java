/*
 * A short-lived entity whose whole life is scheduled by its tick age: while age is below PULL,
 * foes within PULL_RADIUS are drawn toward its center and hit every 10 ticks, at exactly PULL
 * implode strikes foes within BLAST_RADIUS once, and from END it is removed. The owner is kept
 * only as a UUID and looked up again on each server tick, so foe selection and the damage source
 * fall back to an Enemy check and another source when the owner is not found. Client copies only
 * draw spiral particles during the pull, and age and owner are saved so a reloaded orb resumes
 * mid-phase.
 */
package com.valvilor.entity;

import com.valvilor.celestium.Holy;
import com.valvilor.item.EclipseGlaiveItem;
import com.valvilor.registry.ModEntities;

import java.util.UUID;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;

import org.jetbrains.annotations.Nullable;

/**
 * A singularity that pulls nearby foes inward for three seconds, then
 * implodes: foes in the blast radius are damaged, slowed, blinded and
 * knocked away.
 */
public class EclipseOrb extends Entity {

    public static final int PULL = 60;     // 3 seconds of pulling
    /**
     * Ages 61 to 77 do nothing on the server, leaving 17 idle ticks after the blast at 60 before
     * removal.
     */
    public static final int END = 78;      // ...then the orb is removed
    /**
     * Each radius is used twice: to grow the search box and again as an exact distance check from
     * the center, because the box reaches past the sphere at its corners.
     */
    public static final double PULL_RADIUS = 9.0D;
    public static final double BLAST_RADIUS = 6.0D;

    @Nullable
    private UUID ownerId;

    public EclipseOrb(EntityType<? extends EclipseOrb> type, Level level) {
        super(type, level);
        this.f_19794_ = true;
    }

    public EclipseOrb(ServerLevel level, Vec3 pos, Player owner) {
        this(ModEntities.ECLIPSE_ORB.get(), level);
        this.m_6034_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
        this.ownerId = owner.m_20148_();
    }

    @Nullable
    private Player owner() {
        // Looked up on every call; null when no UUID is set or m_46003_ finds nothing.
        return this.ownerId == null ? null : this.m_9236_().m_46003_(this.ownerId);
    }

    /** Owner's holy foe test when the owner is loaded, otherwise any living monster. */
    private boolean foe(LivingEntity e, @Nullable Player p) {
        if (p != null)
            return Holy.isFoe(e, p);
        return e.m_6084_() && e instanceof Enemy;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // the orb's own age drives every phase on both sides
        int age = this.f_19797_;
        Vec3 c = this.m_20182_();

        if (this.m_9236_().f_46443_) {
            this.clientFx(age, c);
            return;
        }
        ServerLevel level = (ServerLevel) this.m_9236_();
        Player p = this.owner();

        // The opening sounds play once, when age is exactly 1.
        if (age == 1) {
            level.m_6263_(null, c.f_82479_, c.f_82480_, c.f_82481_,
                    SoundEvents.f_11736_, SoundSource.PLAYERS, 1.4F, 0.5F);
            level.m_6263_(null, c.f_82479_, c.f_82480_, c.f_82481_,
                    SoundEvents.f_11860_, SoundSource.PLAYERS, 0.5F, 1.8F);
        }

        if (age < PULL) {
            // A rising sound at ages 5, 25 and 45, with pitch 0.5 + age/120: about 0.54, 0.71 and
            // 0.875.
            if (age % 20 == 5)
                level.m_6263_(null, c.f_82479_, c.f_82480_, c.f_82481_,
                        SoundEvents.f_12286_, SoundSource.PLAYERS, 0.9F, 0.5F + age / 120.0F);
            // Pull strength grows linearly from 0.06 at age 0 toward 0.16 at PULL; at age 30 it is
            // 0.11.
            double strength = 0.06 + 0.10 * age / PULL;
            for (LivingEntity e : level.m_6443_(LivingEntity.class,
                    this.m_20191_().m_82400_(PULL_RADIUS), (t) -> this.foe(t, p))) {
                // d runs from the foe's mid-height to the center, so the pull aims at the body's
                // middle rather than its feet.
                Vec3 d = c.m_82546_(e.m_20182_().m_82520_(0.0, e.m_20206_() * 0.5, 0.0));
                double dist = d.m_82553_();
                // Skips box-corner foes beyond the radius, and foes nearer than 0.4 so m_82541_ is
                // never applied to a near-zero vector.
                if (dist > PULL_RADIUS || dist < 0.4)
                    continue;
                // Closer foes are pulled harder: the factor runs from 1.4 at the center to 0.4 at
                // the edge; at age 30 and distance 4.5 the pull is 0.11*0.9 = 0.099.
                Vec3 pull = d.m_82541_().m_82490_(strength * (1.4 - dist / PULL_RADIUS));
                // Existing velocity is scaled to 80% before the pull is added, so a running foe's
                // own speed decays each tick.
                e.m_20256_(e.m_20184_().m_82490_(0.8).m_82549_(pull));
                e.f_19864_ = true;
                e.f_19789_ = 0.0F;
                // Ages divisible by 10 below PULL (10 through 50) each deal 1.0 damage.
                if (age % 10 == 0) {
                    // reset invulnerability so the tick damage lands
                    e.f_19802_ = 0;
                    e.m_6469_(p != null ? this.m_269291_().m_269104_(this, p)
                            : this.m_269291_().m_269425_(), 1.0F);
                }
            }
        } else if (age == PULL) {
            // Runs on the single tick where age equals PULL.
            implode(level, p, c);
        } else if (age >= END) {
            this.m_146870_();
        }
    }

    private void implode(ServerLevel level, @Nullable Player p, Vec3 c) {
        for (LivingEntity e : level.m_6443_(LivingEntity.class,
                this.m_20191_().m_82400_(BLAST_RADIUS), (t) -> this.foe(t, p))) {
            // This vector runs from center to foe, the opposite of the pull vector, so it serves
            // as the knockback direction.
            Vec3 d = e.m_20182_().m_82520_(0.0, e.m_20206_() * 0.5, 0.0).m_82546_(c);
            if (d.m_82553_() > BLAST_RADIUS)
                continue;
            e.f_19802_ = 0;
            e.m_6469_(p != null ? this.m_269291_().m_269104_(this, p)
                    : this.m_269291_().m_269425_(), 14.0F);
            // slow, blind and knock away from the center
            e.m_7292_(new MobEffectInstance(
                    MobEffects.f_19597_, 100, 1));
            e.m_7292_(new MobEffectInstance(
                    MobEffects.f_19610_, 50, 0));
            // A foe almost exactly at the center (squared length under 0.0001) gets a straight-up
            // push instead of normalizing a near-zero vector.
            Vec3 push = d.m_82556_() < 1.0E-4 ? new Vec3(0.0, 1.0, 0.0) : d.m_82541_();
            // Only the horizontal parts are scaled by 1.4; vertical speed is a fixed 0.55 wherever
            // the foe sits.
            e.m_20334_(push.f_82479_ * 1.4, 0.55, push.f_82481_ * 1.4);
            e.f_19864_ = true;
        }
        // The blast particles and sounds play even when no foe was in range.
        level.m_8767_(ParticleTypes.f_235902_, c.f_82479_, c.f_82480_, c.f_82481_,
                1, 0.0, 0.0, 0.0, 0.0);
        level.m_8767_(ParticleTypes.f_123789_, c.f_82479_, c.f_82480_, c.f_82481_,
                160, 0.6, 0.6, 0.6, 1.4);
        level.m_8767_(EclipseGlaiveItem.VIOLET, c.f_82479_, c.f_82480_, c.f_82481_,
                120, 2.4, 1.2, 2.4, 0.0);
        level.m_8767_(ParticleTypes.f_123810_, c.f_82479_, c.f_82480_, c.f_82481_,
                50, 0.3, 0.3, 0.3, 0.45);
        level.m_6263_(null, c.f_82479_, c.f_82480_, c.f_82481_,
                SoundEvents.f_215771_, SoundSource.PLAYERS, 1.6F, 0.7F);
        level.m_6263_(null, c.f_82479_, c.f_82480_, c.f_82481_,
                SoundEvents.f_11913_, SoundSource.PLAYERS, 1.0F, 0.6F);
        level.m_6263_(null, c.f_82479_, c.f_82480_, c.f_82481_,
                SoundEvents.f_11738_, SoundSource.PLAYERS, 1.4F, 0.6F);
    }

    private void clientFx(int age, Vec3 c) {
        // Client effects stop at PULL; the blast visuals come from the server calls in implode.
        if (age >= PULL)
            return;
        RandomSource rand = this.f_19796_;
        // sparks around the orb that spiral inward
        for (int i = 0; i < 4; i++) {
            double angle = rand.m_188500_() * Math.PI * 2.0;
            // Sparks start 3 to 8 blocks out in a random direction, up to 1.25 above or below the
            // center.
            double d = 3.0 + rand.m_188500_() * 5.0;
            double y = (rand.m_188500_() - 0.5) * 2.5;
            double x = Math.cos(angle) * d;
            double z = Math.sin(angle) * d;
            // (tx, tz) is the tangent to the angle scaled to 0.12, giving the inner particle its
            // sideways drift.
            double tx = -Math.sin(angle) * 0.12;
            double tz = Math.cos(angle) * 0.12;
            // With four iterations, i = 0 and 3 draw cyan and i = 1 and 2 violet.
            this.m_9236_().m_7106_(i % 3 == 0
                    ? EclipseGlaiveItem.CYAN : EclipseGlaiveItem.VIOLET,
                    c.f_82479_ + x, c.f_82480_ + y, c.f_82481_ + z, 0, 0, 0);
            // sucked inward + slightly tangential (spiral in)
            this.m_9236_().m_7106_(ParticleTypes.f_123760_,
                    c.f_82479_ + x * 0.4, c.f_82480_ + y * 0.4, c.f_82481_ + z * 0.4,
                    -x * 0.25 + tx, -y * 0.25, -z * 0.25 + tz);
        }
        // Every third age adds one particle at the exact center.
        if (age % 3 == 0)
            this.m_9236_().m_7106_(ParticleTypes.f_123789_, c.f_82479_, c.f_82480_, c.f_82481_, 0, 0, 0);
    }

    @Override
    public boolean m_20068_() {
        return true;
    }

    @Override
    public boolean m_6783_(double d) {
        // True only while d is below 128 squared, 16384.
        return d < 128.0 * 128.0;
    }

    @Override
    protected void m_8097_() {
    }

    // === persistence: owner UUID and age ===

    @Override
    protected void m_7378_(CompoundTag tag) {
        // The owner is optional in the tag; an orb saved without one keeps a null owner and uses
        // the Enemy fallback.
        if (tag.m_128403_("Owner"))
            this.ownerId = tag.m_128342_("Owner");
        // Restoring age keeps the phase schedule: an orb saved at age 40 reloads still pulling and
        // implodes 20 ticks later.
        this.f_19797_ = tag.m_128451_("Age");
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        if (this.ownerId != null)
            tag.m_128362_("Owner", this.ownerId);
        tag.m_128405_("Age", this.f_19797_);
    }

    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        // Builds the spawn packet through the Forge hook for this entity type.
        return NetworkHooks.getEntitySpawningPacket(this);
    }
}
