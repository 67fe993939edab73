/*
 * A GeckoLib-animated Monster with two custom goals, HowlGoal and PounceGoal. These nested classes
 * read and write the owning Finir's howlCooldown and pounceCooldown fields directly. m_8107_
 * counts both cooldowns down by one per call; each goal can start only when its cooldown is spent,
 * and its m_8041_ sets a fresh random cooldown. Animation is split over two controllers. "main" is
 * chosen each frame from death, movement and m_5912_(). "action" only plays clips fired by
 * triggerAnim from the attack and goal code.
 */
package com.valvilor.entity;

import com.valvilor.registry.ModSounds;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.animal.SnowGolem;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Finir — GeckoLib animated monster.
 *
 * Uses HowlGoal (timed animation + area buff for nearby Finirs) and PounceGoal.
 * Its bites slow the target and add freezing.
 */
public class Finir extends Monster implements GeoEntity {

    /**
     * Looping clips feed the "main" controller, and DEATH holds its last frame. The one-shot clips
     * are registered as triggerable on "action".
     */
    private static final RawAnimation IDLE = RawAnimation.begin().thenLoop("animation.finir.idle");
    private static final RawAnimation WALK = RawAnimation.begin().thenLoop("animation.finir.walk");
    private static final RawAnimation RUN = RawAnimation.begin().thenLoop("animation.finir.run");
    private static final RawAnimation DEATH = RawAnimation.begin().thenPlayAndHold("animation.finir.death");
    private static final RawAnimation ATTACK = RawAnimation.begin().thenPlay("animation.finir.attack");
    private static final RawAnimation ATTACK2 = RawAnimation.begin().thenPlay("animation.finir.attack2");
    private static final RawAnimation HOWL = RawAnimation.begin().thenPlay("animation.finir.howl");
    private static final RawAnimation POUNCE = RawAnimation.begin().thenPlay("animation.finir.pounce");

