/*
 * Defines a GeckoLib-animated Monster whose server tick method runs an entrance countdown, then
 * steers toward a computed goal point and drives an integer-coded attack state machine. An attack
 * begins in start(), which resets attackTick and triggers a named animation on the "attack"
 * controller. Its tick method then runs once per tick, acts on fixed tick values and calls
 * finish() to restore a cooldown. isPhase2 reads the health ratio, and in phase 2 the boss gets
 * more damage, speed and fireballs and a shorter cooldown. The ServerBossEvent's player list
 * receives the phase-2 and defeat messages, and summoned and homePos persist through NBT.
 */
package com.valvilor.entity;

import com.valvilor.registry.ModEffects;
import com.valvilor.registry.ModEntities;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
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
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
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

/**
 * Kryzthar — a hovering boss wreathed in green fire that slams the ground, fires charged green
 * beams, lobs green fireballs and, below half health, summons Ancient Knights.
 *
 * Animation is GeckoLib-driven; attacks fire their damage on a fixed tick of their animation:
 *   - idle / move / death (auto-state, {@code main} layer)
 *   - attack layer: {@code spawn} (entrance), {@code slam} (shockwave),
 *     {@code beam} (charge → beam fire), {@code volley} (cast → fireballs),
 *     {@code summon} (cast → Ancient Knights, at 50% HP)
 *
 * Combat keeps a set distance from the target, picks a random attack when the cooldown runs out,
 * then executes it. Phase 2 below 50% HP adds the Summon attack and shortens the cooldown.
 */
public class Kryzthar extends Monster implements GeoEntity {

    // ---------------------------------------------------------------- constants

    private static final RawAnimation IDLE     = RawAnimation.begin().thenLoop("animation.kryzthar.idle");
    private static final RawAnimation MOVE     = RawAnimation.begin().thenLoop("animation.kryzthar.move");
    private static final RawAnimation DEATH    = RawAnimation.begin().thenPlayAndHold("animation.kryzthar.death");
    private static final RawAnimation SLAM     = RawAnimation.begin().thenPlay("animation.kryzthar.slam");
    private static final RawAnimation BEAM     = RawAnimation.begin().thenPlay("animation.kryzthar.beam");
    private static final RawAnimation VOLLEY   = RawAnimation.begin().thenPlay("animation.kryzthar.volley");
    private static final RawAnimation SUMMON   = RawAnimation.begin().thenPlay("animation.kryzthar.summon");
    private static final RawAnimation SPAWN    = RawAnimation.begin().thenPlay("animation.kryzthar.spawn");

    /**
     * Dust colours: GREEN marks the beam charge, the beam line and the death burst; PURPLE marks
     * the slam ring and the puffs where knights appear.
     */
    private static final DustParticleOptions GREEN =
            new DustParticleOptions(new Vector3f(0.55f, 1.0f, 0.2f), 1.6f);
    private static final DustParticleOptions PURPLE =
            new DustParticleOptions(new Vector3f(0.6f, 0.2f, 1.0f), 1.6f);

    // attack ids
    private static final int NONE = 0, SLAM_ATK = 1, BEAM_ATK = 2, VOLLEY_ATK = 3, SUMMON_ATK = 4;

    // ---------------------------------------------------------------- state

    private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Players are added in m_6457_ and removed in m_6452_, and that list (m_8324_) is the only
     * audience for the chat messages sent below.
     */
    private final ServerBossEvent bossBar = (ServerBossEvent) new ServerBossEvent(
            Component.m_237115_("entity.valvilor.kryzthar").m_130940_(ChatFormatting.DARK_PURPLE),
            BossEvent.BossBarColor.PURPLE, BossEvent.BossBarOverlay.NOTCHED_10)
            .m_7003_(true);

