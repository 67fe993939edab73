/*
 * Runs a summoned wolf whose type decides between two kinds: the SKOLL type burns what it bites
 * and takes no fire damage, while the other type slows, weakens and freezes its targets. A
 * server-side countdown in life, stored in the entity's saved data, removes the wolf through
 * vanish() when it reaches zero or when the owner is missing, dead or in another level. That same
 * method also ends the death sequence in m_6153_. The AI goals hunt enemies near the owner and
 * defend the owner, and a set of overrides shuts off feeding, breeding and hurting the owner.
 * Animation comes from two GeckoLib controllers: one picks looping movement clips each frame, and
 * the other only plays the bite and howl clips that announce() and m_7327_ trigger by name.
 */
package com.valvilor.entity;

import com.valvilor.registry.ModEntities;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.FollowOwnerGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.goal.target.OwnerHurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.OwnerHurtTargetGoal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * A summoned spirit wolf that fights for its owner for a limited time and then
 * vanishes. The Skoll variant is fire-immune and sets its targets on fire; the
 * other kind slows, weakens and freezes what it bites.
 *
 * <p>Spirit wolves cannot be hurt by their owner, ignore Creepers, and cannot
 * be fed or bred.</p>
 */
public class SpiritWolf extends TamableAnimal implements GeoEntity {

    /** Ticks (seconds x 20) a spirit wolf stays before it dissolves — roughly 90s. */
    public static final int LIFETIME = 1800;

    /**
     * The looping clips are chosen by the "main" controller; DEATH plays once and holds its last
     * frame so the body stays posed while dying.
     */
    private static final RawAnimation IDLE = RawAnimation.begin().thenLoop("animation.fenrir.idle");
    private static final RawAnimation WALK = RawAnimation.begin().thenLoop("animation.fenrir.walk");
    private static final RawAnimation RUN = RawAnimation.begin().thenLoop("animation.fenrir.run");
    private static final RawAnimation DEATH = RawAnimation.begin().thenPlayAndHold("animation.fenrir.death");

    /**
     * These play once and are fired only by name through triggerAnim on the "action" controller;
     * the names "bite" and "howl" must match the triggerableAnim keys in registerControllers.
     */
    private static final RawAnimation BITE = RawAnimation.begin().thenPlay("animation.fenrir.bite");
    private static final RawAnimation HOWL = RawAnimation.begin().thenPlay("animation.fenrir.howl");

    /**
     * Per-instance GeckoLib animation state, handed out through getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);
    /** Counts down; at 0 the wolf dissolves into a burst of particles. */
    private int life = LIFETIME;

    public SpiritWolf(EntityType<? extends SpiritWolf> type, Level level) {
        super(type, level);
        // drops no experience
        this.f_21364_ = 0;
        this.m_274367_(1.0F);
    }

    /**
     * Starts from the TamableAnimal base builder and overrides five attributes; 40 health is
     * twenty hearts.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return TamableAnimal.m_21552_()
                .m_22268_(Attributes.f_22276_, 40.0)            // health
                .m_22268_(Attributes.f_22284_, 4.0)             // armor
                .m_22268_(Attributes.f_22281_, 7.0)             // attack damage
                .m_22268_(Attributes.f_22279_, 0.36)            // fast
                .m_22268_(Attributes.f_22277_, 32.0);           // follow range
    }

    /**
     * One class serves more than one entity type, so the variant is read from the runtime type and
     * not from a stored field.
     */
    public boolean isSkoll() { return this.m_6095_() == ModEntities.SKOLL.get(); }

    public int life() { return life; }

    /**
     * Movement goals go on f_21345_ and target goals on f_21346_; a lower number wins when goals
     * compete, so floating comes before attacking, which comes before following the owner.
     */
    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(1, new FloatGoal(this));
        // The true flag keeps chasing the target even when it is out of sight; 1.3 is the speed
        // multiplier while closing in.
        this.f_21345_.m_25352_(3, new MeleeAttackGoal(this, 1.3, true));
        this.f_21345_.m_25352_(5, new FollowOwnerGoal(this, 1.2, 8.0F, 3.0F, false));
        this.f_21345_.m_25352_(8, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(9, new RandomLookAroundGoal(this));

        // Defending the owner ranks above retaliating for itself, and both rank above hunting.
        this.f_21346_.m_25352_(1, new OwnerHurtByTargetGoal(this));
        this.f_21346_.m_25352_(2, new OwnerHurtTargetGoal(this));
        // m_26044_ is applied to the HurtByTargetGoal before it is added.
        this.f_21346_.m_25352_(3, new HurtByTargetGoal(this).m_26044_());
        // Hunts hostile mobs (except Creepers) within 16 blocks of the owner.
        this.f_21346_.m_25352_(4, new NearestAttackableTargetGoal<>(this, Mob.class, 10, true, false,
                e -> e instanceof Enemy && !(e instanceof Creeper)
                        && this.m_269323_() != null
                        && e.m_20280_(this.m_269323_()) < 256.0));
    }