    private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);
    public boolean playerForm;

    /**
     * Non-zero starting values mean a new Finir must wait 60 and 40 calls of m_8107_ before it can
     * howl or pounce. A pack howl can also raise howlCooldown from outside.
     */
    private int howlCooldown = 60;
    private int pounceCooldown = 40;

    public Finir(EntityType<? extends Finir> type, Level level) {
        super(type, level);
        this.f_21364_ = 12;
        this.m_274367_(1.0F);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 34.0)
                .m_22268_(Attributes.f_22284_, 4.0)
                .m_22268_(Attributes.f_22281_, 6.0)
                .m_22268_(Attributes.f_22282_, 0.4)
                .m_22268_(Attributes.f_22278_, 0.35)
                .m_22268_(Attributes.f_22279_, 0.28)
                .m_22268_(Attributes.f_22277_, 32.0);
    }

    @Override
    protected void m_8099_() {
        // Within each list, lower numbers are preferred. HowlGoal and PounceGoal claim MOVE, LOOK
        // and JUMP, so while one runs, the melee goal at 3 and the stroll at 6 cannot hold those
        // flags.
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new HowlGoal(this));
        this.f_21345_.m_25352_(2, new PounceGoal(this));
        this.f_21345_.m_25352_(3, new MeleeAttackGoal(this, 1.3D, true));
        this.f_21345_.m_25352_(6, new WaterAvoidingRandomStrollGoal(this, 0.8D));
        this.f_21345_.m_25352_(7, new LookAtPlayerGoal(this, Player.class, 10.0F));
        this.f_21345_.m_25352_(8, new RandomLookAroundGoal(this));
        // The second list holds target goals: retaliation first, then players, then both golem
        // types sharing priority 3.
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this, Finir.class).m_26044_());
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
        this.f_21346_.m_25352_(3, new NearestAttackableTargetGoal<>(this, SnowGolem.class, true));
        this.f_21346_.m_25352_(3, new NearestAttackableTargetGoal<>(this, IronGolem.class, true));
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        // Both counters stop at zero, and the goals test them with <= 0 and > 0.
        if (this.howlCooldown > 0) this.howlCooldown--;
        if (this.pounceCooldown > 0) this.pounceCooldown--;
        // One call in six on average, when the level's f_46443_ flag is set, a particle appears
        // 0.9 blocks along the direction built from f_20885_ and 2 above the entity's y. It drifts
        // at 5% of that offset.
        if (this.m_9236_().f_46443_ && this.f_19796_.m_188503_(6) == 0) {
            Vec3 look = Vec3.m_82498_(0.0F, this.f_20885_).m_82490_(0.9D);
            this.m_9236_().m_7106_(ParticleTypes.f_175821_, this.m_20185_() + look.f_82479_, this.m_20186_() + 2.0, this.m_20189_() + look.f_82481_,
                    look.f_82479_ * 0.05, 0.01, look.f_82481_ * 0.05);
        }
    }

    @Override
    public boolean m_7327_(Entity target) {
        // The attack clip and sound play on every attempt, hit or miss. The effects below apply
        // only to a landed hit on a LivingEntity.
        boolean hit = super.m_7327_(target);
        this.triggerAnim("action", this.f_19796_.m_188499_() ? "attack" : "attack2");
        this.m_5496_(ModSounds.FINIR_ATTACK.get(), 1.0F, 0.9F + this.f_19796_.m_188501_() * 0.2F);
        if (hit && target instanceof LivingEntity le) {
            // A 60-tick effect at amplifier 0, credited to this Finir.
            le.m_147207_(new MobEffectInstance(MobEffects.f_19597_, 60, 0), this);
            // Adds 40 to m_146888_() but caps it at m_146891_(). For example, 130 with a cap of
            // 140 becomes 140.
            le.m_146917_(Math.min(le.m_146891_(), le.m_146888_() + 40));
        }
        return hit;
    }

    @Override
    public boolean m_142079_() { return false; }

    /** Fall damage is taken as if the fall were 3 blocks shorter. */
    @Override
    public boolean m_142535_(float distance, float multiplier, DamageSource source) {
        // Distances under 3 are passed on as negative values.
        return super.m_142535_(distance - 3.0F, multiplier, source);
    }

    @Override
    protected SoundEvent m_7515_() {
        // m_5912_() picks the growl here, and the same test switches the walk clip to RUN.
        return this.m_5912_() ? ModSounds.FINIR_GROWL.get() : ModSounds.FINIR_AMBIENT.get();
    }

    @Override
    protected SoundEvent m_7975_(DamageSource source) {
        return ModSounds.FINIR_HURT.get();
    }

    @Override
    protected SoundEvent m_5592_() {
        return ModSounds.FINIR_DEATH.get();
    }

    @Override
    protected void m_7355_(BlockPos pos, BlockState state) {
        // The step sound ignores the block and is played at a fixed volume of 0.5.
        this.m_5496_(ModSounds.FINIR_STEP.get(), 0.5F, 1.0F);
    }

    @Override
    public int m_8100_() { return 160; }

    @Override
    protected float m_6121_() {
        return 1.2F;
    }

    // --- Goals ---------------------------------------------------------------

    /** Howl: play, then buff all nearby Finirs (speed + strength) and share the target with them. */
    static class HowlGoal extends Goal {
        /**
         * time counts m_8037_ calls since the howl began and drives the timed events.
         */
        private final Finir finir;
        private int time;

        /**
         * Claiming MOVE, LOOK and JUMP keeps lower-priority goals that use those flags from
         * running during the howl.
         */
        HowlGoal(Finir finir) { this.finir = finir; this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK, Flag.JUMP)); }

        @Override
        public boolean m_8036_() {
            LivingEntity t = finir.m_5448_();
            // The howl needs the cooldown spent, a living target, m_20096_() true, and m_20280_
            // above 9 (3 squared), which rules out a target close enough to bite. It then has a
            // 1-in-3 roll.
            return this.finir.howlCooldown <= 0 && t != null && t.m_6084_() && this.finir.m_20096_()
                    && this.finir.m_20280_(t) > 9.0 && this.finir.f_19796_.m_188503_(3) == 0;
        }

        /**
         * The howl lasts 44 calls unless the Finir stops being alive.
         */
        @Override
        public boolean m_8045_() { return this.time < 44 && this.finir.m_6084_(); }

        @Override
        public void m_8056_() {
            this.time = 0;
            this.finir.m_21573_().m_26573_();
            // The sound comes 8 calls and the buff 20 calls after this trigger, timed against the
            // howl clip.
            this.finir.triggerAnim("action", "howl");
        }

        @Override
        public void m_8037_() {
            this.time++;
            LivingEntity t = this.finir.m_5448_();
            // Aims the look 6 above t.m_20188_(), so the head tilts upward while howling.
            if (t != null) this.finir.m_21563_().m_24946_(t.m_20185_(), t.m_20188_() + 6.0, t.m_20189_());
            if (this.time == 8) {
                // Two overlapping plays at different volume and pitch are heard together as one
                // howl.
                finir.m_5496_(ModSounds.FINIR_HOWL.get(), 3.0F, 1.0F);
                finir.m_5496_(ModSounds.FINIR_HOWL.get(), 2.0F, 0.92F);
            }
            // The buff runs only when the level is a ServerLevel. The box grows 16 on every side
            // and also catches the howler itself.
            if (this.time == 20 && this.finir.m_9236_() instanceof ServerLevel sl) {
                var pack = sl.m_45976_(Finir.class, this.finir.m_20191_().m_82400_(16.0));
                for (Finir f : pack) {
                    f.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 200, 0));
                    f.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 200, 0));
                    // Taking the max lifts every pack member to at least 300, so the pack does not
                    // chain-howl. The howler's own value is overwritten again by m_8041_ when the
                    // goal stops.
                    f.howlCooldown = Math.max(f.howlCooldown, 300);
                    // Only Finirs without a target adopt t, and existing targets are kept. t can
                    // be null if the target was lost mid-howl.
                    if (f.m_5448_() == null && t != null) f.m_6710_(t);
                }
                sl.m_8767_(ParticleTypes.f_175821_, this.finir.m_20185_(), this.finir.m_20186_() + 2.2,
                        this.finir.m_20189_(), 40, 0.6, 0.4, 0.6, 0.08);
            }
        }

        @Override
        public void m_8041_() { this.finir.howlCooldown = 400 + this.finir.f_19796_.m_188503_(200); }
    }

    /** Pounce at a target between 4 and 9 blocks away. */
    static class PounceGoal extends Goal {
        private final Finir finir;
        private int time;

        PounceGoal(Finir finir) { this.finir = finir; this.m_7021_(EnumSet.of(Flag.MOVE, Flag.JUMP, Flag.LOOK)); }

        @Override
        public boolean m_8036_() {
            LivingEntity t = this.finir.m_5448_();
            // Ends early when the target is missing or dead, the cooldown is running, or
            // m_20096_() is false.
            if (t == null || !t.m_6084_() || this.finir.pounceCooldown > 0 || !this.finir.m_20096_()) return false;
            double d = this.finir.m_20280_(t);
            // 16 and 81 are 4 and 9 squared, compared against m_20280_. The pounce also needs
            // m_142582_(t) and a 1-in-4 roll.
            return d > 16.0 && d < 81.0 && this.finir.m_142582_(t) && this.finir.f_19796_.m_188503_(4) == 0;
        }

        /**
         * Unlike the howl, there is no liveness check. The goal runs 18 calls unless the bite
         * below ends it early.
         */
        @Override
        public boolean m_8045_() { return this.time < 18; }

        @Override
        public void m_8056_() {
            this.time = 0;
            this.finir.m_21573_().m_26573_();
            this.finir.triggerAnim("action", "pounce");
            this.finir.m_5496_(ModSounds.FINIR_GROWL.get(), 1.2F, 1.1F);
        }

        @Override
        public void m_8037_() {
            this.time++;
            LivingEntity t = this.finir.m_5448_();
            if (t == null) return;
            this.finir.m_21563_().m_24960_(t, 30.0F, 30.0F);
            // The leap happens on call 5. Horizontal speed is 0.35 + 0.16 × the true horizontal
            // distance, capped at 1.6, with 0.55 upward. At 6 blocks: 0.35 + 0.96 = 1.31. At 8
            // blocks: 1.63, capped to 1.6.
            if (this.time == 5) {
                Vec3 dir = new Vec3(t.m_20185_() - finir.m_20185_(), 0, t.m_20189_() - finir.m_20189_());
                double dist = dir.m_82553_();
                dir = dir.m_82541_().m_82490_(Math.min(1.6D, 0.35D + dist * 0.16D));
                this.finir.m_20334_(dir.f_82479_, 0.55, dir.f_82481_);
                // f_19812_ is set right after replacing the velocity.
                this.finir.f_19812_ = true;
            }
            // After the leap, once m_20280_ drops under 4, the Finir bites through m_7327_, which
            // adds the bite effects. Setting time to 18 makes m_8045_ end the goal, so each pounce
            // lands at most one bite.
            if (this.time > 6 && this.finir.m_20280_(t) < 4.0) {
                this.finir.m_7327_(t);
                this.time = 18;
            }
        }

        @Override
        public void m_8041_() { this.finir.pounceCooldown = 100 + this.finir.f_19796_.m_188503_(60); }
    }

    // --- Animation -----------------------------------------------------------

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // A 4-tick transition. Death outranks movement, and movement outranks idle.
        controllers.add(new AnimationController<>(this, "main", 4, state -> {
            if (this.m_21224_()) return state.setAndContinue(DEATH);
            if (state.isMoving()) return state.setAndContinue(this.m_5912_() ? RUN : WALK);
            return state.setAndContinue(IDLE);
        }));
        // Returning STOP keeps this controller silent until triggerAnim fires. The names here must
        // match the strings passed to triggerAnim.
        controllers.add(new AnimationController<>(this, "action", 2, state ->
                PlayState.STOP)
                .triggerableAnim("attack", ATTACK)
                .triggerableAnim("attack2", ATTACK2)
                .triggerableAnim("howl", HOWL)
                .triggerableAnim("pounce", POUNCE));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() { return this.geoCache; }
}
