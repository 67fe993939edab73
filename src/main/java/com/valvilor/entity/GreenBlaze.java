/*
 * Defines a Monster with GeckoLib animations whose combat is run by the nested ToxicAttackGoal.
 * Within range the goal charges for 60 ticks and then calls shootGreenFireball three times, 6
 * ticks apart; closer than 2 blocks it calls m_7327_ every 20 ticks, which adds a 100-tick effect
 * on a hit. The synced DATA_CHARGED flag ties these together: the goal sets it, m_8107_ reads it
 * to spawn extra dust, and the main animation controller reads it to choose CHARGE or IDLE.
 * Separately, m_8024_ lifts the mob when its target sits higher than an offset that is re-rolled
 * every 100 ticks.
 */
package com.valvilor.entity;

import java.util.EnumSet;

import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MoveTowardsRestrictionGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Green Blaze — a lesser Blaze.
 *
 * Ranged attack: it winds up (60t charge), then sprays THREE green fireballs
 * in a row with short gaps.
 *
 * Melee: if it ends up next to the player anyway, it strikes every 20t and
 * poisons.
 */
public class GreenBlaze extends Monster implements GeoEntity {

    /**
     * IDLE and CHARGE loop, DEATH plays once and holds its last frame, and SHOOT plays once. The
     * main controller picks among the first three; SHOOT is reached only through triggerAnim.
     */
    private static final RawAnimation IDLE   = RawAnimation.begin().thenLoop("animation.miasmor.idle");
    private static final RawAnimation CHARGE = RawAnimation.begin().thenLoop("animation.miasmor.charge");
    private static final RawAnimation DEATH  = RawAnimation.begin().thenPlayAndHold("animation.miasmor.death");
    private static final RawAnimation SHOOT  = RawAnimation.begin().thenPlay("animation.miasmor.shoot");

    /**
     * Built from this instance and handed back by getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);

    /**
     * Synced boolean that only setCharged writes, and only from ToxicAttackGoal. It is defined in
     * m_8097_, which must happen before isCharged is read.
     */
    private static final EntityDataAccessor<Boolean> DATA_CHARGED =
            SynchedEntityData.m_135353_(GreenBlaze.class, EntityDataSerializers.f_135035_);

    /**
     * Same colour as the GreenFireball trail dust, but at size 1.2 instead of 1.0.
     */
    private static final DustParticleOptions TOXIC_DUST =
            new DustParticleOptions(new Vector3f(0.45f, 1.0f, 0.2f), 1.2f);

    /**
     * How much higher the target must be than this mob before m_8024_ pushes it up. It starts at
     * 0.5 and is re-rolled every 100 calls.
     */
    private float allowedHeightOffset = 0.5f;
    /**
     * Counts down once per m_8024_ call. It starts at 0, so the first call takes it to -1 and
     * re-rolls the offset at once.
     */
    private int nextHeightOffsetChangeTick;

    public GreenBlaze(EntityType<? extends GreenBlaze> type, Level level) {
        super(type, level);
        // Path costs: WATER at -1, LAVA at 8, and both fire types at 0.
        this.m_21441_(BlockPathTypes.WATER, -1.0F);
        this.m_21441_(BlockPathTypes.LAVA, 8.0F);
        this.m_21441_(BlockPathTypes.DANGER_FIRE, 0.0F);
        this.m_21441_(BlockPathTypes.DAMAGE_FIRE, 0.0F);
        this.f_21364_ = 10;
    }