    /**
     * Holds one of the attack ids; NONE is the only state in which the cooldown counts down and a
     * new attack can be picked.
     */
    private int attack = NONE;
    /**
     * Reset to 0 by start() and incremented before the attack's tick method runs, so the first
     * call sees 1 and the beam charge covers ticks 1 to 25.
     */
    private int attackTick;
    /**
     * Counts down only on ticks with a live target and no running attack; it is not saved, so a
     * reloaded boss starts again from this value.
     */
    private int cooldown = 40;       // initial grace period before the first attack
    private int introTicks = 40;     // entrance; plays once after spawning
    /**
     * Set at the moment the knights spawn and saved to NBT, so the summon happens at most once per
     * boss, even across reloads.
     */
    private boolean summoned;        // phase-2 summon fired
    /**
     * Re-aimed on every charge tick; once firing starts it keeps the last aimed direction, so the
     * beam no longer follows the target.
     */
    private Vec3 beamDir = Vec3.f_82478_;
    /**
     * Stays null unless setHomePos is called or a "Home" tag is loaded; then idle hovering holds
     * position and knights spawn at the boss's own height.
     */
    private BlockPos homePos;        // arena anchor — hover point while idling

    public Kryzthar(EntityType<? extends Monster> type, Level level) {
        super(type, level);
        this.m_20242_(true);
        this.f_21364_ = 500;
        this.m_21530_();
    }

    // ---------------------------------------------------------------- setup

