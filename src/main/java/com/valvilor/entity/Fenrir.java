/*
 * Implements a hostile GeckoLib-animated mob whose special behaviour runs through two nested goal
 * classes and a few overridden hooks. HowlGoal and PounceGoal read and reset the entity's
 * howlCooldown and pounceCooldown, which m_8107_ lowers by one per call, so the goals are gated by
 * shared fields rather than their own timers. A pounce sets pouncing at launch. Later, on the side
 * where f_46443_ is false, m_8107_ clears it once m_20096_ is true and runs landImpact, so the
 * landing damage happens outside the goal. Attack and goal code start named one-shot clips on the
 * "action" controller, while the "main" controller picks a looping clip from the entity's state.
 */
package com.valvilor.entity;

import java.util.EnumSet;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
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
import net.minecraft.world.entity.animal.Fox;
import net.minecraft.world.entity.animal.Rabbit;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.entity.animal.SnowGolem;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * FENRIR, the lord of the tundra.
 * Behaviors:
 *  - BITE: heavy melee, applies Slowness and freezing on hit.
 *  - HOWL: below 60% HP (with a cooldown) roars: debuffs nearby players
 *    (Slowness+Weakness, freezing), buffs itself, summons up to 2 wolves
 *    that join the pack (at most 4 nearby). Shows a message to affected players.
 *  - POUNCE: leaps at the target, and on landing deals AOE impact damage + knockback.
 */
public class Fenrir extends Monster implements GeoEntity {

    /**
     * Looping clips for the "main" controller; GeckoLib looks clips up by these id strings, so
     * they must match the keys in the entity's animation file.
     */
    private static final RawAnimation IDLE  = RawAnimation.begin().thenLoop("animation.fenrir.idle");
    private static final RawAnimation WALK  = RawAnimation.begin().thenLoop("animation.fenrir.walk");
    private static final RawAnimation RUN   = RawAnimation.begin().thenLoop("animation.fenrir.run");
    /**
     * thenPlayAndHold keeps DEATH on its last frame until m_6153_ removes the entity.
     */
    private static final RawAnimation DEATH = RawAnimation.begin().thenPlayAndHold("animation.fenrir.death");
    /**
     * One-shot clips, registered as triggerable on the "action" controller under the keys "bite",
     * "howl" and "pounce".
     */
    private static final RawAnimation BITE  = RawAnimation.begin().thenPlay("animation.fenrir.bite");
    private static final RawAnimation HOWL  = RawAnimation.begin().thenPlay("animation.fenrir.howl");
    private static final RawAnimation POUNCE = RawAnimation.begin().thenPlay("animation.fenrir.pounce");

    /**
     * Per-entity GeckoLib state, handed back unchanged by getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);

    /**
     * Both cooldowns are tick counters lowered in m_8107_ and reset in the goals' m_8041_. The
     * starting values of 100 and 60 hold off the first howl and the first pounce after creation.
     */
    private int howlCooldown = 100;
    private int pounceCooldown = 60;
    /**
     * Set by PounceGoal at launch and cleared by m_8107_ when it fires landImpact, so each launch
     * yields at most one impact.
     */
    private boolean pouncing;

