/*
 * Runs a large flying boss mob. On the server, each update first refreshes the boss bar and the
 * health-based phase. It then either finishes an emerge, phase-change or leave sequence, or keeps
 * running one attack action: an integer state machine of `action`, `stage` and `actionTick` that
 * steers by setting velocity toward computed points. The synced mode and phase drive the client's
 * looping animations, body-pitch smoothing and particles. Phase scales speed, damage, cooldowns
 * and which attacks are picked. Death holds back loot until a 100-tick death sequence ends. Saving
 * keeps only the phase and a ground-or-fly mode.
 */
package com.valvilor.entity;

import com.valvilor.registry.ModEntities;
import com.valvilor.registry.ModSounds;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.util.Mth;
import net.minecraft.world.BossEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;
import org.joml.Vector3f;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class Nidhoggr extends Monster implements GeoEntity {

    /**
     * Movement modes are kept in DATA_MODE. They choose the looping animation and the mouthPos
     * offset, and decide whether bodyPitch follows velocity. Only MODE_GROUND clears the two
     * flight flags set in setMode and hands movement back to the superclass.
     */
    public static final int MODE_FLY = 0;
    public static final int MODE_GLIDE = 1;
    public static final int MODE_HOVER = 2;
    public static final int MODE_DIVE = 3;
    public static final int MODE_GROUND = 4;
    public static final int MODE_EMERGE = 5;
    /**
     * Synced mode value, registered with MODE_FLY as its default in m_8097_.
     */
    private static final EntityDataAccessor<Integer> DATA_MODE = SynchedEntityData.m_135353_(Nidhoggr.class, EntityDataSerializers.f_135028_);
    /**
     * Synced phase, 1 to 3, read by clientEffects. It is written only at phaseTick's first tick
     * and on load, so it trails phaseReached until the phase-change action starts.
     */
    private static final EntityDataAccessor<Integer> DATA_PHASE = SynchedEntityData.m_135353_(Nidhoggr.class, EntityDataSerializers.f_135028_);
    private static final RawAnimation FLY = RawAnimation.begin().thenLoop("animation.nidhoggr.fly");
    private static final RawAnimation GLIDE = RawAnimation.begin().thenLoop("animation.nidhoggr.glide");
    private static final RawAnimation HOVER = RawAnimation.begin().thenLoop("animation.nidhoggr.hover");
    private static final RawAnimation DIVE = RawAnimation.begin().thenLoop("animation.nidhoggr.dive");
    private static final RawAnimation GROUND_IDLE = RawAnimation.begin().thenLoop("animation.nidhoggr.ground_idle");
    private static final RawAnimation WALK = RawAnimation.begin().thenLoop("animation.nidhoggr.walk");
    /**
     * Plays the emerge clip once and then keeps looping hover.
     */
    private static final RawAnimation EMERGE = RawAnimation.begin().thenPlay("animation.nidhoggr.emerge").thenLoop("animation.nidhoggr.hover");
    private static final RawAnimation DEATH = RawAnimation.begin().thenPlayAndHold("animation.nidhoggr.death");
    /**
     * Action ids for the server-side state machine held in `action`. They are never synced. A_NONE
     * means circling while `cooldown` counts down to the next chooseAttack.
     */
    private static final int A_NONE = 0;
    private static final int A_SWOOP = 1;
    private static final int A_BREATH = 2;
    private static final int A_GUST = 3;
    private static final int A_VOLLEY = 4;
    private static final int A_CRASH = 5;
    private static final int A_LAND = 6;
    private static final int A_PHASE = 7;
    private static final int A_LEAVE = 8;
    /**
     * Length of the emerge sequence. The sink ramp (t < 70) and the cues at t = 2, 60 and 86 in
     * emergeTick all fall inside it.
     */
    public static final int EMERGE_TICKS = 130;
    private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);
    private final ServerBossEvent bossBar = (ServerBossEvent) new ServerBossEvent(Component.m_237115_("entity.valvilor.nidhoggr").m_130944_(ChatFormatting.AQUA, ChatFormatting.BOLD), BossEvent.BossBarColor.BLUE, BossEvent.BossBarOverlay.NOTCHED_10).m_7003_(true).m_7006_(true);
    /**
     * Current action id. actionTick counts ticks within the current stage and is reset at each
     * stage change, so per-stage timings such as "tick 17" count from the stage start.
     */
    private int action = A_NONE;
    private int actionTick;
    private int stage;
    /**
     * Ticks left before the next attack while idle. The initial 60 delays the first attack after a
     * target is found. landTick reuses this field as the pause between ground moves.
     */
    private int cooldown = 60;
    private int emergeTicks;
    /**
     * Counts consecutive idle ticks with no target. Above 1200 the boss starts A_LEAVE. The count
     * resets as soon as a target exists.
     */
    private int noTargetTicks;
    /**
     * Counts ticks of horizontal collision while walking in landTick. Above 60, the ground action
     * ends.
     */
    private int stuckTicks;
    private int landTicks;
    /**
     * Orbit position in radians, advanced by circle(). orbitDir is +1 or -1 and flips at random.
     */
    private double orbitAngle;
    private int orbitDir = 1;
    /**
     * Used two ways. Breath attacks keep a unit direction here, and Vec3 zero means "snap to the
     * direct aim on the next tick". crashTick instead stores the dive's fixed target position.
     */
    private Vec3 aim = Vec3.f_82478_;
    @Nullable
    private Vec3 flyTarget;
    /**
     * Highest phase unlocked so far. It only ever rises, and it is what gets saved.
     */
    private int phaseReached = 1;
    @Nullable
    private DamageSource pendingLoot;
    /**
     * Nose-down pitch in degrees, positive when descending. bodyPitchO keeps the value from before
     * the latest update.
     */
    public float bodyPitch;
    public float bodyPitchO;

    /**
     * Starts from the Monster defaults and overrides eight attributes with boss-sized values.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_().m_22268_(Attributes.f_22276_, 600.0).m_22268_(Attributes.f_22284_, 16.0).m_22268_(Attributes.f_22285_, 8.0).m_22268_(Attributes.f_22281_, 16.0).m_22268_(Attributes.f_22277_, 96.0).m_22268_(Attributes.f_22279_, 0.3).m_22268_(Attributes.f_22280_, 0.8).m_22268_(Attributes.f_22278_, 1.0);
    }

    /**
     * Sets the same two flags that setMode sets for every non-ground mode (m_20242_ and f_19794_).
     * This makes a fresh entity match the default MODE_FLY before any update runs.
     */
    public Nidhoggr(EntityType<? extends Monster> type, Level level) {
        super(type, level);
        this.f_21364_ = 1000;
        this.m_21530_();
        this.m_20242_(true);
        this.f_19794_ = true;
        this.m_274367_(2.0f);
        this.f_19811_ = true;
    }

    /**
     * Registers both synced values after super. Defaults are MODE_FLY and phase 1.
     */
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(DATA_MODE, MODE_FLY);
        this.f_19804_.m_135372_(DATA_PHASE, 1);
    }

    public int getMode() {
        return this.f_19804_.m_135370_(DATA_MODE);
    }

    /**
     * Writes the synced value only when it changes. It always reapplies the two flight flags, both
     * true for every mode except MODE_GROUND. Most actions call this every tick, so the flags are
     * forced back each tick.
     */
    private void setMode(int mode) {
        if (this.getMode() != mode) {
            this.f_19804_.m_135381_(DATA_MODE, mode);
        }
        boolean ground = mode == MODE_GROUND;
        this.f_19794_ = !ground;
        this.m_20242_(!ground);
    }

    public int getPhase() {
        return this.f_19804_.m_135370_(DATA_PHASE);
    }

    /**
     * Entry point for the emerge sequence. While the mode is MODE_EMERGE, m_8024_ hands every tick
     * to emergeTick and m_6469_ rejects most damage. The counter must be set before the mode.
     */
    public void startEmerging() {
        this.emergeTicks = EMERGE_TICKS;
        this.setMode(MODE_EMERGE);
    }

    protected void m_8099_() {
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, false));
    }

    /**
     * Horizontal unit vector for the current yaw. Yaw 0 gives (0, 0, 1) and yaw 90 gives (-1, 0,
     * 0). The y part is always 0.
     */
    private Vec3 forward() {
        float yaw = this.m_146908_() * ((float)Math.PI / 180);
        return new Vec3(-Mth.m_14031_(yaw), 0.0, Mth.m_14089_(yaw));
    }

    /**
     * Estimates where the head is in world space, for bites, breath and boulders. In the flying
     * modes the 10.5 offset is rotated by bodyPitch. For example, a pitch of 30 gives 9.09 forward
     * and a height of 4 - 5.25 = -1.25, so a nose-down dive lowers the mouth.
     */
    public Vec3 mouthPos() {
        int m = this.getMode();
        if (m == MODE_HOVER || m == MODE_EMERGE) {
            return this.m_20182_().m_82549_(this.forward().m_82490_(9.0)).m_82520_(0.0, 7.5, 0.0);
        }
        if (m == MODE_GROUND) {
            return this.m_20182_().m_82549_(this.forward().m_82490_(10.5)).m_82520_(0.0, 4.0, 0.0);
        }
        double pitch = this.bodyPitch * 0.017453292F;
        return this.m_20182_().m_82549_(this.forward().m_82490_(10.5 * Math.cos(pitch))).m_82520_(0.0, 4.0 - 10.5 * Math.sin(pitch), 0.0);
    }

    /**
     * Top of the motion-blocking heightmap at the floored column. Flight targets use it as a floor
     * so they stay above terrain.
     */
    private double groundY(double x, double z) {
        return this.m_9236_().m_6924_(Heightmap.Types.MOTION_BLOCKING, Mth.m_14107_(x), Mth.m_14107_(z));
    }

    /**
     * Runs after super. It derives a target pitch from motion in every mode except ground, hover
     * and emerge. When f_46443_ is set, motion is taken from the position minus
     * f_19854_/f_19855_/f_19856_; otherwise from the velocity. Example: v = (1, -1, 0) gives
     * -atan2(-1, 1) = 45 degrees nose-down. Steep climbs clamp at -40 and steep dives at 60. The
     * 0.05 floor on horizontal speed keeps near-vertical motion at a finite, clamped angle.
     */
    public void m_8119_() {
        super.m_8119_();
        this.bodyPitchO = this.bodyPitch;
        float targetPitch = 0.0f;
        int m = this.getMode();
        if (m != MODE_GROUND && m != MODE_HOVER && m != MODE_EMERGE) {
            Vec3 v = this.m_9236_().f_46443_ ? new Vec3(this.m_20185_() - this.f_19854_, this.m_20186_() - this.f_19855_, this.m_20189_() - this.f_19856_) : this.m_20184_();
            double h = v.m_165924_();
            targetPitch = (float)Mth.m_14008_(-Math.toDegrees(Math.atan2(v.f_82480_, Math.max(0.05, h))), -40.0, 60.0);
        }
        // Turns at most 4 degrees per update, so going from 0 to 45 takes 12 updates. In ground,
        // hover and emerge modes it eases back to level.
        this.bodyPitch += Mth.m_14036_(targetPitch - this.bodyPitch, -4.0f, 4.0f);
        if (this.m_9236_().f_46443_) {
            this.clientEffects();
        }
    }

    /**
     * Skipped once m_21224_ is true. On about half of updates it drops one particle on a ring 3 to
     * 12 blocks out, 3 to 4 blocks up, drifting down. In phase 3 it adds reddish dust on roughly a
     * third of updates.
     */
    private void clientEffects() {
        if (this.m_21224_()) {
            return;
        }
        if (this.f_19796_.m_188503_(2) == 0) {
            double angle = this.f_19796_.m_188500_() * Math.PI * 2.0;
            double r = 3.0 + this.f_19796_.m_188500_() * 9.0;
            this.m_9236_().m_7106_(ParticleTypes.f_175821_, this.m_20185_() + Math.cos(angle) * r, this.m_20186_() + 3.0 + this.f_19796_.m_188500_(), this.m_20189_() + Math.sin(angle) * r, 0.0, -0.05, 0.0);
        }
        if (this.getPhase() == 3 && this.f_19796_.m_188503_(3) == 0) {
            this.m_9236_().m_7106_(new DustParticleOptions(new Vector3f(0.9f, 0.15f, 0.3f), 2.0f), this.m_20185_() + (this.f_19796_.m_188500_() - 0.5) * 5.0, this.m_20186_() + 2.0 + this.f_19796_.m_188500_() * 3.0, this.m_20189_() + (this.f_19796_.m_188500_() - 0.5) * 5.0, 0.0, 0.02, 0.0);
        }
    }

    /**
     * In every non-ground mode, while m_21224_ is false, the body moves by exactly its current
     * velocity with no input handling. Velocity set by flyTo or emergeTick is therefore the whole
     * motion. Ground mode falls through to normal walking.
     */
    public void m_7023_(Vec3 input) {
        if (this.getMode() != MODE_GROUND && !this.m_21224_()) {
            this.m_6478_(MoverType.SELF, this.m_20184_());
            this.m_267651_(true);
            return;
        }
        super.m_7023_(input);
    }

    /**
     * Server-side AI step; order matters. Boss bar and phase come first, so a health drop can
     * switch to A_PHASE before anything else runs. Emerge then returns early. Next come target
     * checks and pickup, and phase-3 vortex upkeep. The phase and leave sequences return early.
     * Only then do idle circling or the current attack run.
     */
    protected void m_8024_() {
        super.m_8024_();
        ServerLevel level = (ServerLevel)this.m_9236_();
        // Bar fraction is health over max health, so 300 of 600 shows 0.5.
        this.bossBar.m_142711_(this.m_21223_() / this.m_21233_());
        this.updatePhase();
        if (this.getMode() == MODE_EMERGE) {
            this.emergeTick(level);
            return;
        }
        LivingEntity target = this.m_5448_();
        // Drops a target that is dead, a player for whom m_7500_ or m_5833_ holds, or farther than
        // 160 blocks (25600 is 160 squared).
        if (target != null && (!target.m_6084_() || target instanceof Player && (((Player)target).m_7500_() || ((Player)target).m_5833_()) || target.m_20280_(this) > 25600.0)) {
            this.m_6710_(null);
            target = null;
        }
        // Looks for the nearest player within 96 blocks that passes the same two player checks.
        // Nothing is picked up while leaving, so the target stays null through that sequence.
        if (target == null && this.action != A_LEAVE) {
            Player p = level.m_5788_(this.m_20185_(), this.m_20186_(), this.m_20189_(), 96.0, e -> e instanceof Player && !((Player)e).m_7500_() && !((Player)e).m_5833_());
            if (p != null) {
                target = p;
                this.m_6710_(p);
            }
        }
        // In phase 3, every 100 ticks, a storm vortex is spawned if no NidhoggrVortex lies within
        // the box grown by 120. The check keeps them from stacking.
        if (this.getPhase() == 3 && this.action != A_PHASE && this.f_19797_ % 100 == 0 && level.m_45976_(NidhoggrVortex.class, this.m_20191_().m_82400_(120.0)).isEmpty()) {
            level.m_7967_(NidhoggrVortex.storm(level, this));
        }
        if (this.action == A_PHASE) {
            this.phaseTick(level);
            return;
        }
        if (this.action == A_LEAVE) {
            this.leaveTick(level);
            return;
        }
        // With no target, it glides around a center 20 blocks ahead of its own position. The
        // center moves with it, so it wanders in loose arcs. After more than 1200 such ticks it
        // begins leaving.
        if (target == null) {
            ++this.noTargetTicks;
            this.circle(level, this.m_20182_().m_82549_(this.forward().m_82490_(20.0)), 0.55, 22.0, MODE_GLIDE);
            if (this.noTargetTicks > 1200) {
                this.startAction(A_LEAVE);
            }
            return;
        }
        this.noTargetTicks = 0;
        switch (this.action) {
            case A_SWOOP: {
                this.swoopTick(level, target);
                break;
            }
            case A_BREATH: {
                this.breathTick(level, target);
                break;
            }
            case A_GUST: {
                this.gustTick(level, target);
                break;
            }
            case A_VOLLEY: {
                this.volleyTick(level, target);
                break;
            }
            case A_CRASH: {
                this.crashTick(level, target);
                break;
            }
            case A_LAND: {
                this.landTick(level, target);
                break;
            }
            default: {
                // Idle circling. Speed is 0.75, 0.87 or 0.99 and height 20, 22 or 24 for phases 1
                // to 3. It flies for 120 ticks of every 200 and glides for the other 80.
                // chooseAttack runs once the cooldown reaches 0.
                double speed = 0.75 + 0.12 * (this.getPhase() - 1);
                this.circle(level, target.m_20182_(), speed, 18 + this.getPhase() * 2, this.f_19797_ % 200 < 120 ? MODE_FLY : MODE_GLIDE);
                if (--this.cooldown > 0) break;
                this.chooseAttack(target);
            }
        }
        // Checked after the action ran, so the mode set this tick decides the rhythm: a wing sound
        // every 22 ticks while hovering, every 32 while flying.
        if ((this.getMode() == MODE_FLY || this.getMode() == MODE_HOVER) && this.f_19797_ % (this.getMode() == MODE_HOVER ? 22 : 32) == 0) {
            this.m_5496_(ModSounds.NIDHOGGR_WING.get(), 3.0f, 0.8f + this.f_19796_.m_188501_() * 0.2f);
        }
    }

    /**
     * Maps health fraction to phase: above 0.66 is phase 1, above 0.33 is phase 2, otherwise 3.
     * For example, 390/600 = 0.65 gives phase 2. It only raises phaseReached, and waits while a
     * phase action or the emerge is running. A single big drop from above 66% to below 33% jumps
     * straight to phase 3 with one phase action.
     */
    private void updatePhase() {
        float pct = this.m_21223_() / this.m_21233_();
        int want = pct > 0.66f ? 1 : (pct > 0.33f ? 2 : 3);
        if (want > this.phaseReached && this.action != A_PHASE && this.getMode() != MODE_EMERGE) {
            this.phaseReached = want;
            this.startAction(A_PHASE);
        }
    }

    /**
     * Resets every per-action counter. landTicks and stuckTicks matter only to A_LAND, but
     * clearing them here keeps stale counts from ending a later landing early.
     */
    private void startAction(int newAction) {
        this.action = newAction;
        this.actionTick = 0;
        this.stage = 0;
        this.landTicks = 0;
        this.stuckTicks = 0;
    }

    /**
     * Returns to idle. The cooldown shrinks by 12 per phase above 1, so endAction(60) gives 60, 48
     * or 36. A grounded boss takes off straight away, so every non-ground action starts from the
     * air.
     */
    private void endAction(int cooldownTicks) {
        this.action = A_NONE;
        this.actionTick = 0;
        this.stage = 0;
        this.cooldown = cooldownTicks - (this.getPhase() - 1) * 12;
        if (this.getMode() == MODE_GROUND) {
            this.takeOff();
        }
    }

    private void chooseAttack(LivingEntity target) {
        int phase = this.getPhase();
        float r = this.f_19796_.m_188501_();
        // Attack weights by phase. Phase 1: swoop 45%, breath 35%, gust 20%. Phase 2: swoop 28%,
        // breath 22%, gust 12%, volley 20%, crash 18%. Phase 3: swoop 20%, breath 15%, volley 10%,
        // crash 15%, land 40%. Gust is absent in phase 3, and landing appears only there.
        int next = phase == 1 ? (r < 0.45f ? A_SWOOP : (r < 0.8f ? A_BREATH : A_GUST)) : (phase == 2 ? (r < 0.28f ? A_SWOOP : (r < 0.5f ? A_BREATH : (r < 0.62f ? A_GUST : (r < 0.82f ? A_VOLLEY : A_CRASH)))) : (r < 0.2f ? A_SWOOP : (r < 0.35f ? A_BREATH : (r < 0.45f ? A_VOLLEY : (r < 0.6f ? A_CRASH : A_LAND)))));
        this.startAction(next);
    }

    /**
     * Steers by blending velocity toward a wanted velocity aimed at the point. Its size is
     * min(speed, dist * 0.25), so it slows within 4 * speed of the goal: speed 0.9 at 2 blocks
     * away wants 0.5. Each call closes the fraction accel of the gap; 0.1 closes 10%. It turns up
     * to 7 degrees toward the travel direction once horizontal speed squared exceeds 0.0025.
     */
    private void flyTo(Vec3 to, double speed, double accel) {
        Vec3 d = to.m_82546_(this.m_20182_());
        double dist = d.m_82553_();
        Vec3 want = dist < 0.01 ? Vec3.f_82478_ : d.m_82490_(Math.min(speed, dist * 0.25) / dist);
        Vec3 v = this.m_20184_();
        this.m_20256_(v.m_82549_(want.m_82546_(v).m_82490_(accel)));
        Vec3 nv = this.m_20184_();
        if (nv.m_165925_() > 0.0025) {
            this.faceYaw((float)(Mth.m_14136_(nv.f_82481_, nv.f_82479_) * 57.2957763671875) - 90.0f, 7.0f);
        }
    }

    /**
     * Turns toward yaw by at most maxTurn degrees. It copies the result into f_20883_ and f_20885_
     * so all three angles stay equal.
     */
    private void faceYaw(float yaw, float maxTurn) {
        float y = Mth.m_14148_(this.m_146908_(), yaw, maxTurn);
        this.m_146922_(y);
        this.f_20883_ = y;
        this.f_20885_ = y;
    }

    /**
     * The -90 shift matches forward(). A point straight along +z gives atan2(1, 0) = 90 degrees,
     * so yaw 0, and forward() at yaw 0 is +z.
     */
    private void face(Vec3 at, float maxTurn) {
        Vec3 d = at.m_82546_(this.m_20182_());
        this.faceYaw((float)(Mth.m_14136_(d.f_82481_, d.f_82479_) * 57.2957763671875) - 90.0f, maxTurn);
    }

    /**
     * Orbits at radius 26 around center. The altitude is the higher of center + height and 12
     * above the ground under the orbit point, plus a bob of up to 3 blocks that repeats about
     * every 209 ticks (2π / 0.03). Orbit speed grows 15% per phase, and direction flips with a
     * 1-in-600 chance per call.
     */
    private void circle(ServerLevel level, Vec3 center, double speed, double height, int mode) {
        this.setMode(mode);
        this.orbitAngle += 0.018 * this.orbitDir * (1.0 + 0.15 * (this.getPhase() - 1));
        if (this.f_19796_.m_188503_(600) == 0) {
            this.orbitDir = -this.orbitDir;
        }
        double radius = 26.0;
        double x = center.f_82479_ + Math.cos(this.orbitAngle) * radius;
        double z = center.f_82481_ + Math.sin(this.orbitAngle) * radius;
        double y = Math.max(center.f_82480_ + height, this.groundY(x, z) + 12.0) + Math.sin(this.f_19797_ * 0.03) * 3.0;
        this.flyTo(new Vec3(x, y, z), speed, 0.08);
    }

    /**
     * Switching to hover also restores the flight flags through setMode. The added 0.6 upward
     * velocity lifts it off at once.
     */
    private void takeOff() {
        this.setMode(MODE_HOVER);
        this.m_20256_(this.m_20184_().m_82520_(0.0, 0.6, 0.0));
        this.m_5496_(ModSounds.NIDHOGGR_GUST.get(), 3.0f, 0.9f);
    }

    /**
     * t runs from 1 to 130. Velocity is set straight down at 0.22 for t < 50 and 0.08 until t =
     * 70, then to 0. Sound cues play at t = 2 and 60. At t = 86 a roar gives every ServerPlayer
     * within 64 blocks a 60-tick, amplifier-1 effect and bursts 300 particles. At the end it
     * hovers with a 40-tick cooldown before the first attack.
     */
    private void emergeTick(ServerLevel level) {
        --this.emergeTicks;
        int t = EMERGE_TICKS - this.emergeTicks;
        double sink = t < 50 ? 0.22 : (t < 70 ? 0.08 : 0.0);
        this.m_20334_(0.0, -sink, 0.0);
        if (t == 2) {
            level.m_5594_(null, this.m_20183_(), ModSounds.NIDHOGGR_DIVE.get(), SoundSource.HOSTILE, 6.0f, 0.7f);
        }
        if (t == 60) {
            level.m_5594_(null, this.m_20183_(), ModSounds.NIDHOGGR_GUST.get(), SoundSource.HOSTILE, 6.0f, 0.7f);
        }
        if (t == 86) {
            level.m_5594_(null, this.m_20183_(), ModSounds.NIDHOGGR_ROAR.get(), SoundSource.HOSTILE, 10.0f, 0.85f);
            for (ServerPlayer p : level.m_45976_(ServerPlayer.class, this.m_20191_().m_82400_(64.0))) {
                p.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 60, 1));
            }
            level.m_8767_(ParticleTypes.f_175821_, this.m_20185_(), this.m_20186_() + 4.0, this.m_20189_(), 300, 6.0, 3.0, 6.0, 0.4);
        }
        if (this.emergeTicks <= 0) {
            this.setMode(MODE_HOVER);
            this.cooldown = 40;
        }
    }

    /**
     * A 64-tick phase change. Velocity decays by 0.85 each tick with a slight lift. Tick 1
     * publishes phaseReached to the synced phase, plays the animation and sets the bar purple for
     * phase 2 or red for phase 3. Tick 42 releases the blast. The action then ends with a short
     * 30-tick base cooldown.
     */
    private void phaseTick(ServerLevel level) {
        ++this.actionTick;
        this.setMode(MODE_HOVER);
        this.m_20256_(this.m_20184_().m_82490_(0.85).m_82520_(0.0, 0.01, 0.0));
        if (this.actionTick == 1) {
            this.f_19804_.m_135381_(DATA_PHASE, this.phaseReached);
            this.triggerAnim("action", "phase");
            this.bossBar.m_6451_(this.phaseReached == 2 ? BossEvent.BossBarColor.PURPLE : BossEvent.BossBarColor.RED);
            level.m_5594_(null, this.m_20183_(), ModSounds.NIDHOGGR_PHASE.get(), SoundSource.HOSTILE, 10.0f, 1.0f);
        }
        if (this.actionTick == 42) {
            // Blast on every foe within the box grown by 18. It pushes them 2.2 horizontally and
            // 0.6 up, deals 8 damage and applies a 100-tick, amplifier-2 effect. It raises
            // m_146917_ by 120, capped at m_146888_() + 160. The push, effect and cap apply even
            // if the damage is refused.
            for (LivingEntity e : level.m_6443_(LivingEntity.class, this.m_20191_().m_82400_(18.0), this::isFoe)) {
                Vec3 away = e.m_20182_().m_82546_(this.m_20182_()).m_82542_(1.0, 0.0, 1.0).m_82541_();
                e.m_5997_(away.f_82479_ * 2.2, 0.6, away.f_82481_ * 2.2);
                e.f_19864_ = true;
                e.m_6469_(this.m_269291_().m_269333_(this), 8.0f);
                e.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 100, 2));
                e.m_146917_(Math.min(e.m_146891_() + 120, e.m_146888_() + 160));
            }
            // A ring of 64 particles, 3 blocks out. Each one passes count 0 with its outward
            // direction as the offset arguments.
            for (int i = 0; i < 64; ++i) {
                double a = i * Math.PI * 2.0 / 64.0;
                level.m_8767_(ParticleTypes.f_175821_, this.m_20185_() + Math.cos(a) * 3.0, this.m_20186_() + 3.0, this.m_20189_() + Math.sin(a) * 3.0, 0, Math.cos(a), 0.05, Math.sin(a), 1.2);
            }
            // Reaching phase 3 calls a storm vortex at once, not waiting for the 100-tick upkeep
            // check.
            if (this.phaseReached == 3) {
                level.m_5594_(null, this.m_20183_(), ModSounds.NIDHOGGR_CALL.get(), SoundSource.HOSTILE, 10.0f, 0.9f);
                level.m_7967_(NidhoggrVortex.storm(level, this));
            }
        }
        if (this.actionTick >= 64) {
            this.endAction(30);
        }
    }

    /**
     * The first call fixes a point 40 blocks up and spawns the leave vortex 6 above it. The stage
     * flag stops a repeat. It then climbs toward 8 above that point at speed 0.6 and, after 140
     * ticks, bursts particles and calls m_146870_. m_6469_ rejects most damage throughout.
     */
    private void leaveTick(ServerLevel level) {
        ++this.actionTick;
        if (this.stage == 0) {
            this.flyTarget = this.m_20182_().m_82520_(0.0, 40.0, 0.0);
            level.m_7967_(NidhoggrVortex.leave(level, this.flyTarget.m_82520_(0.0, 6.0, 0.0)));
            this.stage = 1;
        }
        this.setMode(MODE_FLY);
        if (this.flyTarget != null) {
            this.flyTo(this.flyTarget.m_82520_(0.0, 8.0, 0.0), 0.6, 0.06);
        }
        if (this.actionTick > 140) {
            level.m_8767_(ParticleTypes.f_175821_, this.m_20185_(), this.m_20186_() + 3.0, this.m_20189_(), 200, 4.0, 3.0, 4.0, 0.2);
            this.m_146870_();
        }
    }

    /**
     * Three-stage swoop. Stage 0 climbs to 30 blocks beyond the target on the boss's own side and
     * 22 up. It dives when within 6 blocks or after 60 ticks.
     */
    private void swoopTick(ServerLevel level, LivingEntity target) {
        ++this.actionTick;
        if (this.stage == 0) {
            Vec3 away = this.m_20182_().m_82546_(target.m_20182_()).m_82542_(1.0, 0.0, 1.0).m_82541_();
            Vec3 at = target.m_20182_().m_82549_(away.m_82490_(30.0)).m_82520_(0.0, 22.0, 0.0);
            this.setMode(MODE_FLY);
            this.flyTo(at, 0.9, 0.1);
            if (this.m_20182_().m_82554_(at) < 6.0 || this.actionTick > 60) {
                this.stage = 1;
                this.actionTick = 0;
                this.m_5496_(ModSounds.NIDHOGGR_DIVE.get(), 6.0f, 1.0f);
            }
        } else if (this.stage == 1) {
            // The dive leads the target by 8 ticks of its velocity. It aims the body 9 back along
            // facing and 2.5 lower, so the forward-offset mouth, rather than the body center,
            // meets the target. The body target is kept at least 0.5 above ground. Speed is 1.65,
            // 1.8 or 1.95 by phase.
            this.setMode(MODE_DIVE);
            Vec3 aimAt = target.m_20182_().m_82549_(target.m_20184_().m_82490_(8.0)).m_82520_(0.0, 1.0, 0.0);
            Vec3 bodyAim = aimAt.m_82546_(this.forward().m_82490_(9.0));
            bodyAim = bodyAim.m_82520_(0.0, -2.5, 0.0);
            bodyAim = new Vec3(bodyAim.f_82479_, Math.max(bodyAim.f_82480_, this.groundY(bodyAim.f_82479_, bodyAim.f_82481_) + 0.5), bodyAim.f_82481_);
            this.flyTo(bodyAim, 1.5 + 0.15 * this.getPhase(), 0.16);
            Vec3 mouth = this.mouthPos();
            // Bites when the mouth is within 5 blocks of the target's chest or after 70 ticks, so
            // a missed dive still ends with a bite.
            if (mouth.m_82554_(target.m_20182_().m_82520_(0.0, 1.0, 0.0)) < 5.0 || this.actionTick > 70) {
                this.triggerAnim("action", "bite");
                this.m_5496_(ModSounds.NIDHOGGR_BITE.get(), 4.0f, 0.9f);
                this.biteAt(level, mouth, 4.5, 16.0f);
                this.stage = 2;
                this.actionTick = 0;
            }
        } else {
            // Pulls up toward 20 ahead and 16 up for 30 ticks, then idles with a 70-tick base
            // cooldown.
            this.setMode(MODE_FLY);
            this.flyTo(this.m_20182_().m_82549_(this.forward().m_82490_(20.0)).m_82520_(0.0, 16.0, 0.0), 1.0, 0.1);
            if (this.actionTick > 30) {
                this.endAction(70);
            }
        }
    }

    /**
     * Hits foes in a cube around the point. Damage grows 15% per phase, so 16 becomes 16, 18.4 or
     * 20.8. Knockback along the boss's current velocity and a 60-tick effect apply only when the
     * damage is accepted.
     */
    private void biteAt(ServerLevel level, Vec3 at, double radius, float dmg) {
        for (LivingEntity e : level.m_6443_(LivingEntity.class, new AABB(at, at).m_82400_(radius), this::isFoe)) {
            float d = dmg * (1.0f + 0.15f * (this.getPhase() - 1));
            if (!e.m_6469_(this.m_269291_().m_269333_(this), d)) continue;
            Vec3 push = this.m_20184_().m_82541_();
            e.m_5997_(push.f_82479_ * 1.2, 0.5, push.f_82481_ * 1.2);
            e.f_19864_ = true;
            e.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 60, 1));
        }
        level.m_8767_(ParticleTypes.f_123766_, at.f_82479_, at.f_82480_, at.f_82481_, 3, 1.0, 0.5, 1.0, 0.0);
    }

    /**
     * Stage 0 moves to a spot 13 blocks from the target on the boss's side, 8 up and at least 6
     * above ground. It switches within 5 blocks or after 80 ticks. Clearing aim makes the first
     * stream tick snap straight to the target.
     */
    private void breathTick(ServerLevel level, LivingEntity target) {
        ++this.actionTick;
        if (this.stage == 0) {
            Vec3 side = target.m_20182_().m_82546_(this.m_20182_()).m_82542_(1.0, 0.0, 1.0).m_82541_();
            Vec3 at = target.m_20182_().m_82546_(side.m_82490_(13.0)).m_82520_(0.0, 8.0, 0.0);
            at = new Vec3(at.f_82479_, Math.max(at.f_82480_, this.groundY(at.f_82479_, at.f_82481_) + 6.0), at.f_82481_);
            this.setMode(MODE_FLY);
            this.flyTo(at, 0.9, 0.12);
            if (this.m_20182_().m_82554_(at) < 5.0 || this.actionTick > 80) {
                this.stage = 1;
                this.actionTick = 0;
                this.aim = Vec3.f_82478_;
                this.triggerAnim("action", "breath");
                this.m_5496_(ModSounds.NIDHOGGR_BREATH.get(), 6.0f, 1.0f);
            }
            return;
        }
        // Breath stage: hover, bleed speed by 20% per tick and turn at most 3 degrees per tick
        // toward the target. The stream runs on ticks 16 to 56 and the action ends at 64.
        this.setMode(MODE_HOVER);
        this.m_20256_(this.m_20184_().m_82490_(0.8));
        this.face(target.m_20182_(), 3.0f);
        if (this.actionTick >= 16 && this.actionTick <= 56) {
            Vec3 mouth = this.mouthPos();
            Vec3 want = target.m_20182_().m_82520_(0.0, 0.8, 0.0).m_82546_(mouth).m_82541_();
            // The aim moves 12% of the way to the wanted direction each tick and is renormalized,
            // so a moving target is swept after rather than tracked exactly.
            this.aim = this.aim.m_82556_() < 0.1 ? want : this.aim.m_82549_(want.m_82546_(this.aim).m_82490_(0.12)).m_82541_();
            this.breathStream(level, mouth, this.aim, 22.0, 0.42, 3.5f);
        }
        if (this.actionTick >= 64) {
            this.endAction(60);
        }
    }

    /**
     * Spews 14 spray particles per call, each jittered by up to ±spread/2 per axis, plus dust
     * points scattered along the range. Phase 3 mixes in reddish dust. Damage and terrain run only
     * on ticks divisible by 5. In breathTick's window of 16 to 56 that is ticks 20, 25 … 55, eight
     * hits.
     */
    private void breathStream(ServerLevel level, Vec3 from, Vec3 dir, double range, double spread, float dmg) {
        DustParticleOptions frost = new DustParticleOptions(new Vector3f(0.65f, 0.88f, 1.0f), 2.4f);
        DustParticleOptions frostRed = new DustParticleOptions(new Vector3f(0.95f, 0.6f, 0.75f), 2.4f);
        for (int i = 0; i < 14; ++i) {
            Vec3 d = dir.m_82520_((this.f_19796_.m_188500_() - 0.5) * spread, (this.f_19796_.m_188500_() - 0.5) * spread, (this.f_19796_.m_188500_() - 0.5) * spread).m_82541_();
            double sp = 0.9 + this.f_19796_.m_188500_() * 0.7;
            level.m_8767_(i % 3 == 0 ? ParticleTypes.f_123796_ : ParticleTypes.f_175821_, from.f_82479_, from.f_82480_, from.f_82481_, 0, d.f_82479_, d.f_82480_, d.f_82481_, sp);
            Vec3 p = from.m_82549_(d.m_82490_(this.f_19796_.m_188500_() * range));
            level.m_8767_(this.getPhase() == 3 && i % 2 == 0 ? frostRed : frost, p.f_82479_, p.f_82480_, p.f_82481_, 1, 0.2, 0.2, 0.2, 0.0);
        }
        // Damage and terrain freezing only every fifth tick
        if (this.actionTick % 5 != 0) {
            return;
        }
        for (LivingEntity e : level.m_6443_(LivingEntity.class, new AABB(from, from).m_82400_(range), this::isFoe)) {
            Vec3 to = e.m_20182_().m_82520_(0.0, e.m_20206_() * 0.5, 0.0).m_82546_(from);
            double len = to.m_82553_();
            // A foe counts only if its mid-height lies within range and inside a cone where the
            // dot product is at least cos(spread * 0.75). For spread 0.42 that is cos(0.315) ≈
            // 0.95, about 18 degrees. Damage rises 20% per phase: 3.5 becomes 3.5, 4.2 or 4.9.
            if (len > range || len < 0.01 || to.m_82541_().m_82526_(dir) < Math.cos(spread * 0.75) || !e.m_6469_(this.m_269291_().m_269104_(this, this), dmg * (1.0f + 0.2f * (this.getPhase() - 1)))) continue;
            // Adds 200 to m_146917_, capped at m_146888_() + 50. The 60-tick and 100-tick effects
            // follow.
            e.m_146917_(Math.min(e.m_146891_() + 200, e.m_146888_() + 50));
            e.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 60, 2));
            e.m_7292_(new MobEffectInstance(MobEffects.f_19599_, 100, 1));
        }
        // Gated on the f_46132_ game rule. It picks a spot 40% to 100% of the way along the stream
        // and tries 6 random columns in the 5×5 around its ground column.
        if (level.m_46469_().m_46207_(GameRules.f_46132_)) {
            Vec3 hit = from.m_82549_(dir.m_82490_(range * (0.4 + this.f_19796_.m_188500_() * 0.6)));
            BlockPos base = BlockPos.m_274561_(hit.f_82479_, this.groundY(hit.f_82479_, hit.f_82481_), hit.f_82481_);
            for (int i = 0; i < 6; ++i) {
                BlockState below;
                BlockPos p = base.m_7918_(this.f_19796_.m_188503_(5) - 2, 0, this.f_19796_.m_188503_(5) - 2);
                // Snaps each column to its own ground height, because the base took its height
                // from the center column only.
                p = new BlockPos(p.m_123341_(), (int)this.groundY(p.m_123341_(), p.m_123343_()), p.m_123343_());
                // If the block under the column is f_49990_ and its fluid state passes m_76170_,
                // it becomes f_50449_. Otherwise f_50125_ is placed only into an air spot where it
                // can survive.
                if ((below = level.m_8055_(p.m_7495_())).m_60713_(Blocks.f_49990_) && below.m_60819_().m_76170_()) {
                    level.m_46597_(p.m_7495_(), Blocks.f_50449_.m_49966_());
                    continue;
                }
                if (!level.m_8055_(p).m_60795_() || !Blocks.f_50125_.m_49966_().m_60710_(level, p)) continue;
                level.m_46597_(p, Blocks.f_50125_.m_49966_());
            }
        }
    }

    /**
     * Stage 0 moves 11 blocks from the target on the boss's side, 6 up and at least 5 above
     * ground. It switches within 5 blocks or after 70 ticks. Stage 1 hovers and turns up to 5
     * degrees per tick. The blast lands on tick 17 and the action ends at 34.
     */
    private void gustTick(ServerLevel level, LivingEntity target) {
        ++this.actionTick;
        if (this.stage == 0) {
            Vec3 side = target.m_20182_().m_82546_(this.m_20182_()).m_82542_(1.0, 0.0, 1.0).m_82541_();
            Vec3 at = target.m_20182_().m_82546_(side.m_82490_(11.0)).m_82520_(0.0, 6.0, 0.0);
            at = new Vec3(at.f_82479_, Math.max(at.f_82480_, this.groundY(at.f_82479_, at.f_82481_) + 5.0), at.f_82481_);
            this.setMode(MODE_FLY);
            this.flyTo(at, 0.9, 0.12);
            if (this.m_20182_().m_82554_(at) < 5.0 || this.actionTick > 70) {
                this.stage = 1;
                this.actionTick = 0;
                this.triggerAnim("action", "wing_gust");
            }
            return;
        }
        this.setMode(MODE_HOVER);
        this.m_20256_(this.m_20184_().m_82490_(0.8));
        this.face(target.m_20182_(), 5.0f);
        if (this.actionTick == 17) {
            this.m_5496_(ModSounds.NIDHOGGR_GUST.get(), 6.0f, 0.9f);
            Vec3 fwd = this.forward();
            for (LivingEntity e : level.m_6443_(LivingEntity.class, this.m_20191_().m_82400_(20.0), this::isFoe)) {
                Vec3 to = e.m_20182_().m_82546_(this.m_20182_()).m_82542_(1.0, 0.0, 1.0);
                // Hits only foes within 20 blocks horizontally whose direction has a dot of at
                // least 0.2 with facing, roughly 78 degrees to either side. The push of 2.6
                // horizontally and 0.8 up, and the effect, apply whether or not the 7 damage is
                // accepted.
                if (to.m_82553_() > 20.0 || to.m_82541_().m_82526_(fwd) < 0.2) continue;
                Vec3 push = to.m_82541_();
                e.m_5997_(push.f_82479_ * 2.6, 0.8, push.f_82481_ * 2.6);
                e.f_19864_ = true;
                e.m_6469_(this.m_269291_().m_269333_(this), 7.0f);
                e.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 60, 1));
            }
            // 80 particles fanned up to ±0.8 rad around facing by rotating the forward vector,
            // tilted slightly down.
            for (int i = 0; i < 80; ++i) {
                double a = (this.f_19796_.m_188500_() - 0.5) * 1.6;
                Vec3 d = new Vec3(fwd.f_82479_ * Math.cos(a) - fwd.f_82481_ * Math.sin(a), -0.15, fwd.f_82479_ * Math.sin(a) + fwd.f_82481_ * Math.cos(a));
                level.m_8767_(i % 2 == 0 ? ParticleTypes.f_123796_ : ParticleTypes.f_175821_, this.m_20185_(), this.m_20186_() + 4.0, this.m_20189_(), 0, d.f_82479_, d.f_82480_, d.f_82481_, 1.6);
            }
        }
        if (this.actionTick >= 34) {
            this.endAction(60);
        }
    }

    /**
     * Hovers the whole time, holding a spot 16 blocks out and 9 up at low speed and turning up to
     * 6 degrees per tick. Boulders fire every 6 ticks from tick 18: four shots (18 to 36), or six
     * in phase 3 (up to 48). The action ends 20 ticks after the last slot, at 62 or 74.
     */
    private void volleyTick(ServerLevel level, LivingEntity target) {
        ++this.actionTick;
        this.setMode(MODE_HOVER);
        Vec3 want = target.m_20182_().m_82549_(this.m_20182_().m_82546_(target.m_20182_()).m_82542_(1.0, 0.0, 1.0).m_82541_().m_82490_(16.0)).m_82520_(0.0, 9.0, 0.0);
        this.flyTo(want, 0.4, 0.05);
        this.face(target.m_20182_(), 6.0f);
        if (this.actionTick == 1) {
            this.triggerAnim("action", "roar");
            this.m_5496_(ModSounds.NIDHOGGR_ROAR.get(), 6.0f, 1.1f);
        }
        int shots = this.getPhase() == 3 ? 6 : 4;
        if (this.actionTick >= 18 && this.actionTick < 18 + shots * 6 && (this.actionTick - 18) % 6 == 0) {
            Vec3 mouth = this.mouthPos();
            IceBoulder b = new IceBoulder(level, this);
            b.m_6034_(mouth.f_82479_, mouth.f_82480_, mouth.f_82481_);
            // Leads the target by 10 ticks of its velocity. It then adds an upward part of 0.12
            // per block of horizontal distance to lob the shot; 20 blocks adds 2.4. It passes 1.6
            // and 4.0 to m_6686_.
            Vec3 to = target.m_20182_().m_82549_(target.m_20184_().m_82490_(10.0)).m_82520_(0.0, 0.5, 0.0).m_82546_(mouth);
            double dist = to.m_165924_();
            b.m_6686_(to.f_82479_, to.f_82480_ + dist * 0.12, to.f_82481_, 1.6f, 4.0f);
            level.m_7967_(b);
            this.m_5496_(ModSounds.NIDHOGGR_BITE.get(), 3.0f, 1.3f);
        }
        if (this.actionTick >= 18 + shots * 6 + 20) {
            this.endAction(70);
        }
    }

    /**
     * Stage 0 climbs to 26 above the target and locks the target's position at that moment into
     * aim. The dive does not track later movement. It switches within 6 blocks or after 70 ticks.
     */
    private void crashTick(ServerLevel level, LivingEntity target) {
        ++this.actionTick;
        if (this.stage == 0) {
            Vec3 at = target.m_20182_().m_82520_(0.0, 26.0, 0.0);
            this.setMode(MODE_FLY);
            this.flyTo(at, 1.0, 0.1);
            if (this.m_20182_().m_82554_(at) < 6.0 || this.actionTick > 70) {
                this.stage = 1;
                this.actionTick = 0;
                this.aim = target.m_20182_();
                this.m_5496_(ModSounds.NIDHOGGR_DIVE.get(), 6.0f, 0.8f);
            }
        } else if (this.stage == 1) {
            this.setMode(MODE_DIVE);
            this.flyTo(this.aim, 1.9, 0.2);
            double gy = this.groundY(this.m_20185_(), this.m_20189_());
            // Impact happens within 0.8 of ground or after 60 ticks. It snaps the body onto the
            // ground, zeroes velocity, grounds it, and fires a radius-9, 14-damage shockwave with
            // 8 spike lines.
            if (this.m_20186_() <= gy + 0.8 || this.actionTick > 60) {
                this.m_6034_(this.m_20185_(), gy, this.m_20189_());
                this.m_20256_(Vec3.f_82478_);
                this.setMode(MODE_GROUND);
                this.triggerAnim("action", "stomp");
                this.shockwave(level, 9.0, 14.0f, 8);
                this.stage = 2;
                this.actionTick = 0;
            }
        } else {
            this.face(target.m_20182_(), 4.0f);
            if (this.actionTick > 30) {
                this.endAction(80);
            }
        }
    }

    /**
     * Damage falls off linearly to half at radius + 3. With radius 9 and 14 damage, a foe at 6
     * blocks takes 14 × (1 - 0.5 × 6/12) = 10.5. Knockback applies only when accepted. The box is
     * grown by radius alone, so the radius + 3 check never widens the reach.
     */
    private void shockwave(ServerLevel level, double radius, float dmg, int lines) {
        this.m_5496_(ModSounds.NIDHOGGR_STOMP.get(), 6.0f, 0.9f);
        for (LivingEntity e : level.m_6443_(LivingEntity.class, this.m_20191_().m_82400_(radius), this::isFoe)) {
            double d = e.m_20270_(this);
            if (d > radius + 3.0 || !e.m_6469_(this.m_269291_().m_269333_(this), dmg * (float)(1.0 - 0.5 * Math.min(1.0, d / (radius + 3.0))))) continue;
            Vec3 away = e.m_20182_().m_82546_(this.m_20182_()).m_82542_(1.0, 0.0, 1.0).m_82541_();
            e.m_5997_(away.f_82479_ * 1.4, 0.9, away.f_82481_ * 1.4);
            e.f_19864_ = true;
        }
        // Spike lines are evenly spaced from a random start angle. Each holds 6 spikes from 4 to
        // 15 blocks out (4 + k × 2.2), passing the staggered value 4 + 3k. With lines = 0, no
        // spikes are made.
        float base = this.f_19796_.m_188501_() * 360.0f;
        for (int l = 0; l < lines; ++l) {
            float yaw = base + 360.0f * l / lines;
            double rad = Math.toRadians(yaw);
            for (int k = 0; k < 6; ++k) {
                double dist = 4.0 + k * 2.2;
                double x = this.m_20185_() - Math.sin(rad) * dist;
                double z = this.m_20189_() + Math.cos(rad) * dist;
                double y = this.groundY(x, z);
                level.m_7967_(new IceSpike(level, x, y, z, yaw, 4 + k * 3, 10.0f, this));
            }
        }
        level.m_8767_(new BlockParticleOption(ParticleTypes.f_123794_, Blocks.f_50354_.m_49966_()), this.m_20185_(), this.m_20186_() + 0.5, this.m_20189_(), 200, radius * 0.4, 0.4, radius * 0.4, 0.3);
        level.m_8767_(ParticleTypes.f_123812_, this.m_20185_(), this.m_20186_() + 0.5, this.m_20189_(), 1, 0.0, 0.0, 0.0, 0.0);
    }

    /**
     * Stage 0 heads for the ground 12 blocks from the target on the boss's side. It flies while
     * more than 14 blocks off and hovers nearer. It touches down within 1 block of ground or after
     * 120 ticks, with a small 8-damage shockwave and no spikes. A 20-tick pause follows before the
     * first ground move.
     */
    private void landTick(ServerLevel level, LivingEntity target) {
        ++this.actionTick;
        if (this.stage == 0) {
            Vec3 at = target.m_20182_().m_82549_(this.m_20182_().m_82546_(target.m_20182_()).m_82542_(1.0, 0.0, 1.0).m_82541_().m_82490_(12.0));
            double gy = this.groundY(at.f_82479_, at.f_82481_);
            this.setMode(this.m_20182_().m_82554_(at) > 14.0 ? MODE_FLY : MODE_HOVER);
            this.flyTo(new Vec3(at.f_82479_, gy + 0.5, at.f_82481_), 0.8, 0.1);
            if (this.m_20186_() <= this.groundY(this.m_20185_(), this.m_20189_()) + 1.0 || this.actionTick > 120) {
                this.setMode(MODE_GROUND);
                this.shockwave(level, 6.0, 8.0f, 0);
                this.stage = 1;
                this.actionTick = 0;
                this.cooldown = 20;
            }
            return;
        }
        this.setMode(MODE_GROUND);
        Vec3 to = target.m_20182_().m_82546_(this.m_20182_());
        double dist = to.m_165924_();
        // Stage 1 walks at 0.28 toward the target until within 9 blocks horizontally. It counts
        // stuck ticks while f_19862_ is set and picks the next move when the cooldown runs out.
        if (this.stage == 1) {
            this.face(target.m_20182_(), 6.0f);
            if (dist > 9.0) {
                Vec3 step = to.m_82542_(1.0, 0.0, 1.0).m_82541_().m_82490_(0.28);
                this.m_20334_(step.f_82479_, this.m_20184_().f_82480_, step.f_82481_);
                if (this.f_19862_) {
                    ++this.stuckTicks;
                }
            } else {
                this.m_20334_(0.0, this.m_20184_().f_82480_, 0.0);
            }
            if (--this.cooldown <= 0) {
                Vec3 local = to.m_82542_(1.0, 0.0, 1.0).m_82541_();
                double front = local.m_82526_(this.forward());
                // Moves are checked in order. Below 0.2 on the dot product means the target is to
                // the side or behind, which gives a tail swipe within 9 blocks. Otherwise a 55%
                // bite within 11, a 50% stomp within 14, and a breath stream as the fallback.
                if (dist < 9.0 && front < 0.2) {
                    this.triggerAnim("action", "tail_swipe");
                    this.stage = 3;
                } else if (dist < 11.0 && this.f_19796_.m_188501_() < 0.55f) {
                    this.triggerAnim("action", "bite");
                    this.stage = 2;
                } else if (dist < 14.0 && this.f_19796_.m_188501_() < 0.5f) {
                    this.triggerAnim("action", "stomp");
                    this.stage = 4;
                } else {
                    this.triggerAnim("action", "breath");
                    this.m_5496_(ModSounds.NIDHOGGR_BREATH.get(), 6.0f, 1.0f);
                    this.aim = Vec3.f_82478_;
                    this.stage = 5;
                }
                this.stuckTicks = 0;
                this.actionTick = 0;
            }
        } else {
            this.m_20334_(0.0, this.m_20184_().f_82480_, 0.0);
            int t = this.actionTick;
            // Each move fires once at a set tick: bite at 11, swipe at 15 (14 damage within 14
            // blocks, knockback only when accepted) and stomp at 17. The breath streams on ticks
            // 16 to 56, turning at most 2 degrees per tick and easing its aim by 10% per tick.
            if (this.stage == 2 && t == 11) {
                this.m_5496_(ModSounds.NIDHOGGR_BITE.get(), 4.0f, 0.85f);
                this.biteAt(level, this.mouthPos(), 4.0, 18.0f);
            }
            if (this.stage == 3 && t == 15) {
                this.m_5496_(ModSounds.NIDHOGGR_GUST.get(), 4.0f, 1.3f);
                for (LivingEntity e : level.m_6443_(LivingEntity.class, this.m_20191_().m_82400_(12.0), this::isFoe)) {
                    if (e.m_20270_(this) > 14.0f || !e.m_6469_(this.m_269291_().m_269333_(this), 14.0f)) continue;
                    Vec3 away = e.m_20182_().m_82546_(this.m_20182_()).m_82542_(1.0, 0.0, 1.0).m_82541_();
                    e.m_5997_(away.f_82479_ * 2.0, 0.7, away.f_82481_ * 2.0);
                    e.f_19864_ = true;
                }
            }
            if (this.stage == 4 && t == 17) {
                this.shockwave(level, 7.0, 12.0f, 6);
            }
            if (this.stage == 5 && t >= 16 && t <= 56) {
                this.face(target.m_20182_(), 2.0f);
                Vec3 mouth = this.mouthPos();
                Vec3 want = target.m_20182_().m_82520_(0.0, 0.8, 0.0).m_82546_(mouth).m_82541_();
                this.aim = this.aim.m_82556_() < 0.1 ? want : this.aim.m_82549_(want.m_82546_(this.aim).m_82490_(0.1)).m_82541_();
                this.breathStream(level, mouth, this.aim, 18.0, 0.5, 4.0f);
            }
            // Move lengths are breath 64, stomp 32, swipe 28 and bite 22. Then it walks again with
            // an 18 to 33 tick pause.
            int len = this.stage == 5 ? 64 : (this.stage == 4 ? 32 : (this.stage == 3 ? 28 : 22));
            if (t >= len) {
                this.stage = 1;
                this.cooldown = 18 + this.f_19796_.m_188503_(16);
            }
        }
        // landTicks counts only grounded ticks, since stage 0 returns earlier. The landing ends on
        // more than 60 stuck ticks, more than 300 grounded ticks, or the target moving past 40
        // blocks horizontally.
        ++this.landTicks;
        if (this.stuckTicks > 60 || this.landTicks > 300 || dist > 40.0) {
            this.endAction(60);
        }
    }

    /**
     * Shared filter for every area attack. It excludes self, entities failing m_6084_, other
     * Nidhoggr, Finir and Ymir, and players for whom m_7500_ or m_5833_ holds. These are the same
     * player checks used for targeting.
     */
    private boolean isFoe(LivingEntity e) {
        return e != this && e.m_6084_() && !(e instanceof Nidhoggr) && !(e instanceof Finir) && !(e instanceof Ymir) && (!(e instanceof Player) || !((Player)e).m_7500_() && !((Player)e).m_5833_());
    }

    public boolean m_6469_(DamageSource source, float amount) {
        // During emerge, phase change and leaving, it rejects every source outside the f_268738_
        // tag.
        if ((this.getMode() == MODE_EMERGE || this.action == A_PHASE || this.action == A_LEAVE) && !source.m_269533_(DamageTypeTags.f_268738_)) {
            return false;
        }
        // Six damage types are always rejected. Sources in the f_268745_ tag deal 1.5 times as
        // much, so 10 becomes 15.
        if (source.m_276093_(DamageTypes.f_268612_) || source.m_276093_(DamageTypes.f_268671_) || source.m_276093_(DamageTypes.f_268444_) || source.m_276093_(DamageTypes.f_268722_) || source.m_276093_(DamageTypes.f_268613_) || source.m_276093_(DamageTypes.f_268576_)) {
            return false;
        }
        if (source.m_269533_(DamageTypeTags.f_268745_)) {
            amount *= 1.5f;
        }
        // Retargets to the living source only while idle, so a hit never switches targets
        // mid-attack.
        if (source.m_7639_() instanceof LivingEntity l && l != this && !(l instanceof Nidhoggr) && this.action == A_NONE) {
            this.m_6710_(l);
        }
        return super.m_6469_(source, amount);
    }

    public boolean m_142079_() {
        return false;
    }

    public boolean m_142535_(float distance, float multiplier, DamageSource source) {
        return false;
    }

    public boolean m_6094_() {
        return false;
    }

    protected void m_7324_(Entity e) {
    }

    public boolean m_6785_(double distance) {
        return false;
    }

    public boolean m_6072_() {
        return false;
    }

    protected boolean m_7341_(Entity vehicle) {
        return false;
    }

    /**
     * Widens the shown box by 16 horizontally and 8 vertically.
     */
    public AABB m_6921_() {
        return this.m_20191_().m_82377_(16.0, 8.0, 16.0);
    }

    /**
     * Compares squared distance: 102400 is 320 squared.
     */
    public boolean m_6783_(double d) {
        return d < 102400.0;
    }

    /**
     * After super, the bar empties. setMode must come first: it would set both flight flags back
     * to true, and the next two lines then clear them. Players on the bar get the defeat message,
     * and every vortex within the box grown by 160 is closed.
     */
    public void m_6667_(DamageSource source) {
        super.m_6667_(source);
        this.bossBar.m_142711_(0.0f);
        this.setMode(MODE_FLY);
        this.f_19794_ = false;
        this.m_20242_(false);
        if (this.m_9236_() instanceof ServerLevel) {
            ServerLevel level = (ServerLevel)this.m_9236_();
            Component msg = Component.m_237115_("message.valvilor.nidhoggr_defeated").m_130944_(ChatFormatting.AQUA, ChatFormatting.BOLD);
            for (ServerPlayer p : this.bossBar.m_8324_()) {
                p.m_213846_(msg);
            }
            for (NidhoggrVortex v : level.m_45976_(NidhoggrVortex.class, this.m_20191_().m_82400_(160.0))) {
                v.close();
            }
        }
    }

    // Loot is held back until the death animation finishes
    protected void m_6668_(DamageSource source) {
        this.pendingLoot = source;
    }

    /**
     * Replaces the superclass handling with its own counter on f_20919_, and removes the entity
     * only at tick 100. Every 4 ticks it emits particles, with sounds at 20 and 60. At 100 it
     * bursts, drops the stored loot through super if a source was recorded, then removes with
     * KILLED. All of this runs only on the server.
     */
    protected void m_6153_() {
        ++this.f_20919_;
        if (this.m_9236_() instanceof ServerLevel) {
            ServerLevel level = (ServerLevel)this.m_9236_();
            if (this.f_20919_ % 4 == 0) {
                level.m_8767_(new BlockParticleOption(ParticleTypes.f_123794_, Blocks.f_50568_.m_49966_()), this.m_20185_(), this.m_20186_() + 2.5, this.m_20189_(), 30, 3.0, 1.5, 3.0, 0.1);
                level.m_8767_(ParticleTypes.f_175821_, this.m_20185_(), this.m_20186_() + 3.0, this.m_20189_(), 20, 4.0, 2.0, 4.0, 0.1);
            }
            if (this.f_20919_ == 20 || this.f_20919_ == 60) {
                this.m_5496_(ModSounds.NIDHOGGR_WING.get(), 4.0f, 0.6f);
            }
            if (this.f_20919_ == 100) {
                level.m_8767_(ParticleTypes.f_175821_, this.m_20185_(), this.m_20186_() + 2.0, this.m_20189_(), 600, 5.0, 2.5, 5.0, 0.25);
                level.m_8767_(new BlockParticleOption(ParticleTypes.f_123794_, Blocks.f_50354_.m_49966_()), this.m_20185_(), this.m_20186_() + 1.5, this.m_20189_(), 400, 5.0, 1.5, 5.0, 0.3);
                level.m_8767_(ParticleTypes.f_123747_, this.m_20185_(), this.m_20186_() + 2.0, this.m_20189_(), 1, 0.0, 0.0, 0.0, 0.0);
                level.m_5594_(null, this.m_20183_(), SoundEvents.f_11983_, SoundSource.HOSTILE, 4.0f, 0.4f);
                if (this.pendingLoot != null) {
                    super.m_6668_(this.pendingLoot);
                }
                this.m_142687_(Entity.RemovalReason.KILLED);
            }
        }
    }

    /**
     * Adds the player to the boss bar alongside the super call, so bar membership follows this
     * pair of callbacks.
     */
    public void m_6457_(ServerPlayer player) {
        super.m_6457_(player);
        this.bossBar.m_6543_(player);
    }

    /**
     * Removes the player from the boss bar alongside the super call, the counterpart of the add
     * above.
     */
    public void m_6452_(ServerPlayer player) {
        super.m_6452_(player);
        this.bossBar.m_6539_(player);
    }

    /**
     * Keeps the bar title equal to m_5446_ after any rename.
     */
    public void m_6593_(@Nullable Component name) {
        super.m_6593_(name);
        this.bossBar.m_6456_(this.m_5446_());
    }

    protected SoundEvent m_7515_() {
        return ModSounds.NIDHOGGR_AMBIENT.get();
    }

    protected SoundEvent m_7975_(DamageSource source) {
        return ModSounds.NIDHOGGR_HURT.get();
    }

    protected SoundEvent m_5592_() {
        return ModSounds.NIDHOGGR_DEATH.get();
    }

    protected float m_6121_() {
        return 5.0f;
    }

    public int m_8100_() {
        return 240;
    }

    public SoundSource m_5720_() {
        return SoundSource.HOSTILE;
    }

    /**
     * Step sounds play only while grounded; flying modes stay silent here.
     */
    protected void m_7355_(BlockPos pos, BlockState state) {
        if (this.getMode() == MODE_GROUND) {
            this.m_5496_(ModSounds.NIDHOGGR_STOMP.get(), 0.6f, 1.4f);
        }
    }

    /**
     * Saves phaseReached and collapses the mode to ground or fly. Action, emerge and hover are not
     * saved. After loading, action is A_NONE and cooldown is back to its initial 60.
     */
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128405_("Phase", this.phaseReached);
        tag.m_128405_("Mode", this.getMode() == MODE_GROUND ? MODE_GROUND : MODE_FLY);
    }

    /**
     * A missing "Phase" reads as 0 and is raised to 1. The synced phase and bar color are restored
     * immediately, and the bar title is restored when a custom name exists.
     */
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        this.phaseReached = Math.max(1, tag.m_128451_("Phase"));
        this.f_19804_.m_135381_(DATA_PHASE, this.phaseReached);
        this.setMode(tag.m_128451_("Mode") == MODE_GROUND ? MODE_GROUND : MODE_FLY);
        this.bossBar.m_6451_(this.phaseReached == 1 ? BossEvent.BossBarColor.BLUE : (this.phaseReached == 2 ? BossEvent.BossBarColor.PURPLE : BossEvent.BossBarColor.RED));
        if (this.m_8077_()) {
            this.bossBar.m_6456_(this.m_5446_());
        }
    }

    /**
     * The "main" controller loops the clip for the current mode, with death overriding everything.
     * The "action" controller never picks a clip itself (it returns STOP) and plays only triggered
     * clips. The names registered here must match the triggerAnim calls.
     */
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController<>(this, "main", 6, state -> {
            if (this.m_21224_()) {
                return state.setAndContinue(DEATH);
            }
            return switch (this.getMode()) {
                case MODE_GLIDE -> state.setAndContinue(GLIDE);
                case MODE_HOVER -> state.setAndContinue(HOVER);
                case MODE_DIVE -> state.setAndContinue(DIVE);
                case MODE_GROUND -> state.setAndContinue(state.isMoving() ? WALK : GROUND_IDLE);
                case MODE_EMERGE -> state.setAndContinue(EMERGE);
                default -> state.setAndContinue(FLY);
            };
        }));
        AnimationController<Nidhoggr> act = new AnimationController<>(this, "action", 3, state -> PlayState.STOP);
        for (String anim : new String[]{"roar", "bite", "breath", "tail_swipe", "wing_gust", "phase", "stomp", "call_vortex"}) {
            act.triggerableAnim(anim, RawAnimation.begin().thenPlay("animation.nidhoggr." + anim));
        }
        controllers.add(act);
    }

    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.geoCache;
    }

    public static EntityType<Nidhoggr> type() {
        return ModEntities.NIDHOGGR.get();
    }
}