    /**
     * Builds on Monster.m_33035_ and overrides four attributes. The f_22277_ value of 40.0 is what
     * ToxicAttackGoal.followDistance reads, so it sets the ranged reach.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 24.0)
                .m_22268_(Attributes.f_22281_, 5.0)
                .m_22268_(Attributes.f_22279_, 0.23)
                .m_22268_(Attributes.f_22277_, 40.0);
    }

    @Override
    protected void m_8099_() {
        // Priority 4 places ToxicAttackGoal ahead of the restriction, strolling and looking goals
        // numbered 5 to 8.
        this.f_21345_.m_25352_(4, new ToxicAttackGoal(this));
        this.f_21345_.m_25352_(5, new MoveTowardsRestrictionGoal(this, 1.0));
        this.f_21345_.m_25352_(7, new WaterAvoidingRandomStrollGoal(this, 1.0, 0.0f));
        this.f_21345_.m_25352_(8, new LookAtPlayerGoal(this, Player.class, 8.0f));
        this.f_21345_.m_25352_(8, new RandomLookAroundGoal(this));
        // HurtByTargetGoal, with m_26044_ applied, comes at 1, and picking the nearest Player
        // comes at 2. ToxicAttackGoal acts on whichever target these set.
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this).m_26044_());
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Starts uncharged, so a new mob shows IDLE and spawns no charge particles.
        this.f_19804_.m_135372_(DATA_CHARGED, false);
    }

    /**
     * Read by m_8107_ for particles and by the main animation controller.
     */
    public boolean isCharged() { return this.f_19804_.m_135370_(DATA_CHARGED); }

    private void setCharged(boolean charged) {
        this.f_19804_.m_135381_(DATA_CHARGED, charged);
    }

    @Override
    public void m_8107_() {
        // Damps falling: while not m_20096_, a negative f_82480_ is scaled by 0.6 each tick, so
        // -0.5 becomes -0.3. This happens before super runs.
        if (!this.m_20096_() && this.m_20184_().f_82480_ < 0.0) {
            this.m_20256_(this.m_20184_().m_82542_(1.0, 0.6, 1.0));
        }
        if (this.m_9236_().f_46443_) {
            // A sound plays when the m_188503_(24) roll is 0 and the mob is not m_20067_. Its
            // volume and pitch are both randomised.
            if (this.f_19796_.m_188503_(24) == 0 && !this.m_20067_()) {
                this.m_9236_().m_7785_(this.m_20185_() + 0.5, this.m_20186_() + 0.5, this.m_20189_() + 0.5,
                        SoundEvents.f_11702_, this.m_5720_(), 1.0f + this.f_19796_.m_188501_(),
                        this.f_19796_.m_188501_() * 0.7f + 0.3f, false);
            }
            // Trail dust spawns on every even tick count.
            if (this.f_19797_ % 2 == 0) {
                this.m_9236_().m_7106_(TOXIC_DUST, this.m_20208_(0.5), this.m_20187_(), this.m_20262_(0.5),
                        0, 0, 0);
            }
            // While charged, three more dust particles per tick rise with 0.04 upward speed around
            // the upper body, marking the wind-up.
            if (this.isCharged()) {
                for (int i = 0; i < 3; ++i) {
                    this.m_9236_().m_7106_(TOXIC_DUST, this.m_20208_(0.6), this.m_20227_(0.8) + this.f_19796_.m_188500_() * 0.4,
                            this.m_20262_(0.6), 0, 0.04, 0);
                }
            }
        }
        // super runs after the fall damping, so this tick's call already sees the reduced value.
        super.m_8107_();
    }

    @Override
    protected void m_8024_() {
        this.nextHeightOffsetChangeTick--;
        if (this.nextHeightOffsetChangeTick <= 0) {
            this.nextHeightOffsetChangeTick = 100;
            // The new offset is random around 0.5, using 6.891 as the spread argument.
            this.allowedHeightOffset = (float) this.f_19796_.m_216328_(0.5, 6.891);
        }
        LivingEntity target = this.m_5448_();
        // With the target higher than allowed and m_6779_ true, vertical speed is eased toward
        // 0.3. At f_82480_ 0.0 it gains 0.09; at 0.3 it gains nothing.
        if (target != null && target.m_20188_() > this.m_20188_() + this.allowedHeightOffset && this.m_6779_(target)) {
            Vec3 motion = this.m_20184_();
            this.m_20256_(this.m_20184_().m_82520_(0.0, (0.3f - motion.f_82480_) * 0.3f, 0.0));
            this.f_19812_ = true;
        }
        super.m_8024_();
    }