    // ─────────────────────────────────────────────────────────────────────────
    // Tick — ambient sparkle + lifetime
    // ─────────────────────────────────────────────────────────────────────────

    @Override
    public void m_8107_() {
        super.m_8107_();
        // The client side only spawns ambient particles and returns, so the lifetime countdown and
        // vanish checks run on the server alone.
        if (this.m_9236_().f_46443_) {
            // Roughly every other tick, since nextInt(2) is 0 half the time; the particle type
            // depends on the variant.
            if (this.f_19796_.m_188503_(2) == 0) {
                this.m_9236_().m_7106_(isSkoll() ? ParticleTypes.f_123744_ : ParticleTypes.f_175821_,
                        m_20208_(0.6), m_20186_() + this.f_19796_.m_188500_() * 1.2,
                        m_20262_(0.6), 0.0, 0.02, 0.0);
            }
            // A second, sparser layer at a one-in-six chance per tick.
            if (this.f_19796_.m_188503_(6) == 0) {
                this.m_9236_().m_7106_(isSkoll() ? ParticleTypes.f_175828_ : ParticleTypes.f_123810_,
                        m_20208_(0.8), m_20186_() + 0.4 + this.f_19796_.m_188500_(),
                        m_20262_(0.8), 0.0, 0.01, 0.0);
            }
            return;
        }
        // Lifetime runs out, or the owner is gone, dead or in another level: vanish.
        LivingEntity owner = this.m_269323_();
        // The pre-decrement means a wolf loaded with life 1 vanishes on its first tick. The
        // conditions are joined by ||, so once life runs out the owner checks are skipped and the
        // wolf vanishes anyway.
        if (--life <= 0 || owner == null || !owner.m_6084_() || owner.m_9236_() != this.m_9236_()) {
            vanish();
        }
    }

    /** Dissolves in a burst of particles and despawns. */
    public void vanish() {
        // Particles and sound are only sent from a ServerLevel, but the entity is removed on
        // either side.
        if (this.m_9236_() instanceof ServerLevel sl) {
            sl.m_8767_(isSkoll() ? ParticleTypes.f_123744_ : ParticleTypes.f_175821_,
                    m_20185_(), m_20186_() + 0.6, m_20189_(), 40, 0.5, 0.5, 0.5, 0.05);
            sl.m_8767_(ParticleTypes.f_123810_, m_20185_(), m_20186_() + 0.6, m_20189_(), 16, 0.4, 0.4, 0.4, 0.05);
            this.m_5496_(SoundEvents.f_12052_, 1.0F, isSkoll() ? 1.2F : 0.8F);
        }
        // Removal comes last so the effects above are placed at the wolf's final position.
        this.m_146870_();
    }

    /** Plays the howl animation and sound. */
    public void announce() {
        // The "howl" key must match the triggerable animation registered on the "action"
        // controller.
        this.triggerAnim("action", "howl");
        this.m_5496_(SoundEvents.f_12620_, 2.0F, isSkoll() ? 1.1F : 0.85F); // WOLF_HOWL
    }

    @Override
    public boolean m_7327_(Entity target) {
        // The super call runs first so its result can decide the on-hit effects; the bite
        // animation and growl play even when the attack misses.
        boolean hit = super.m_7327_(target);
        this.triggerAnim("action", "bite");
        this.m_5496_(SoundEvents.f_12619_, 1.0F, isSkoll() ? 1.1F : 0.85F); // WOLF_GROWL
        // Effects only apply when the hit landed and the target is a LivingEntity.
        if (hit && target instanceof LivingEntity living) {
            if (isSkoll()) {
                living.m_20254_(4);                                     // set on fire
            } else {
                // Duration 60 ticks is three seconds; amplifier 1 gives Slowness II and amplifier
                // 0 gives Weakness I.
                living.m_147207_(new MobEffectInstance(MobEffects.f_19597_, 60, 1), this); // SLOWNESS
                living.m_147207_(new MobEffectInstance(MobEffects.f_19613_, 60, 0), this); // WEAKNESS
                // Adds 40 to the target's m_146891_ count, capped at m_146888_ plus 60. For
                // example, a current 100 with a threshold of 140 gives min(140, 200) = 140.
                living.m_146917_(Math.min(living.m_146891_() + 40, living.m_146888_() + 60));
            }
        }
        return hit;
    }

