/*
 * Defines a stationary entity that waits out a warmup, erupts, hurts whatever stands on it during
 * one tick, and then despawns. m_8119_ counts the warmup down and then advances the synced age
 * from -1. At age 0 it plays sound and particles. During ages 1 to 4, the first tick that finds
 * living entities in its slightly widened box hits them all. At LIFE it removes itself. The owner
 * is held both as an entity and as a UUID; only the UUID is saved, and getOwner restores the
 * entity on demand.
 */
package com.valvilor.entity;

import com.valvilor.registry.ModEntities;

import java.util.UUID;

import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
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
import net.minecraft.world.level.block.Blocks;

import org.jetbrains.annotations.Nullable;

public class IceSpike extends Entity {

    private static final EntityDataAccessor<Integer> DATA_AGE =
            SynchedEntityData.m_135353_(IceSpike.class, EntityDataSerializers.f_135028_);
    /**
     * Age at which the spike removes itself. Since age starts at -1, that is the 25th active tick
     * after warmup ends.
     */
    public static final int LIFE = 24;
    /**
     * Ticks to wait before activating; a value of 1 or less means the spike activates on its first
     * tick.
     */
    private int warmup;
    /**
     * Default 10.0, used by instances built through the type-only constructor.
     */
    private float damage = 10.0F;

    @Nullable private LivingEntity owner;
    @Nullable private UUID ownerId;
    /**
     * Set once any entity is processed in the damage window. It blocks strikes on later ticks and
     * is saved.
     */
    private boolean struck;

    public IceSpike(EntityType<? extends IceSpike> type, Level level) {
        super(type, level);
    }

    public IceSpike(Level level, double x, double y, double z, float yaw,
                    int warmup, float damage, LivingEntity owner) {
        this(ModEntities.ICE_SPIKE.get(), level);
        this.warmup = warmup;
        this.damage = damage;
        this.owner = owner;
        // owner must be non-null here, since its UUID is read at once.
        this.ownerId = owner.m_20148_();
        this.m_146922_(yaw);
        this.m_6034_(x, y, z);
    }

    @Override
    protected void m_8097_() {
        // -1 so that the first active tick yields age 0.
        this.f_19804_.m_135372_(DATA_AGE, -1);
    }

    public int age() { return this.f_19804_.m_135370_(DATA_AGE); }

    @Nullable
    public LivingEntity getOwner() {
        // Resolves the owner after a reload, when only ownerId was restored. The owner stays null
        // outside a ServerLevel or when the UUID matches no LivingEntity.
        if (this.owner == null && this.ownerId != null && this.m_9236_() instanceof ServerLevel sl
                && sl.m_8791_(this.ownerId) instanceof LivingEntity living) {
            this.owner = living;
        }
        return this.owner;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (this.m_9236_().f_46443_) return;
        // Still decrements after activation, so warmup keeps falling below zero. Warmup 3 waits
        // two ticks and activates on the third.
        if (--this.warmup > 0) return;

        int age = this.age() + 1;
        this.f_19804_.m_135381_(DATA_AGE, age);

        // Eruption tick: one sound plus 14 block particles at the spike.
        if (age == 0) {
            this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                    SoundEvents.f_11983_, SoundSource.HOSTILE, 1.0F,
                    0.6F + this.f_19796_.m_188501_() * 0.3F);
            ((ServerLevel) this.m_9236_()).m_8767_(
                    new BlockParticleOption(ParticleTypes.f_123794_, Blocks.f_50354_.m_49966_()),
                    this.m_20185_(), this.m_20186_() + 0.3, this.m_20189_(), 14, 0.4, 0.3, 0.4, 0.1);
        }

        // Ages 1 to 4 form a four-tick strike window; the box grows by 0.3 horizontally only.
        if (age >= 1 && age <= 4 && !this.struck) {
            LivingEntity own = this.getOwner();
            for (LivingEntity e : this.m_9236_().m_45976_(LivingEntity.class,
                    this.m_20191_().m_82377_(0.3, 0.0, 0.3))) {
                // Skips the owner and entities that are not m_6084_.
                if (e == own || !e.m_6084_()) continue;
                // The three boss classes are spared unless the owner is a Player.
                if (!(own instanceof Player) && (e instanceof Ymir || e instanceof Finir || e instanceof Nidhoggr)) continue;
                // Skips entities for which m_7307_ with the owner is true; without an owner this
                // check does not apply.
                if (own != null && e.m_7307_(own)) continue;
                // Without an owner, m_269425_ supplies an uncredited source instead.
                boolean hurt = own != null
                        ? e.m_6469_(this.m_269291_().m_269104_(this, own), this.damage)
                        : e.m_6469_(this.m_269291_().m_269425_(), this.damage);
                if (hurt) {
                    e.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 60, 1));
                    e.m_146917_(Math.min(e.m_146891_() + 60, e.m_146888_() + 60));
                    // A hit entity is pushed upward by 0.45, along with 60 ticks of f_19597_ at
                    // amplifier 1 and 60 freeze ticks capped like the boulder's.
                    e.m_5997_(0.0, 0.45, 0.0);
                    e.f_19864_ = true;
                }
                // Set inside the loop, so every entity found on this tick is still processed; only
                // later ticks are blocked.
                this.struck = true;
            }
        }

        if (age >= LIFE) this.m_146870_();
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        // Reads the same keys m_7380_ writes. The owner entity itself is not stored; getOwner
        // rebuilds it from ownerId.
        this.warmup = tag.m_128451_("Warmup");
        this.damage = tag.m_128457_("Damage");
        if (tag.m_128403_("Owner")) this.ownerId = tag.m_128342_("Owner");
        // Age is applied only when present; otherwise it stays at -1 from m_8097_.
        if (tag.m_128441_("Age")) this.f_19804_.m_135381_(DATA_AGE, tag.m_128451_("Age"));
        this.struck = tag.m_128471_("Struck");
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        tag.m_128405_("Warmup", this.warmup);
        tag.m_128350_("Damage", this.damage);
        if (this.ownerId != null) tag.m_128362_("Owner", this.ownerId);
        tag.m_128405_("Age", this.age());
        tag.m_128379_("Struck", this.struck);
    }
}