    @Override
    public boolean m_142535_(float distance, float multiplier, DamageSource source) {
        // Always false, whatever the distance, multiplier or source.
        return false;
    }

    @Override
    public boolean m_7327_(Entity target) {
        // Only a hit that super reports as successful adds the 100-tick f_19614_ effect at
        // amplifier 0, credited to this mob.
        boolean hit = super.m_7327_(target);
        if (hit && target instanceof LivingEntity living) {
            living.m_147207_(new MobEffectInstance(MobEffects.f_19614_, 100, 0), this);
        }
        return hit;
    }

    @Override
    protected SoundEvent m_7515_() { return SoundEvents.f_11701_; }
    @Override
    protected SoundEvent m_7975_(DamageSource source) { return SoundEvents.f_11704_; }
    @Override
    protected SoundEvent m_5592_() { return SoundEvents.f_11703_; }

    // -------------------------------------------------------------------------
    // Ranged attack (driven by ToxicAttackGoal)
    // -------------------------------------------------------------------------

    private void shootGreenFireball(double dx, double dy, double dz, double spread) {
        // Called only by ToxicAttackGoal, on attack steps 2 to 4, with the offset from this mob to
        // the target and a spread that grows with distance.
        Level level = this.m_9236_();
        if (!this.m_20067_()) {
            // Level event 1018 is skipped while m_20067_ is true.
            level.m_5898_(null, 1018, this.m_20183_(), 0);
        }
        // dx and dz are randomised around their values with width 2.297 × spread, while dy stays
        // exact. GreenFireball normalises the vector, so only the resulting direction matters.
        GreenFireball ball = new GreenFireball(level, this,
                this.f_19796_.m_216328_(dx, 2.297 * spread), dy,
                this.f_19796_.m_216328_(dz, 2.297 * spread));
        // Keeps the x and z that the fireball copied from this mob in its constructor, but raises
        // y to m_20227_(0.5) + 0.5.
        ball.m_6034_(ball.m_20185_(), this.m_20227_(0.5) + 0.5, ball.m_20189_());
        level.m_7967_(ball);
        // These names must match the "attack" controller and its "shoot" triggerable registered in
        // registerControllers.
        this.triggerAnim("attack", "shoot");
    }

    // -------------------------------------------------------------------------
    // GeckoLib animation registration
    // -------------------------------------------------------------------------

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The main controller blends over 5 ticks. DEATH wins whenever m_21224_ is true; otherwise
        // the synced charged flag picks CHARGE or IDLE.
        controllers.add(new AnimationController<GreenBlaze>(this, "main", 5, state -> {
            if (this.m_21224_()) {
                return state.setAndContinue(DEATH);
            }
            return state.setAndContinue(this.isCharged() ? CHARGE : IDLE);
        }));
        // Attack animation — fire with triggerAnim("attack", "shoot").
        controllers.add(new AnimationController<>(this, "attack", 0, state -> PlayState.STOP)
                .triggerableAnim("shoot", SHOOT));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() { return this.geoCache; }

    // -------------------------------------------------------------------------

    static class ToxicAttackGoal extends Goal {

        private final GreenBlaze blaze;
        /**
         * 0 before a burst, 1 during the 60-tick wind-up, 2 to 4 for the three shots. Reaching 5
         * resets it to 0.
         */
        private int attackStep;
        /**
         * Ticks left before the next melee strike or attack step. Both branches share it, and
         * m_8056_ does not reset it, so a cooldown carries over between activations.
         */
        private int attackTime;
        /**
         * Consecutive ticks without sight of the target. m_8041_ clears it.
         */
        private int lastSeen;

        ToxicAttackGoal(GreenBlaze blaze) {
            this.blaze = blaze;
            // Claims MOVE and LOOK while running, since it steers both movement and gaze itself.
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
        }