    public static AttributeSupplier.Builder createAttributes() {
        // Overrides seven attribute values on top of the builder from Monster.m_33035_().
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 450.0D)
                .m_22268_(Attributes.f_22284_, 12.0D)
                .m_22268_(Attributes.f_22285_, 6.0D)
                .m_22268_(Attributes.f_22281_, 14.0D)
                .m_22268_(Attributes.f_22277_, 48.0D)
                .m_22268_(Attributes.f_22279_, 0.3D)
                .m_22268_(Attributes.f_22278_, 1.0D);
    }

    /** Anchors the arena. */
    public void setHomePos(BlockPos pos) {
        // Without this call, homePos stays null for movement, summoning and saving.
        this.homePos = pos;
    }

    public boolean isPhase2() {
        // The comparison is inclusive, so a ratio of exactly 0.5 already counts as phase 2.
        return this.m_21223_() <= this.m_21233_() * 0.5f;
    }

    @Override
    protected void m_8099_() {
        // Retaliation at priority 1 ranks ahead of the player search at priority 2.
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, false));
    }

    // ---------------------------------------------------------------- main tick

    @Override
    protected void m_8024_() {
        super.m_8024_();
        // The bar shows the same health ratio that isPhase2 tests, refreshed every tick.
        this.bossBar.m_142711_(this.m_21223_() / this.m_21233_());

        // Entrance first — the boss rises slowly before it can move or attack.
        if (this.introTicks > 0) {
            // Fires only on the first intro tick, while introTicks still equals its initial 40; if
            // that initial value changes, this check must change with it.
            if (this.introTicks == 40) {
                this.triggerAnim("attack", "spawn");
            }
            this.introTicks--;
            // The early return skips target checks, movement and the whole attack machine until
            // the countdown reaches zero.
            this.m_20334_(0, 0.05, 0);
            return;
        }

        LivingEntity target = this.m_5448_();
        // Clearing the target also makes the rest of this tick targetless: the boss falls back to
        // hovering, and a running attack continues with a null target.
        if (target != null && (!target.m_6084_()
                || (target instanceof Player p && (p.m_7500_() || p.m_5833_())))) {
            this.m_6710_(null);
            target = null;
        }

        // ---- movement: hover over the arena anchor, or keep range from a real target
        Vec3 goal;
        if (target != null) {
            // Horizontal vector from target to boss; when the boss is almost straight above the
            // target, it falls back to +X so normalising does not divide by a near-zero length.
            Vec3 offset = this.m_20182_().m_82546_(target.m_20182_()).m_82542_(1, 0, 1);
            if (offset.m_82556_() < 0.0001) {
                offset = new Vec3(1, 0, 0);
            }
            // Reads the running attack, so during a slam the goal is 2.5 blocks out and 0.5 up;
            // otherwise it is 7 blocks out and 2.5 above the target.
            double dist = (attack == SLAM_ATK) ? 2.5 : 7.0; // close in for slams, keep range otherwise
            goal = target.m_20182_()
                    .m_82549_(offset.m_82541_().m_82490_(dist))
                    .m_82520_(0, attack == SLAM_ATK ? 0.5 : 2.5, 0);
            faceTowards(target);
        } else if (homePos != null) {
            // Hovers 2 blocks above the centre of the anchor block.
            goal = Vec3.m_82512_(homePos).m_82520_(0, 2.0, 0);
        } else {
            // A goal equal to the current position gives a zero push, so only the damping below
            // acts.
            goal = this.m_20182_();
        }

        Vec3 diff = goal.m_82546_(this.m_20182_());
        // Example: phase 1 gives 0.24, or 0.24 × 0.25 = 0.06 while beaming; phase 2 gives 0.32, or
        // 0.08 while beaming.
        double speed = (this.isPhase2() ? 0.32 : 0.24) * (attack == BEAM_ATK ? 0.25 : 1.0);
        // Beyond 1 block (squared length over 1) the push has a fixed length of speed; inside it,
        // the push is 0.2 × diff, so the boss eases into the goal.
        Vec3 push = diff.m_82556_() > 1.0 ? diff.m_82541_().m_82490_(speed) : diff.m_82490_(0.2);
        // Blending 0.6 of the old value with 0.4 × push settles where v = 0.6v + 0.4p, which gives
        // v = p, so a steady push of 0.24 converges to 0.24.
        this.m_20256_(this.m_20184_().m_82490_(0.6).m_82549_(push.m_82490_(0.4)));

        // ---- attack state machine
        if (attack != NONE) {
            // The return below means the cooldown never counts down and no new attack is picked
            // while one is running.
            attackTick++;
            switch (attack) {
                case SLAM_ATK -> tickSlam();
                case BEAM_ATK -> tickBeam(target);
                case VOLLEY_ATK -> tickVolley(target);
                case SUMMON_ATK -> tickSummon();
            }
            return;
        }

        if (target == null) {
            return;
        }
        // With the pre-decrement, a cooldown of 32 allows the next pick on the 32nd qualifying
        // tick.
        if (--cooldown > 0) {
            return;
        }

        // ---- decision (weighted random)
        if (this.isPhase2() && !summoned) {
            start(SUMMON_ATK, "summon");
            return;
        }
        double dist = this.m_20270_(target);
        // Within 8 blocks, the odds are slam 60%, beam 15% (0.6 to 0.75) and volley 25%; farther
        // out, they are beam 75% and volley 25%.
        float roll = this.f_19796_.m_188501_();
        if (dist < 8 && roll < 0.6f) {
            start(SLAM_ATK, "slam");
        } else if (roll < 0.75f) {
            start(BEAM_ATK, "beam");
        } else {
            start(VOLLEY_ATK, "volley");
        }
    }

    /**
     * The anim string must match a triggerableAnim key on the "attack" controller, or no animation
     * plays while the attack still runs.
     */
    private void start(int which, String anim) {
        this.attack = which;
        this.attackTick = 0;
        this.triggerAnim("attack", anim);
    }

    /**
     * The phase is read when the attack ends, so crossing half health mid-attack already gives the
     * 18-tick cooldown.
     */
    private void finish() {
        this.attack = NONE;
        this.cooldown = this.isPhase2() ? 18 : 32;
    }

    private void faceTowards(LivingEntity target) {
        double dx = target.m_20185_() - this.m_20185_();
        double dz = target.m_20189_() - this.m_20189_();
        // The radian result is converted to degrees and shifted by 90, and the same yaw is written
        // to three fields so they agree.
        float yaw = (float) (Mth.m_14136_(dz, dx) * (180F / Math.PI)) - 90.0F;
        this.m_146922_(yaw);
        this.f_20883_ = yaw;
        this.f_20885_ = yaw;
    }

    // ---------------------------------------------------------------- attacks

    /** Shockwave around the boss at tick 10, knocking everything nearby outward. */
    private void tickSlam() {
        // Damage lands on exactly tick 10 and only in a ServerLevel; the hit box is the boss box
        // grown 5 blocks sideways and 1.5 vertically.
        if (this.attackTick == 10 && this.m_9236_() instanceof ServerLevel sl) {
            float dmg = this.isPhase2() ? 20f : 15f;
            AABB ring = this.m_20191_().m_82377_(5.0, 1.5, 5.0);
            for (LivingEntity e : sl.m_6443_(LivingEntity.class, ring,
                    e -> e != this && !(e instanceof AncientKnight))) {
                e.m_6469_(this.m_269291_().m_269333_(this), dmg);
                Vec3 out = e.m_20182_().m_82546_(this.m_20182_()).m_82542_(1, 0, 1).m_82541_();
                // Knockback is horizontal-outward × 1.6 with a fixed upward 0.9, whatever the
                // damage or distance.
                e.m_20334_(out.f_82479_ * 1.6, 0.9, out.f_82481_ * 1.6);
                e.f_19864_ = true;
            }
            sl.m_8767_(ParticleTypes.f_123813_, this.m_20185_(), this.m_20186_() + 0.3,
                    this.m_20189_(), 6, 3.0, 0.2, 3.0, 0);
            sl.m_8767_(PURPLE, this.m_20185_(), this.m_20186_() + 0.3, this.m_20189_(),
                    80, 4.0, 0.3, 4.0, 0.0);
            sl.m_8767_(ParticleTypes.f_123745_, this.m_20185_(), this.m_20186_() + 0.3,
                    this.m_20189_(), 50, 4.0, 0.2, 4.0, 0.05);
            this.m_5496_(SoundEvents.f_11913_, 3f, 0.6f);
            this.m_5496_(SoundEvents.f_12363_, 3f, 0.5f);
        }
        // The slam ends 8 ticks after the impact.
        if (this.attackTick >= 18) {
            finish();
        }
    }

    /** Charging at ticks 0..25 while tracking the target, then a sustained beam until tick 38. */
    private void tickBeam(LivingEntity target) {
        // Outside a ServerLevel the method returns before any tick check, so finish() is reached
        // only in a ServerLevel.
        if (!(this.m_9236_() instanceof ServerLevel sl)) {
            return;
        }
        Vec3 eye = eyePoint();
        // Telegraph: dense converging particles + tracking the target.
        if (this.attackTick < 26) {
            if (target != null) {
                beamDir = target.m_146892_().m_82546_(eye).m_82541_();
            }
            for (int i = 0; i < 4; i++) {
                Vec3 p = eye.m_82520_(this.f_19796_.m_188583_() * 2.0,
                        this.f_19796_.m_188583_() * 2.0, this.f_19796_.m_188583_() * 2.0);
                Vec3 v = eye.m_82546_(p).m_82490_(0.15);
                // With a count of 0, the three offset arguments carry v as the particle's motion,
                // so each of the four particles per tick drifts back toward the eye.
                sl.m_8767_(GREEN, p.f_82479_, p.f_82480_, p.f_82481_, 0, v.f_82479_, v.f_82480_, v.f_82481_, 1.0);
            }
            if (this.attackTick == 1) {
                this.m_5496_(SoundEvents.f_11739_, 4f, 0.6f);
            }
            return;
        }
        if (this.attackTick == 26) {
            this.m_5496_(SoundEvents.f_215771_, 3f, 1.3f);
        }

        // Damage line along beamDir, swept once per tick.
        float dmg = this.isPhase2() ? 5f : 4f;
        double len = 26.0;
        // Points run from d = 1.0 in steps of 0.6 while below 26, about 42 dust points per sweep.
        for (double d = 1.0; d < len; d += 0.6) {
            Vec3 p = eye.m_82549_(beamDir.m_82490_(d));
            sl.m_8767_(GREEN, p.f_82479_, p.f_82480_, p.f_82481_, 1, 0.08, 0.08, 0.08, 0.0);
            // This holds at d = 1.0, 2.8, 4.6 and so on, every third point, because 10, 28 and 46
            // each leave 10 when divided by 18.
            if (Math.round(d * 10) % 18 == 10) {
                sl.m_8767_(ParticleTypes.f_123810_, p.f_82479_, p.f_82480_, p.f_82481_, 1, 0.1, 0.1, 0.1, 0.01);
            }
        }
        // The box only pre-filters candidates; a diagonal beam makes it far larger than the beam,
        // so the distance test below decides the hits.
        AABB beamBox = new AABB(eye, eye.m_82549_(beamDir.m_82490_(len))).m_82400_(1.5);
        for (LivingEntity e : sl.m_6443_(LivingEntity.class, beamBox,
                e -> e != this && !(e instanceof AncientKnight))) {
            Vec3 c = e.m_20191_().m_82399_();
            // Projects the victim's box centre onto beamDir and clamps it to the beam's length of
            // 0 to 26 to find the nearest beam point; this relies on beamDir being a unit vector.
            double along = Math.max(0, Math.min(len, c.m_82546_(eye).m_82526_(beamDir)));
            Vec3 closest = eye.m_82549_(beamDir.m_82490_(along));
            // Example: for m_20205_ of 0.6, a hit needs the centre within 1.2 + 0.3 = 1.5 blocks
            // of the beam line.
            if (c.m_82554_(closest) <= 1.2 + e.m_20205_() / 2f) {
                // Zeroed before each hit so that every sweep tick can deal damage again.
                e.f_19802_ = 0;
                e.m_6469_(this.m_269291_().m_269104_(this, this), dmg);
                // Both effects are applied again on every hit tick, so they keep refreshing while
                // the victim stays in the beam.
                e.m_7292_(new MobEffectInstance(ModEffects.GREEN_FIRE.get(), 80, 0));
                e.m_7292_(new MobEffectInstance(MobEffects.f_19615_, 60, 0));
            }
        }
        if (this.attackTick >= 38) {
            finish();
        }
    }

    /** Three waves of green fireballs at the target. */
    private void tickVolley(LivingEntity target) {
        // Three waves on ticks 8, 16 and 24; a wave whose tick has no target is skipped, but the
        // attack still ends at tick 30.
        if (target != null && (this.attackTick == 8 || this.attackTick == 16
                || this.attackTick == 24)) {
            // That gives 6 fireballs per volley in phase 1 and 12 in phase 2.
            int shots = this.isPhase2() ? 4 : 2;
            Vec3 hand = this.m_20182_().m_82520_(0, 3.2, 0);
            for (int i = 0; i < shots; i++) {
                // Aim is the vector from the hand point to the target, with random horizontal
                // spread scaled by 1.5 and a vertical aim at the target's m_20227_(0.5) height.
                double dx = target.m_20185_() - hand.f_82479_ + this.f_19796_.m_188583_() * 1.5;
                double dy = target.m_20227_(0.5) - hand.f_82480_;
                double dz = target.m_20189_() - hand.f_82481_ + this.f_19796_.m_188583_() * 1.5;
                GreenFireball orb = new GreenFireball(this.m_9236_(), this, dx, dy, dz);
                // The start point is set after construction, so each fireball leaves from 3.2
                // blocks above the boss position.
                orb.m_6034_(hand.f_82479_, hand.f_82480_, hand.f_82481_);
                this.m_9236_().m_7967_(orb);
            }
            this.m_5496_(SoundEvents.f_11705_, 3f, 0.6f);
        }
        if (this.attackTick >= 30) {
            finish();
        }
    }

    /** Summons three Ancient Knights around the boss — phase 2, once. */
    private void tickSummon() {
        // Every tick except 22 only checks for the end at tick 32, so the knights appear once, 10
        // ticks before the summon finishes.
        if (this.attackTick != 22 || !(this.m_9236_() instanceof ServerLevel sl)) {
            if (this.attackTick >= 32) {
                finish();
            }
            return;
        }
        // Set before spawning, so if any knight creation returns null, the missing knights are
        // never retried.
        this.summoned = true;
        for (int i = 0; i < 3; i++) {
            AncientKnight knight = ModEntities.ANCIENT_KNIGHT.get().m_20615_(sl);
            if (knight == null) {
                continue;
            }
            // Angles of 0°, 120° and 240° on a radius of 4; for example, i = 1 places a knight
            // about 2 blocks back on x and 3.46 forward on z.
            double a = i * Math.PI * 2 / 3;
            double sx = this.m_20185_() + Math.cos(a) * 4.0;
            double sz = this.m_20189_() + Math.sin(a) * 4.0;
            knight.m_7678_(sx, this.homePos != null ? this.homePos.m_123342_() + 1 : this.m_20186_(),
                    sz, this.f_19796_.m_188501_() * 360f, 0);
            // The knight is configured and becomeAbyssalServant is called before m_7967_ adds it
            // to the level.
            knight.m_6518_(sl, sl.m_6436_(knight.m_20183_()),
                    MobSpawnType.MOB_SUMMONED, null, null);
            knight.becomeAbyssalServant();
            sl.m_7967_(knight);
            sl.m_8767_(PURPLE, sx, knight.m_20186_() + 1.0, sz, 40, 0.5, 1.0, 0.5, 0.0);
        }
        this.m_5496_(SoundEvents.f_11869_, 4f, 0.6f);

        Component msg = Component.m_237115_("message.valvilor.boss_phase2")
                .m_130944_(ChatFormatting.DARK_PURPLE, ChatFormatting.BOLD);
        // Only players currently on the boss bar receive the phase-2 message.
        for (ServerPlayer p : this.bossBar.m_8324_()) {
            p.m_213846_(msg);
        }
    }

    private Vec3 eyePoint() {
        // The beam origin sits 4.25 above the boss position, shifted 1 block horizontally by the
        // yaw-derived pair; faceTowards sets the yaw read here, and the charge particles, beamDir
        // and damage line all start from this point.
        float yaw = this.m_146908_() * Mth.f_144835_;
        return this.m_20182_().m_82520_(-Mth.m_14031_(yaw) * 1.0, 4.25, Mth.m_14089_(yaw) * 1.0);
    }

    // ---------------------------------------------------------------- effects / immunity / death

    @Override
    public void m_8107_() {
        super.m_8107_();
        // Runs only when f_46443_ is true, on even f_19797_ values, and the particle type switches
        // with the phase.
        if (this.m_9236_().f_46443_ && this.f_19797_ % 2 == 0) {
            this.m_9236_().m_7106_(this.isPhase2() ? ParticleTypes.f_123745_
                            : ParticleTypes.f_123771_,
                    this.m_20208_(1.2), this.m_20186_() + this.f_19796_.m_188500_() * 2.0,
                    this.m_20262_(1.2), 0.0, -0.02, 0.0);
        }
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Untouchable until the entrance finishes.
        if (this.introTicks > 0) {
            return false;
        }
        // Immune to these projectile damage types and to its own projectiles.
        if (source.m_276093_(DamageTypes.f_268679_) || source.m_276093_(DamageTypes.f_268556_)
                || source.m_276093_(DamageTypes.f_268739_) || source.m_276093_(DamageTypes.f_268747_)
                || (source.m_269533_(DamageTypeTags.f_268524_) && source.m_7639_() == this)) {
            return false;
        }
        // Refuses any damage whose m_7639_ is an AncientKnight or the boss itself, whatever its
        // type.
        if (source.m_7639_() instanceof AncientKnight || source.m_7639_() == this) {
            return false;
        }
        return super.m_6469_(source, amount);
    }

    @Override
    public boolean m_142535_(float fallDistance, float multiplier, DamageSource source) {
        // Returns false for every fall distance and multiplier.
        return false;
    }

    @Override
    protected void m_6153_() {
        // Counted by hand: particles on every 4th value, and removal once the count reaches 50, on
        // the side where f_46443_ is false.
        this.f_20919_++;
        if (this.m_9236_() instanceof ServerLevel sl && this.f_20919_ % 4 == 0) {
            sl.m_8767_(ParticleTypes.f_123813_, this.m_20208_(1.5),
                    this.m_20186_() + this.f_19796_.m_188500_() * 5.0, this.m_20262_(1.5),
                    1, 0, 0, 0, 0);
            sl.m_8767_(GREEN, this.m_20185_(), this.m_20186_() + 4.4, this.m_20189_(),
                    20, 1.0, 1.0, 1.0, 0.0);
        }
        if (this.f_20919_ >= 50 && !this.m_9236_().f_46443_) {
            this.m_9236_().m_7605_(this, (byte) 60);
            this.m_142687_(Entity.RemovalReason.KILLED);
        }
    }

    @Override
    public void m_6667_(DamageSource source) {
        // Calls super first, then zeroes the bar and messages the players still on it.
        super.m_6667_(source);
        this.bossBar.m_142711_(0.0f);
        if (this.m_9236_() instanceof ServerLevel sl) {
            sl.m_8767_(ParticleTypes.f_123799_, this.m_20185_(), this.m_20186_() + 3.0,
                    this.m_20189_(), 300, 3.0, 3.0, 3.0, 0.05);
            Component msg = Component.m_237115_("message.valvilor.boss_defeated")
                    .m_130944_(ChatFormatting.GOLD, ChatFormatting.BOLD);
            for (ServerPlayer p : this.bossBar.m_8324_()) {
                p.m_213846_(msg);
            }
        }
    }

    // ---------------------------------------------------------------- boss bar

    @Override
    public void m_6457_(ServerPlayer player) {
        super.m_6457_(player);
        this.bossBar.m_6543_(player);
    }

    @Override
    public void m_6452_(ServerPlayer player) {
        super.m_6452_(player);
        this.bossBar.m_6539_(player);
    }

    // ---------------------------------------------------------------- constraints

    @Override public boolean m_6785_(double distance) { return false; }
    /**
     * Together with m_6785_ above, each of these returns false for every input.
     */
    @Override public boolean m_6072_() { return false; }
    @Override public boolean m_6094_() { return false; }
    @Override protected boolean m_7341_(Entity entity) { return false; }

    @Override
    public boolean m_147207_(MobEffectInstance effect, @Nullable Entity source) {
        // Rejects four MobEffects; f_19615_ is also the second effect the beam puts on its
        // victims, so the boss never takes it.
        if (effect.m_19544_() == MobEffects.f_19614_
                || effect.m_19544_() == MobEffects.f_19615_
                || effect.m_19544_() == MobEffects.f_19597_
                || effect.m_19544_() == MobEffects.f_19613_) {
            return false;
        }
        return super.m_147207_(effect, source);
    }

    // ---------------------------------------------------------------- sounds

    @Override
    protected SoundEvent m_7515_() {
        // Fixed vanilla sounds that ignore the phase; m_7975_ ignores its DamageSource argument.
        return SoundEvents.f_12356_;
    }

    @Override
    protected SoundEvent m_7975_(DamageSource source) {
        return SoundEvents.f_12360_;
    }

    @Override
    protected SoundEvent m_5592_() {
        return SoundEvents.f_12556_;
    }

    @Override
    protected float m_6121_() {
        return 3.0F;
    }

    // ---------------------------------------------------------------- NBT

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // Only summoned and homePos are saved; attack, attackTick, cooldown and beamDir are not,
        // so a reloaded boss starts idle.
        tag.m_128379_("Summoned", this.summoned);
        if (this.homePos != null) {
            tag.m_128365_("Home", NbtUtils.m_129224_(this.homePos));
        }
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        this.summoned = tag.m_128471_("Summoned");
        // When "Home" is missing, homePos keeps its current value, which is null for a freshly
        // created boss.
        if (tag.m_128441_("Home")) {
            this.homePos = NbtUtils.m_129239_(tag.m_128469_("Home"));
        }
        this.introTicks = 0; // never re-play the entrance on save/reload
        // Only when m_8077_ is true does the bar take m_5446_; otherwise it keeps the translated
        // name set at construction.
        if (this.m_8077_()) {
            this.bossBar.m_6456_(this.m_5446_());
        }
    }

    // ---------------------------------------------------------------- GeckoLib

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // A 6-tick transition between states, with DEATH taking precedence whenever m_21224_ is
        // true.
        controllers.add(new AnimationController<>(this, "main", 6, state -> {
            if (this.m_21224_()) {
                return state.setAndContinue(DEATH);
            }
            return state.setAndContinue(state.isMoving() ? MOVE : IDLE);
        }));
        // The predicate always returns STOP, so this layer plays only triggered animations, and
        // its keys must match the strings passed to triggerAnim.
        controllers.add(new AnimationController<>(this, "attack", 3, state -> PlayState.STOP)
                .triggerableAnim("slam", SLAM)
                .triggerableAnim("beam", BEAM)
                .triggerableAnim("volley", VOLLEY)
                .triggerableAnim("summon", SUMMON)
                .triggerableAnim("spawn", SPAWN));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        // Returns the single cache created at field initialisation.
        return this.geoCache;
    }
}