    public Fenrir(EntityType<? extends Fenrir> type, Level level) {
        super(type, level);
        this.f_21364_ = 40;
        this.m_274367_(1.1F);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 90.0D)
                .m_22268_(Attributes.f_22284_, 8.0D)
                .m_22268_(Attributes.f_22285_, 2.0D)
                .m_22268_(Attributes.f_22281_, 10.0D)
                .m_22268_(Attributes.f_22282_, 0.6D)
                .m_22268_(Attributes.f_22278_, 0.6D)
                .m_22268_(Attributes.f_22279_, 0.32D)
                .m_22268_(Attributes.f_22277_, 40.0D);
    }

    /**
     * On Peaceful this refuses every spawn reason. For NATURAL and CHUNK_GENERATION, the generic
     * Mob.m_217057_ check must also be joined by m_45527_(pos) and an m_188503_(3) == 0 draw.
     * Other reasons use the generic check alone.
     */
    public static boolean checkFenrirSpawnRules(EntityType<Fenrir> type, ServerLevelAccessor level,
                                                MobSpawnType reason, BlockPos pos, RandomSource random) {
        if (level.m_46791_() == Difficulty.PEACEFUL) return false;
        if (reason == MobSpawnType.NATURAL || reason == MobSpawnType.CHUNK_GENERATION) {
            return level.m_45527_(pos) && Mob.m_217057_(type, level, reason, pos, random)
                    && random.m_188503_(3) == 0;
        }
        return Mob.m_217057_(type, level, reason, pos, random);
    }

    /**
     * Lower priority numbers win in the goal selector. HowlGoal (1) and PounceGoal (2) therefore
     * take the MOVE, LOOK and JUMP flags from MeleeAttackGoal (3) while they run, and the stroll
     * and look goals at 6 to 8 yield to all of them.
     */
    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new HowlGoal(this));
        this.f_21345_.m_25352_(2, new PounceGoal(this));
        this.f_21345_.m_25352_(3, new MeleeAttackGoal(this, 1.35D, true));
        this.f_21345_.m_25352_(6, new WaterAvoidingRandomStrollGoal(this, 0.8D));
        this.f_21345_.m_25352_(7, new LookAtPlayerGoal(this, Player.class, 12.0F));
        this.f_21345_.m_25352_(8, new RandomLookAroundGoal(this));

        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        // A player qualifies as a target whenever m_46461_ is false; otherwise it qualifies only
        // when its m_20280_ to this entity is under 49.0.
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, 10, true, false,
                p -> !this.m_9236_().m_46461_() || p.m_20280_(this) < 49.0D));
        this.f_21346_.m_25352_(3, new NearestAttackableTargetGoal<>(this, SnowGolem.class, true));
        // Rabbit and Fox share priority 4, so neither outranks the other. Their interval arguments
        // of 40, and 60 for Sheep, make these scans less frequent than the player scan's 10.
        this.f_21346_.m_25352_(4, new NearestAttackableTargetGoal<>(this, Rabbit.class, 40, true, false, null));
        this.f_21346_.m_25352_(4, new NearestAttackableTargetGoal<>(this, Fox.class, 40, true, false, null));
        this.f_21346_.m_25352_(5, new NearestAttackableTargetGoal<>(this, Sheep.class, 60, true, false, null));
    }

    /**
     * Cooldowns count down on both sides. Particles spawn where f_46443_ is true, and the landing
     * check runs where it is false.
     */
    @Override
    public void m_8107_() {
        super.m_8107_();
        if (howlCooldown > 0) howlCooldown--;
        if (pounceCooldown > 0) pounceCooldown--;

        // Cold aura particles
        if (this.m_9236_().f_46443_ && f_19796_.m_188503_(5) == 0) {
            // The particle offset is m_82498_ of angle f_20885_ scaled by 2.2, placed at height
            // 1.55 and drifting at 0.02 times that offset. The m_188503_(5) == 0 test thins the
            // emission.
            Vec3 look = Vec3.m_82498_(0.0F, this.f_20885_).m_82490_(2.2);
            this.m_9236_().m_7106_(ParticleTypes.f_175821_,
                    this.m_20185_() + look.f_82479_, this.m_20186_() + 1.55, this.m_20189_() + look.f_82481_,
                    look.f_82479_ * 0.02, 0.01, look.f_82481_ * 0.02);
        }

        // Landing impact when pouncing ends on ground
        if (!this.m_9236_().f_46443_ && pouncing && this.m_20096_()) {
            // The flag is cleared before landImpact so the impact does not repeat on the next tick
            // while the entity stays grounded.
            pouncing = false;
            landImpact();
        }
    }

    /**
     * Damages and pushes living entities inside this entity's box, widened by 2.5 horizontally and
     * 1.0 vertically. It skips the entity itself, wolves whose m_5448_ equals this entity's
     * m_5448_, and players with m_7500_ or m_5833_ true.
     */
    private void landImpact() {
        if (!(this.m_9236_() instanceof ServerLevel sl)) return;
        List<LivingEntity> hit = sl.m_45976_(LivingEntity.class, this.m_20191_().m_82377_(2.5, 1.0, 2.5));
        for (LivingEntity e : hit) {
            if (e == this || (e instanceof Wolf w && w.m_5448_() == this.m_5448_())) continue;
            if (e instanceof Player p && (p.m_7500_() || p.m_5833_())) continue;
            e.m_6469_(this.m_269291_().m_269333_(this), 6.0F);
            // The push takes the offset from this entity to the victim, multiplies its vertical
            // part by zero, passes it through m_82541_ and scales it by 0.9. A fixed 0.35 replaces
            // the upward part.
            Vec3 push = e.m_20182_().m_82546_(this.m_20182_()).m_82542_(1.0, 0.0, 1.0).m_82541_().m_82490_(0.9);
            e.m_5997_(push.f_82479_, 0.35, push.f_82481_);
            e.f_19864_ = true;
        }
        // 50 block particles of Blocks.f_50127_ spread 1.4 on both horizontal axes, just above
        // foot level.
        sl.m_8767_(new BlockParticleOption(ParticleTypes.f_123794_, Blocks.f_50127_.m_49966_()),
                this.m_20185_(), this.m_20186_() + 0.1, this.m_20189_(), 50, 1.4, 0.1, 1.4, 0.15);
        this.m_5496_(SoundEvents.f_12474_, 1.6F, 0.6F);
        this.m_5496_(SoundEvents.f_11916_, 1.2F, 0.5F);
    }

    /**
     * The bite clip and sound play whether or not super.m_7327_ reports a hit. The effect and the
     * counter raise apply only on a hit against a LivingEntity.
     */
    @Override
    public boolean m_7327_(Entity target) {
        boolean hit = super.m_7327_(target);
        this.triggerAnim("action", "bite");
        this.m_5496_(SoundEvents.f_12619_, 1.4F, 0.55F + this.f_19796_.m_188501_() * 0.1F);
        if (hit && target instanceof LivingEntity living) {
            living.m_147207_(new MobEffectInstance(MobEffects.f_19597_, 60, 0), this);
            // Adds 40 to the m_146891_ value but caps the result at m_146888_() + 60. For example,
            // a value of 0 with an m_146888_ of 140 becomes min(40, 200) = 40.
            living.m_146917_(Math.min(living.m_146891_() + 40, living.m_146888_() + 60));
        }
        return hit;
    }

    public boolean m_142079_() { return false; }

    /**
     * Lowers the fall distance by 5 before the usual handling. A 9-block fall is treated as 4, and
     * falls of 5 or less arrive as zero or negative.
     */
    @Override
    public boolean m_142535_(float fallDistance, float multiplier, DamageSource source) {
        return super.m_142535_(fallDistance - 5.0F, multiplier, source);
    }

    /**
     * f_20919_ rises by one per call. From 34 onward, where m_5776_ and m_213877_ are both false,
     * the entity broadcasts event byte 60 and removes itself as KILLED.
     */
    @Override
    protected void m_6153_() {
        this.f_20919_++;
        if (f_20919_ >= 34 && !this.m_9236_().m_5776_() && !this.m_213877_()) {
            this.m_9236_().m_7605_(this, (byte) 60);
            this.m_142687_(Entity.RemovalReason.KILLED);
        }
    }

    /**
     * Picks f_12619_ while m_5912_ is true and f_12617_ otherwise; the same m_5912_ test picks RUN
     * over WALK in the "main" controller.
     */
    @Override
    protected SoundEvent m_7515_() { return m_5912_() ? SoundEvents.f_12619_ : SoundEvents.f_12617_; }

    @Override
    protected SoundEvent m_7975_(DamageSource source) { return SoundEvents.f_12621_; }

    @Override
    protected SoundEvent m_5592_() { return SoundEvents.f_12618_; }

    @Override
    protected void m_7355_(BlockPos pos, BlockState state) {
        this.m_5496_(SoundEvents.f_12624_, 0.6F, 0.6F);
    }

    /**
     * For a draw r from m_188501_, the result is 0.55 + (r - 0.5) * 0.08; r = 0 gives 0.51 and r =
     * 0.5 gives 0.55.
     */
    @Override
    public float m_6100_() { return 0.55F + (this.f_19796_.m_188501_() - 0.5F) * 0.08F; }

    @Override
    protected float m_6121_() { return 1.6F; }

    @Override
    public int m_8100_() { return 200; } // ticks between ambient sounds

    // ---------------- ANIMATION CONTROLLERS ----------------

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Uses a transition length of 4. DEATH is tested first, so a dying entity that is still
        // moving shows the death clip; otherwise RUN or WALK plays while moving, and IDLE when
        // still.
        controllers.add(new AnimationController<>(this, "main", 4, state -> {
            if (this.m_21224_()) return state.setAndContinue(DEATH);
            if (state.isMoving()) {
                return state.setAndContinue(this.m_5912_() ? RUN : WALK);
            }
            return state.setAndContinue(IDLE);
        }));
        // The predicate returns STOP, so this controller shows only clips started through
        // triggerAnim. Those calls must use these exact keys.
        controllers.add(new AnimationController<>(this, "action", 2, state -> PlayState.STOP)
                .triggerableAnim("bite", BITE)
                .triggerableAnim("howl", HOWL)
                .triggerableAnim("pounce", POUNCE));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() { return geoCache; }

    // ---------------- AI GOALS ----------------

    /** Dramatic howl: debuffs nearby players, buffs self, summons pack wolves. */
    static class HowlGoal extends Goal {
        private final Fenrir fenrir;
        /**
         * Ticks since m_8056_. It schedules the sounds at 10 and the effects at 22, and the goal
         * ends at 52.
         */
        private int time;

        HowlGoal(Fenrir fenrir) {
            this.fenrir = fenrir;
            this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK, Flag.JUMP));
        }

        /**
         * Starts only when the cooldown is spent, the target is a Player with m_6084_ true, the
         * entity is on ground, and m_21223_ is below 60% of m_21233_. With an m_21233_ of 90, the
         * threshold is 54.
         */
        @Override
        public boolean m_8036_() {
            LivingEntity t = fenrir.m_5448_();
            return fenrir.howlCooldown <= 0 && t instanceof Player && t.m_6084_()
                    && fenrir.m_20096_()
                    && fenrir.m_21223_() < fenrir.m_21233_() * 0.6F;
        }

        /**
         * Runs up to 52 ticks unless m_6084_ turns false. However the goal stops, m_8041_ then
         * sets a 600-tick cooldown.
         */
        @Override
        public boolean m_8045_() { return time < 52 && fenrir.m_6084_(); }

        @Override
        public void m_8056_() {
            time = 0;
            // Navigation is halted through m_26573_ so the entity stays in place for the howl.
            fenrir.m_21573_().m_26573_();
            fenrir.triggerAnim("action", "howl");
        }

        @Override
        public void m_8037_() {
            time++;
            LivingEntity t = fenrir.m_5448_();
            // Aims the head 8 above the target's m_20188_ height on each tick.
            if (t != null) fenrir.m_21563_().m_24946_(t.m_20185_(), t.m_20188_() + 8.0, t.m_20189_());
            if (time == 10) {
                // Two f_12620_ calls at pitches 0.5 and 0.42 layer into one deeper sound.
                fenrir.m_5496_(SoundEvents.f_12620_, 4.0F, 0.5F);
                fenrir.m_5496_(SoundEvents.f_12620_, 3.0F, 0.42F);
            }
            // All gameplay effects fire once, at tick 22, and only on a ServerLevel.
            if (time == 22 && fenrir.m_9236_() instanceof ServerLevel sl) {
                // Debuff all nearby active players
                List<Player> nearby = sl.m_45976_(Player.class, fenrir.m_20191_().m_82400_(14.0));
                for (Player p : nearby) {
                    // Skips players with m_7500_ or m_5833_ true. The others within the box
                    // inflated by 14 get two 120-tick effects (amplifiers 1 and 0) and a counter
                    // raise of 60, capped at m_146888_() + 100. A ServerPlayer also gets the
                    // translatable message.
                    if (p.m_7500_() || p.m_5833_()) continue;
                    p.m_147207_(new MobEffectInstance(MobEffects.f_19597_, 120, 1), fenrir);
                    p.m_147207_(new MobEffectInstance(MobEffects.f_19613_, 120, 0), fenrir);
                    p.m_146917_(Math.min(p.m_146891_() + 60, p.m_146888_() + 100));
                    if (p instanceof ServerPlayer sp) {
                        sp.m_5661_(Component.m_237115_("message.valvilor.fenrir_howl"), true);
                    }
                }
                // Buff self
                fenrir.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 200, 0));
                fenrir.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 200, 0));

                // Summon tundra wolves (cap 4 in pack)
                long existing = sl.m_6443_(Wolf.class, fenrir.m_20191_().m_82400_(24.0),
                        w -> w.m_19880_().contains("fenrir_pack") && w.m_6084_()).size();
                // Caps the pack at four tagged living wolves within 24 and at two per howl.
                // Existing 0 gives 2, 3 gives 1, and 4 or more gives zero or less, so the loop
                // does not run.
                int toSummon = Math.min(2, 4 - (int) existing);
                // The target is captured once. The loop also stops when it is null, because each
                // wolf is aimed at it and given its m_20148_.
                LivingEntity target = t;
                for (int i = 0; i < toSummon && target != null; i++) {
                    Wolf wolf = EntityType.f_20499_.m_20615_(sl);
                    // A null from m_20615_ still uses up one of the toSummon iterations.
                    if (wolf == null) continue;
                    // Picks a random angle on a radius-3 circle. The heightmap lookup then moves
                    // the point to the MOTION_BLOCKING_NO_LEAVES surface, and the wolf is centred
                    // at +0.5 on x and z.
                    double a = fenrir.f_19796_.m_188500_() * Math.PI * 2.0;
                    BlockPos spawnAt = BlockPos.m_274561_(
                            fenrir.m_20185_() + Math.cos(a) * 3.0, fenrir.m_20186_(), fenrir.m_20189_() + Math.sin(a) * 3.0);
                    spawnAt = sl.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, spawnAt);
                    wolf.m_7678_(spawnAt.m_123341_() + 0.5, spawnAt.m_123342_(), spawnAt.m_123343_() + 0.5,
                            fenrir.m_146908_(), 0.0F);
                    wolf.m_6518_(sl, sl.m_6436_(spawnAt), MobSpawnType.MOB_SUMMONED, null, null);
                    // The count above filters on this tag, so the wolf counts toward the cap at
                    // later howls.
                    wolf.m_20049_("fenrir_pack");
                    // The target and the m_6925_ UUID are set before m_7967_ adds the wolf to the
                    // level.
                    wolf.m_6710_(target);
                    // Keep the wolf angry at the target
                    wolf.m_6925_(target.m_20148_());
                    wolf.m_6825_();
                    sl.m_7967_(wolf);
                    sl.m_8767_(ParticleTypes.f_175821_, wolf.m_20185_(), wolf.m_20186_() + 0.5, wolf.m_20189_(),
                            20, 0.4, 0.4, 0.4, 0.05);
                }
                // A burst of 60 particles 2.4 above the entity, plus a sound at its position. Both
                // play even when no wolf spawns.
                sl.m_8767_(ParticleTypes.f_175821_, fenrir.m_20185_(), fenrir.m_20186_() + 2.4, fenrir.m_20189_(),
                        60, 1.0, 0.6, 1.0, 0.12);
                sl.m_5594_(null, fenrir.m_20183_(), SoundEvents.f_11794_, SoundSource.HOSTILE, 1.5F, 0.6F);
            }
        }

        @Override
        public void m_8041_() { fenrir.howlCooldown = 600; }
    }

    /** Predator leap onto the target with AOE impact. */
    static class PounceGoal extends Goal {
        private final Fenrir fenrir;
        /**
         * Ticks since start: the launch happens at 6, contact is checked from 8, and the goal runs
         * until 24.
         */
        private int time;

        PounceGoal(Fenrir fenrir) {
            this.fenrir = fenrir;
            this.m_7021_(EnumSet.of(Flag.MOVE, Flag.JUMP, Flag.LOOK));
        }

        @Override
        public boolean m_8036_() {
            LivingEntity t = fenrir.m_5448_();
            // Needs a target with m_6084_ true, no cooldown left and the entity grounded.
            if (t == null || !t.m_6084_() || fenrir.pounceCooldown > 0 || !fenrir.m_20096_()) return false;
            double d = fenrir.m_20280_(t);
            // m_20280_ must lie strictly between 25.0 and 144.0 with m_142582_ true. The
            // m_188503_(3) == 0 draw means a valid setup may take several checks to start.
            return d > 25.0D && d < 144.0D && fenrir.m_142582_(t)
                    && fenrir.f_19796_.m_188503_(3) == 0;
        }

        /**
         * Ends purely on time, so it keeps running if the target is lost; m_8037_ then returns
         * early while time still advances.
         */
        @Override
        public boolean m_8045_() { return time < 24; }

        @Override
        public void m_8056_() {
            time = 0;
            fenrir.m_21573_().m_26573_();
            fenrir.triggerAnim("action", "pounce");
            fenrir.m_5496_(SoundEvents.f_12619_, 1.8F, 0.5F);
        }

        @Override
        public void m_8037_() {
            time++;
            LivingEntity t = fenrir.m_5448_();
            if (t == null) return;
            // Turns the head toward the target, with both turn limits set to 30.
            fenrir.m_21563_().m_24960_(t, 30.0F, 30.0F);
            if (time == 6) {
                // Sets the velocity once: the horizontal offset to the target is rescaled by
                // min(2.0, 0.4 + dist * 0.15), with 0.62 upward. A dist of 8 gives 1.6, and any
                // dist above about 10.7 reaches the 2.0 cap.
                Vec3 dir = new Vec3(t.m_20185_() - fenrir.m_20185_(), 0.0, t.m_20189_() - fenrir.m_20189_());
                double dist = dir.m_82553_();
                dir = dir.m_82541_().m_82490_(Math.min(2.0, 0.4 + dist * 0.15));
                fenrir.m_20334_(dir.f_82479_, 0.62, dir.f_82481_);
                // f_19812_ is set after the velocity change, and pouncing arms the landing impact
                // that m_8107_ handles.
                fenrir.f_19812_ = true;
                fenrir.pouncing = true;
            }
            // From tick 8, an m_20280_ under 6.0 calls m_7327_ and forces time to 24, so m_8045_
            // ends the goal at its next check.
            if (time > 7 && fenrir.m_20280_(t) < 6.0) {
                fenrir.m_7327_(t);
                time = 24;
            }
        }

        /**
         * The cooldown is 120 plus an m_188503_(80) draw, set whenever the goal stops.
         */
        @Override
        public void m_8041_() { fenrir.pounceCooldown = 120 + fenrir.f_19796_.m_188503_(80); }
    }
}