        @Override
        public boolean m_8036_() {
            LivingEntity target = this.blaze.m_5448_();
            // Runs only with a target that is m_6084_ and that m_6779_ accepts.
            return target != null && target.m_6084_() && this.blaze.m_6779_(target);
        }

        @Override
        public void m_8056_() { this.attackStep = 0; }

        @Override
        public void m_8041_() {
            // Clears the charged flag so the CHARGE animation and the charge particles stop if the
            // goal ends mid wind-up.
            this.blaze.setCharged(false);
            this.lastSeen = 0;
        }

        @Override
        public boolean m_183429_() { return true; }

        @Override
        public void m_8037_() {
            // Decremented every tick before any early return, so cooldowns run even with no
            // target.
            --this.attackTime;
            LivingEntity target = this.blaze.m_5448_();
            if (target == null) return;

            boolean seen = this.blaze.m_21574_().m_148306_(target);
            if (seen) {
                this.lastSeen = 0;
            } else {
                ++this.lastSeen;
            }

            double dist2 = this.blaze.m_20280_(target);
            // A squared distance below 4.0 means closer than 2 blocks.
            if (dist2 < 4.0) {
                // Point-blank: melee poison strike, on a 20t cadence.
                if (!seen) return;
                if (this.attackTime <= 0) {
                    this.attackTime = 20;
                    this.blaze.m_7327_(target);
                }
                // Keeps walking toward the target at speed 1.0 every tick, including between
                // strikes.
                this.blaze.m_21566_().m_6849_(target.m_20185_(), target.m_20186_(), target.m_20189_(), 1.0);
            } else if (dist2 < this.followDistance() * this.followDistance() && seen) {
                // Within follow range and in sight: charge, then fire a burst.
                double dx = target.m_20185_() - this.blaze.m_20185_();
                // Aims from this mob's mid-height to the target's mid-height.
                double dy = target.m_20227_(0.5) - this.blaze.m_20227_(0.5);
                double dz = target.m_20189_() - this.blaze.m_20189_();
                // Trace: step 1 sets 60 ticks and charges. Steps 2, 3 and 4 each set 6 ticks and
                // shoot. Step 5 sets 100 ticks and resets the step and the flag; because the step
                // is then 0, nothing fires. That gives three shots, then 100 ticks before the next
                // 60-tick charge.
                if (this.attackTime <= 0) {
                    ++this.attackStep;
                    if (this.attackStep == 1) {
                        this.attackTime = 60;
                        this.blaze.setCharged(true);
                    } else if (this.attackStep <= 4) {
                        this.attackTime = 6; // 3 shots in quick succession
                    } else {
                        this.attackTime = 100;
                        this.attackStep = 0;
                        this.blaze.setCharged(false);
                    }
                    if (this.attackStep > 1) {
                        // The spread is the square root of the distance, times 0.5. At a squared
                        // distance of 64, the distance is 8 and the spread is about 1.41.
                        this.blaze.shootGreenFireball(dx, dy, dz, Math.sqrt(Math.sqrt(dist2)) * 0.5);
                    }
                }
                // Turns to face the target at up to 10 per tick on each axis while charging and
                // firing.
                this.blaze.m_21563_().m_24960_(target, 10.0f, 10.0f);
            } else {
                // Reached beyond follow range, or within it while unseen. The mob keeps chasing
                // only while lastSeen is under 5, so after 5 unseen ticks it stops issuing moves.
                if (this.lastSeen < 5) {
                    this.blaze.m_21566_().m_6849_(target.m_20185_(), target.m_20186_(), target.m_20189_(), 1.0);
                }
            }
            super.m_8037_();
        }

        private double followDistance() {
            // Current value of the attribute whose base createAttributes sets to 40.0. It is
            // squared before comparison with dist2, so the default ranged limit is 1600.
            return this.blaze.m_21133_(Attributes.f_22277_);
        }
    }
}