    // ─────────────────────────────────────────────────────────────────────────
    // Combat rules: immune to its owner, ignores Creepers, cannot be fed or bred
    // ─────────────────────────────────────────────────────────────────────────

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // The null check matters: without it, damage with no causing entity would match an
        // ownerless wolf (null == null) and be ignored.
        if (source.m_7639_() != null && source.m_7639_() == this.m_269323_()) return false;
        // Returning false rejects the damage before the base class handles it.
        if (isSkoll() && source.m_269533_(DamageTypeTags.f_268745_)) return false; // Skoll ignores fire
        return super.m_6469_(source, amount);
    }

    @Override
    public boolean m_7757_(LivingEntity target, LivingEntity owner) {
        // Decides whether the owner-defence goals may pick this target. Other spirit wolves and
        // Creepers are never targeted.
        if (target instanceof SpiritWolf || target instanceof Creeper) return false;
        // Tamed animals with the same owner are spared.
        if (target instanceof TamableAnimal t && t.m_21824_() && t.m_269323_() == owner) return false;
        // A player target is skipped when the owning player's m_7099_ check fails for that player.
        if (target instanceof Player tp && owner instanceof Player op && !op.m_7099_(tp)) return false;
        return true;
    }

    /**
     * Adds fire immunity for the Skoll variant on top of whatever the base class reports.
     */
    @Override public boolean m_5825_() { return isSkoll() || super.m_5825_(); } // Skoll is immune to fire
    @Override public boolean m_142079_() { return false; }
    @Override protected boolean m_6125_() { return false; }
    @Override public boolean m_6898_(ItemStack stack) { return false; }                   // accepts no food
    @Override public boolean m_142535_(float distance, float multiplier, DamageSource source) { return false; }
    @Override public boolean m_6785_(double distance) { return false; }
    @Override protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) {}
    /**
     * Breeding and feeding are closed off: no offspring is produced and no animal counts as a
     * mate.
     */
    @Override public @Nullable AgeableMob m_142606_(ServerLevel level, AgeableMob partner) { return null; }
    @Override public boolean m_7848_(Animal other) { return false; }

    // ─────────────────────────────────────────────────────────────────────────
    // Persistence
    // ─────────────────────────────────────────────────────────────────────────

    @Override
    public void m_7380_(CompoundTag tag) {
        // The remaining lifetime is saved under "SpiritLife" next to the base data, so a reloaded
        // wolf keeps its countdown.
        super.m_7380_(tag);
        tag.m_128405_("SpiritLife", life);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // Older saves without the key keep the field's initial LIFETIME.
        if (tag.m_128441_("SpiritLife")) life = tag.m_128451_("SpiritLife");
    }

    /**
     * Death handling only counts the f_20919_ frames and hands removal to vanish(), so a dead wolf
     * leaves the same particle burst as an expired one.
     */
    @Override protected void m_6153_() {
        f_20919_++;
        // After 30 counts, vanish() runs only while both m_5776_ and m_213877_ return false.
        if (f_20919_ >= 30 && !m_9236_().m_5776_() && !m_213877_()) vanish();
    }

    // ─────────────────────────────────────────────────────────────────────────
    // Sounds — wolf calls with a supernatural pitch
    // ─────────────────────────────────────────────────────────────────────────

    @Override
    protected SoundEvent m_7515_() { return m_5912_() ? SoundEvents.f_12619_ : SoundEvents.f_12622_; } // growl / ambient
    @Override
    protected SoundEvent m_7975_(DamageSource source) { return SoundEvents.f_12621_; } // hurt
    @Override
    protected SoundEvent m_5592_() { return SoundEvents.f_12625_; }                    // death

    /**
     * The base pitch is 1.05 or 0.85, plus a random offset in the range ±0.04; a random 0.75 gives
     * (0.75 - 0.5) * 0.08 = +0.02.
     */
    @Override public float m_6100_() { return (isSkoll() ? 1.05F : 0.85F) + (f_19796_.m_188501_() - 0.5F) * 0.08F; }

    // ─────────────────────────────────────────────────────────────────────────
    // GeckoLib — locomotion animations (bite/howl are triggerable layers)
    // ─────────────────────────────────────────────────────────────────────────

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // 4 is the transition length in ticks. The checks run in order, so death overrides
        // movement and movement overrides idle.
        controllers.add(new AnimationController<>(this, "main", 4, state -> {
            if (this.m_21224_()) return state.setAndContinue(DEATH);
            // RUN is chosen when m_5912_ is true or the m_165925_ value of the velocity exceeds
            // 0.02; otherwise a moving wolf walks.
            if (state.isMoving()) return state.setAndContinue(m_5912_() || m_20184_().m_165925_() > 0.02
                    ? RUN : WALK);
            return state.setAndContinue(IDLE);
        }));
        // This controller's own state always returns STOP, so it only shows clips fired through
        // triggerAnim.
        controllers.add(new AnimationController<>(this, "action", 2, state -> PlayState.STOP)
                .triggerableAnim("bite", BITE)
                .triggerableAnim("howl", HOWL));
    }

    /**
     * GeckoLib reads animation state from here; each instance returns its own cache.
     */
    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return geoCache;
    }
}
