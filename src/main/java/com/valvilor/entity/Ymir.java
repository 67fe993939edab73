/*
 * Runs a boss monster's fight from one server step method. It plays an intro countdown during
 * which it cannot move and rejects most damage. After that, each call checks the target, handles
 * idle healing and the walk home, and then advances a small state machine that runs one timed
 * attack at a time. impact applies each attack once, on its impact tick, through foes, strike,
 * spike and shatter. At the 0.66 and 0.33 health fractions the boss is forced into a roar that
 * summons two Finir, and the summon flags carry that progress across lost targets and saves. A
 * boss bar follows health and viewers, and the death sequence marks nearby players' persisted data
 * once.
 */
package com.valvilor.entity;

import com.valvilor.celestium.Holy;
import com.valvilor.registry.ModEntities;
import com.valvilor.registry.ModSounds;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSoundPacket;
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
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Frost giant boss. Plays a spawn intro, then picks between five timed attacks
 * (chop, sweep, slam, throw, roar) and summons Finir at 66% and 33% health.
 */
public class Ymir extends Monster implements GeoEntity {

    private static final RawAnimation IDLE = RawAnimation.begin().thenLoop("animation.ymir.idle");
    private static final RawAnimation WALK = RawAnimation.begin().thenLoop("animation.ymir.walk");
    private static final RawAnimation DEATH = RawAnimation.begin().thenPlayAndHold("animation.ymir.death");
    private static final RawAnimation CHOP = RawAnimation.begin().thenPlay("animation.ymir.chop");
    private static final RawAnimation SWEEP = RawAnimation.begin().thenPlay("animation.ymir.sweep");
    private static final RawAnimation SLAM = RawAnimation.begin().thenPlay("animation.ymir.slam");
    private static final RawAnimation THROW = RawAnimation.begin().thenPlay("animation.ymir.throw");
    private static final RawAnimation ROAR = RawAnimation.begin().thenPlay("animation.ymir.roar");
    private static final RawAnimation SPAWN = RawAnimation.begin().thenPlay("animation.ymir.spawn");

    /**
     * Attack ids index LENGTH and IMPACT directly, so NONE must stay 0 with zero entries and every
     * new id needs an entry in both arrays.
     */
    private static final int NONE = 0, CHOP_ATK = 1, SWEEP_ATK = 2, SLAM_ATK = 3, THROW_ATK = 4, ROAR_ATK = 5;
    // per attack: total length in ticks, and the tick on which the hit lands
    private static final int[] LENGTH = {0, 28, 26, 34, 28, 40};
    /**
     * Each IMPACT value is below its LENGTH value, so every attack lands before it ends. For
     * example, a slam turns toward the target on calls 1 to 17, hits on call 18 and recovers until
     * call 34.
     */
    private static final int[] IMPACT = {0, 16,  14, 18, 17, 20};
    /**
     * The number of calls the intro lasts; introTicks counts down from it.
     */
    private static final int INTRO = 62;

    private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);
    /**
     * The chained setter's result is cast back so the field keeps the server type, which the
     * viewer add and remove calls and the player listing need.
     */
    private final ServerBossEvent bossBar = (ServerBossEvent) new ServerBossEvent(
            Component.m_237115_("entity.valvilor.ymir").m_130940_(ChatFormatting.AQUA),
            BossEvent.BossBarColor.PURPLE, BossEvent.BossBarOverlay.NOTCHED_10).m_7006_(true);

    /**
     * attack holds the running attack id, and attackTick counts calls since start(), which resets
     * it.
     */
    private int attack = NONE;
    private int attackTick;
    /**
     * Because the step pre-decrements before testing, a value of 30 lets the first attack start on
     * the 30th call after the intro.
     */
    private int cooldown = 30;
    private int introTicks = INTRO;
    private int calmTicks;
    private boolean summonedFirst;
    private boolean summonedSecond;
    /**
     * Set when a health threshold forces a roar, and cleared when that roar's impact spawns the
     * summons or when the target is lost first.
     */
    private boolean summonNow;
    @Nullable
    private BlockPos home;

    /**
     * Keys written into each player's Holy.persisted tag by awakenSomething.
     */
    public static final String SLEW_YMIR = "ValvilorSlewYmir";
    public static final String SLEW_YMIR_TIME = "ValvilorSlewYmirTime";

    public Ymir(EntityType<? extends Monster> type, Level level) {
        super(type, level);
        this.f_21364_ = 400;
        this.m_21530_();
        this.m_274367_(1.5F);
    }

    /**
     * The 250.0 on the first attribute is the same cap that load enforces on the max-health
     * attribute instance.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 250.0D)
                .m_22268_(Attributes.f_22284_, 14.0D)
                .m_22268_(Attributes.f_22285_, 6.0D)
                .m_22268_(Attributes.f_22281_, 18.0D)
                .m_22268_(Attributes.f_22282_, 1.5D)
                .m_22268_(Attributes.f_22277_, 48.0D)
                .m_22268_(Attributes.f_22279_, 0.24D)
                .m_22268_(Attributes.f_22278_, 1.0D);
    }

    public void setHome(BlockPos pos) {
        this.home = pos;
    }

    /**
     * At or below half of the maximum; with 250 maximum, 125 health or less counts. Phase 2
     * shortens cooldowns, speeds chasing, and adds slam lines and a second boulder.
     */
    public boolean isPhase2() {
        return this.m_21223_() <= this.m_21233_() * 0.5F;
    }

    @Override
    protected void m_8099_() {
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, false));
    }

    @Override
    protected void m_8024_() {
        // The bar is refreshed before the intro check, so it tracks health during the intro as
        // well.
        super.m_8024_();
        this.bossBar.m_142711_(this.m_21223_() / this.m_21233_());
        ServerLevel level = (ServerLevel) this.m_9236_();

        // While the intro runs, navigation is stopped and the method returns early, so no
        // targeting or attacks happen.
        if (this.introTicks > 0) {
            // introTicks is tested before it is decremented, so the spawn animation and roar fire
            // on the third call (62, 61, then 60).
            if (this.introTicks == INTRO - 2) {
                this.triggerAnim("attack", "spawn");
                this.m_5496_(ModSounds.YMIR_ROAR.get(), 4.0F, 0.8F);
            }
            if (this.introTicks % 4 == 0) {
                level.m_8767_(new BlockParticleOption(ParticleTypes.f_123794_, Blocks.f_50354_.m_49966_()),
                        this.m_20185_(), this.m_20186_() + 0.5D, this.m_20189_(), 20, 1.5D, 0.3D, 1.5D, 0.1D);
            }
            this.introTicks--;
            this.m_21573_().m_26573_();
            return;
        }

        LivingEntity target = this.m_5448_();
        // Drops a target that fails the liveness check or either player check, the same checks
        // foes applies.
        if (target != null && (!target.m_6084_() || target instanceof Player p && (p.m_7500_() || p.m_5833_()))) {
            this.m_6710_(null);
            target = null;
        }
        if (target != null) this.calmTicks = 0;

        if (target == null) {
            calmTicks++;
            // after 300 ticks without a target, slowly regenerate
            if (calmTicks > 300 && this.f_19797_ % 60 == 0 && this.m_21223_() < this.m_21233_()) {
                this.m_5634_(1.0F);
            }
            // The walk home is skipped while an attack is set, and it goes to the center of the
            // home block at speed 0.8.
            if (home != null && this.m_20238_(Vec3.m_82539_(home)) > 9.0D && attack == NONE) {
                this.m_21573_().m_26519_(home.m_123341_() + 0.5D, home.m_123342_(), home.m_123343_() + 0.5D, 0.8D);
            }
            if (summonNow) { // the summoning roar was cut short: it comes again with the next target
                summonNow = false;
                // summonedSecond is only ever set after summonedFirst, so a true second flag marks
                // the later summon as the one to undo, which lets its threshold fire again.
                if (summonedSecond) summonedSecond = false; else summonedFirst = false;
            }
            // An attack cut off by losing the target is simply dropped; start() resets attackTick
            // the next time.
            attack = NONE;
            return;
        }

        float hp = this.m_21223_() / this.m_21233_();
        // This runs before the cooldown and range logic, so a summon roar starts regardless of
        // either. If one hit takes the boss from full to 0.28, the first summon fires now and the
        // second fires as soon as that roar ends.
        if (attack == NONE && ((!summonedFirst && hp <= 0.66F) || (!summonedSecond && hp <= 0.33F))) {
            if (!summonedFirst) summonedFirst = true; else summonedSecond = true;
            summonNow = true;
            start(ROAR_ATK);
        }

        if (attack != NONE) {
            attackTick++;
            // The boss only turns during the wind-up, so a target that moves after the impact tick
            // is not tracked.
            if (attackTick < IMPACT[attack]) face(target);
            if (attackTick == IMPACT[attack]) impact(level, target);
            if (attackTick >= LENGTH[attack]) {
                attack = NONE;
                // After an attack ends, the method returns without moving or choosing, and the
                // cooldown counts down from 14 in phase 2 or 26 otherwise.
                cooldown = isPhase2() ? 14 : 26;
            }
            return;
        }

        double dist = this.m_20270_(target);
        this.m_21563_().m_24960_(target, 30.0F, 30.0F);
        if (dist > 4.5D) {
            // Repaths only on every 8th value of f_19797_ or when m_26571_ holds, instead of on
            // every call.
            if (this.f_19797_ % 8 == 0 || this.m_21573_().m_26571_()) {
                this.m_21573_().m_5624_(target, isPhase2() ? 1.25D : 1.0D);
            }
        } else {
            this.m_21573_().m_26573_();
        }
        // Once the cooldown reaches 0 a choice is made. Branches that decline to attack set a
        // fresh cooldown of 10 or 15, while start() leaves it at 0 until the attack ends.
        if (--cooldown > 0) return;

        int around = this.m_9236_().m_6443_(Player.class, this.m_20191_().m_82400_(5.0D),
                p -> !p.m_5833_()).size();
        // Up to 5 away, the boss sweeps if at least two counted players are near or a 35% roll
        // hits, and chops otherwise. From 5 to 13, a roll below 0.5 slams and 0.5 to 0.7 roars,
        // but only under 10. Any other roll waits 10. Beyond 13, a 60% roll throws and otherwise
        // it waits 15.
        if (dist <= 5.0D) {
            start(around >= 2 || this.f_19796_.m_188501_() < 0.35F ? SWEEP_ATK : CHOP_ATK);
        } else if (dist <= 13.0D) {
            float r = this.f_19796_.m_188501_();
            if (r < 0.5F) start(SLAM_ATK);
            else if (r < 0.7F && dist < 10.0D) start(ROAR_ATK);
            else cooldown = 10;
        } else if (this.f_19796_.m_188501_() < 0.6F) {
            start(THROW_ATK);
        } else {
            cooldown = 15;
        }
    }

    /**
     * Stops navigation and triggers the animation on the "attack" controller. The names must match
     * the triggerableAnim keys, and default covers ROAR_ATK.
     */
    private void start(int attack) {
        this.attack = attack;
        this.attackTick = 0;
        this.m_21573_().m_26573_();
        this.triggerAnim("attack", switch (attack) {
            case CHOP_ATK -> "chop";
            case SWEEP_ATK -> "sweep";
            case SLAM_ATK -> "slam";
            case THROW_ATK -> "throw";
            default -> "roar";
        });
        if (attack == ROAR_ATK) {
            this.m_5496_(ModSounds.YMIR_ROAR.get(), 4.0F, 0.9F);
        } else {
            this.m_5496_(ModSounds.YMIR_SWING.get(), 2.0F, 0.7F);
        }
    }

    /**
     * Works out the horizontal angle to the target. 57.295776 converts radians to degrees, and the
     * -90 shifts it into the yaw convention. The result is approached with a 12-degree limit per
     * call, then copied into both other rotation fields so they match.
     */
    private void face(LivingEntity target) {
        double dx = target.m_20185_() - this.m_20185_();
        double dz = target.m_20189_() - this.m_20189_();
        float yaw = (float) (Mth.m_14136_(dz, dx) * 57.295776F) - 90.0F;
        this.m_146922_(Mth.m_14148_(this.m_146908_(), yaw, 12.0F));
        this.f_20883_ = this.m_146908_();
        this.f_20885_ = this.m_146908_();
    }

    /**
     * A horizontal direction from the current yaw with zero pitch, used to place hits, spikes and
     * the throwing hand.
     */
    private Vec3 forward() {
        return Vec3.m_82498_(0.0F, this.m_146908_());
    }

    private void impact(ServerLevel level, LivingEntity target) {
        // Reads the attribute set to 18.0 in createAttributes, so base chop damage is 18.
        float dmg = (float) this.m_21133_(Attributes.f_22281_);
        Vec3 fwd = forward();
        switch (attack) {
            case CHOP_ATK -> {
                // The chop hits a 4.4 by 4.4 square centered 3.2 ahead, reaching 4 up from the
                // boss's feet.
                Vec3 c = this.m_20182_().m_82549_(fwd.m_82490_(3.2D));
                AABB box = new AABB(c.f_82479_ - 2.2D, this.m_20186_(), c.f_82481_ - 2.2D, c.f_82479_ + 2.2D,
                        this.m_20186_() + 4.0D, c.f_82481_ + 2.2D);
                for (LivingEntity e : foes(box)) strike(e, dmg, 1.2D);
                shatter(level, c, 40);
                this.m_5496_(ModSounds.YMIR_SLAM.get(), 3.0F, 1.0F);
            }
            case SWEEP_ATK -> {
                // The box is widened 6 horizontally, then trimmed to a circle of 7. Damage is 0.75
                // times the base, so 18 becomes 13.5, with stronger knockback of 2.2.
                for (LivingEntity e : foes(this.m_20191_().m_82377_(6.0D, 1.0D, 6.0D))) {
                    if (e.m_20270_(this) <= 7.0D) strike(e, dmg * 0.75F, 2.2D);
                }
                level.m_8767_(ParticleTypes.f_123766_, this.m_20185_(), this.m_20186_() + 2.0D, this.m_20189_(),
                        12, 3.0D, 0.4D, 3.0D, 0.0D);
                level.m_8767_(ParticleTypes.f_175821_, this.m_20185_(), this.m_20186_() + 2.0D, this.m_20189_(),
                        60, 4.0D, 0.5D, 4.0D, 0.1D);
            }
            case SLAM_ATK -> {
                Vec3 base = this.m_20182_().m_82549_(fwd.m_82490_(2.5D));
                shatter(level, base, 60);
                this.m_5496_(ModSounds.YMIR_SLAM.get(), 4.0F, 0.8F);
                // A horizontal unit direction to the target; the spike lines fan out from it
                // rather than from the facing.
                Vec3 to = target.m_20182_().m_82546_(this.m_20182_()).m_82542_(1.0D, 0.0D, 1.0D).m_82541_();
                int lines = isPhase2() ? 3 : 1;
                for (int l = 0; l < lines; l++) {
                    // With 3 lines the offsets are -25, 0 and 25 degrees; with 1 line it is 0.
                    double off = (l - (lines - 1) / 2.0D) * 25.0D;
                    Vec3 dir = to.m_82524_((float) Math.toRadians(off));
                    for (int i = 0; i < 12; i++) {
                        // Spikes run from 2.5 to 17.9 blocks out (2.5 + 11 × 1.4), with delays 1
                        // to 12, so they erupt outward in order.
                        Vec3 p = this.m_20182_().m_82549_(dir.m_82490_(2.5D + i * 1.4D));
                        spike(level, p, 1 + i, 11.0F);
                    }
                }
                // A ring of 10 spikes at radius 3.5, all on delay 6, guarding the boss's own
                // footing.
                for (int k = 0; k < 10; k++) {
                    double a = k * Math.PI * 2.0D / 10.0D;
                    spike(level, this.m_20182_().m_82520_(Math.cos(a) * 3.5D, 0.0D, Math.sin(a) * 3.5D), 6, 9.0F);
                }
                for (Player p : level.m_45976_(Player.class, this.m_20191_().m_82400_(16.0D))) {
                    p.f_19864_ = true;
                    if (p.m_20096_()) p.m_5997_(0.0D, 0.25D, 0.0D);
                }
            }
            case THROW_ATK -> {
                IceBoulder boulder = new IceBoulder(level, this);
                // The hand is 1.5 ahead, 1.6 to the side (forward turned by a quarter turn), and 4
                // up.
                Vec3 hand = this.m_20182_().m_82549_(fwd.m_82490_(1.5D)).m_82549_(fwd.m_82524_(1.5707964F).m_82490_(1.6D))
                        .m_82520_(0.0D, 4.0D, 0.0D);
                boulder.m_6034_(hand.f_82479_, hand.f_82480_, hand.f_82481_);
                double dx = target.m_20185_() - hand.f_82479_;
                double dz = target.m_20189_() - hand.f_82481_;
                double dy = target.m_20227_(0.5D) - hand.f_82480_;
                double horiz = Math.sqrt(dx * dx + dz * dz);
                // The upward aim grows with distance. A target 20 blocks away at hand height gets
                // dy = 0 + 20 × 0.22 = 4.4.
                boulder.m_6686_(dx, dy + horiz * 0.22D, dz, 1.45F, 2.0F);
                level.m_7967_(boulder);
                if (isPhase2()) {
                    IceBoulder b2 = new IceBoulder(level, this);
                    b2.m_6034_(hand.f_82479_, hand.f_82480_, hand.f_82481_);
                    // The second boulder gets random horizontal offsets scaled by 2, plus 1.35 and
                    // 4.0 where the first used 1.45 and 2.0, so it lands off the main shot.
                    b2.m_6686_(dx + this.f_19796_.m_188583_() * 2.0D, dy + horiz * 0.22D,
                            dz + this.f_19796_.m_188583_() * 2.0D, 1.35F, 4.0F);
                    level.m_7967_(b2);
                }
            }
            case ROAR_ATK -> {
                for (LivingEntity e : foes(this.m_20191_().m_82377_(10.0D, 4.0D, 10.0D))) {
                    if (e.m_20270_(this) > 10.0D) continue;
                    // A flat 8 damage. The effect and the raised value only apply when the damage
                    // call returns true; the value is capped at m_146888_() + 100.
                    if (e.m_6469_(this.m_269291_().m_269104_(this, this), 8.0F)) {
                        e.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 80, 2));
                        e.m_146917_(Math.min(e.m_146891_() + 100, e.m_146888_() + 100));
                    }
                }
                for (int k = 0; k < 48; k++) {
                    double a = k * Math.PI * 2.0D / 48.0D;
                    // The loop runs r = 3, 6.5 and 10, giving three particle rings at 48 angles
                    // each.
                    for (double r = 3.0D; r <= 10.0D; r += 3.5D) {
                        level.m_8767_(ParticleTypes.f_123809_, this.m_20185_() + Math.cos(a) * r,
                                this.m_20186_() + 0.5D, this.m_20189_() + Math.sin(a) * r, 2, 0.1D, 0.4D, 0.1D, 0.3D);
                    }
                    level.m_8767_(ParticleTypes.f_175821_, this.m_20185_() + Math.cos(a) * 10.0D,
                            this.m_20186_() + 1.0D, this.m_20189_() + Math.sin(a) * 10.0D, 1, 0.0D, 0.3D, 0.0D, 0.02D);
                }
                // Only a threshold-forced roar summons, since a roar picked by the distance roll
                // leaves summonNow false. If the entity type creates nothing, fewer than two Finir
                // appear.
                if (summonNow) {
                    summonNow = false;
                    for (int i = 0; i < 2; i++) {
                        Finir finir = ModEntities.FINIR.get().m_20615_(level);
                        if (finir == null) continue;
                        double a = this.f_19796_.m_188500_() * Math.PI * 2.0D;
                        finir.m_7678_(this.m_20185_() + Math.cos(a) * 4.0D, this.m_20186_() + 0.5D,
                                this.m_20189_() + Math.sin(a) * 4.0D, this.f_19796_.m_188501_() * 360.0F, 0.0F);
                        finir.m_6518_(level, level.m_6436_(finir.m_20183_()),
                                MobSpawnType.MOB_SUMMONED, null, null);
                        finir.m_6710_(target);
                        level.m_7967_(finir);
                        level.m_8767_(ParticleTypes.f_175821_, finir.m_20185_(),
                                finir.m_20186_() + 1.0D, finir.m_20189_(), 30, 0.5D, 1.0D, 0.5D, 0.05D);
                    }
                }
            }
        }
    }

    /**
     * Finir are excluded so the boss's attacks never hit its own summons.
     */
    private List<LivingEntity> foes(AABB box) {
        return this.m_9236_().m_6443_(LivingEntity.class, box,
                e -> e != this && e.m_6084_() && !(e instanceof Finir)
                        && (!(e instanceof Player p) || (!p.m_7500_() && !p.m_5833_())));
    }

    private void strike(LivingEntity e, float dmg, double knock) {
        // Knockback and effects only follow when the damage call returns true. Vertical lift is
        // 0.35 + knock × 0.1, so a chop gives 0.47 and a sweep gives 0.57.
        if (e.m_6469_(this.m_269291_().m_269333_(this), dmg)) {
            Vec3 away = e.m_20182_().m_82546_(this.m_20182_()).m_82542_(1.0D, 0.0D, 1.0D).m_82541_().m_82490_(knock);
            e.m_5997_(away.f_82479_, 0.35D + knock * 0.1D, away.f_82481_);
            e.f_19864_ = true;
            e.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 80, 1));
            e.m_146917_(Math.min(e.m_146891_() + 60, e.m_146888_() + 80));
        }
    }

    /**
     * Scans six positions from 2 above to 3 below, top down. It spawns one spike at the first
     * position where m_60795_ holds and fails for the block beneath, and spawns nothing if no
     * position matches.
     */
    private void spike(ServerLevel level, Vec3 at, int delay, float dmg) {
        BlockPos pos = BlockPos.m_274446_(at);
        for (int dy = 2; dy >= -3; dy--) {
            BlockPos p = pos.m_7918_(0, dy, 0);
            if (level.m_8055_(p).m_60795_() && !level.m_8055_(p.m_7495_()).m_60795_()) {
                level.m_7967_(new IceSpike(level, at.f_82479_, p.m_123342_(), at.f_82481_, this.m_146908_(), delay, dmg, this));
                return;
            }
        }
    }

    private void shatter(ServerLevel level, Vec3 at, int count) {
        level.m_8767_(new BlockParticleOption(ParticleTypes.f_123794_, Blocks.f_50354_.m_49966_()),
                at.f_82479_, at.f_82480_ + 0.3D, at.f_82481_, count, 1.2D, 0.3D, 1.2D, 0.15D);
        // The second burst uses half the count with integer division, so 40 gives 20.
        level.m_8767_(ParticleTypes.f_175821_, at.f_82479_, at.f_82480_ + 0.5D, at.f_82481_, count / 2, 1.0D, 0.4D, 1.0D, 0.05D);
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // During the intro, only sources in the f_268738_ tag get through. Sources in f_268745_
        // then deal 1.5 times damage (10 becomes 15), and the three other tags are rejected
        // outright.
        if (this.introTicks > 0 && !source.m_269533_(DamageTypeTags.f_268738_)) return false;
        if (source.m_269533_(DamageTypeTags.f_268745_)) amount *= 1.5F;
        if (source.m_269533_(DamageTypeTags.f_268419_) || source.m_269533_(DamageTypeTags.f_268549_)
                || source.m_269533_(DamageTypeTags.f_268581_)) {
            return false;
        }
        return super.m_6469_(source, amount);
    }

    @Override
    public boolean m_142079_() {
        return false;
    }

    @Override
    public boolean m_147207_(MobEffectInstance effect, @Nullable Entity source) {
        // Rejects four effect types, including f_19597_, which the boss's own strike and roar
        // apply to others.
        if (effect.m_19544_() == MobEffects.f_19597_ || effect.m_19544_() == MobEffects.f_19613_
                || effect.m_19544_() == MobEffects.f_19614_ || effect.m_19544_() == MobEffects.f_19615_) {
            return false;
        }
        return super.m_147207_(effect, source);
    }

    private void awakenSomething(ServerLevel level) {
        // Each player within 64 is handled at most once, because the SLEW_YMIR flag is checked and
        // set in their persisted tag together with the game time.
        for (ServerPlayer p : level.m_45976_(ServerPlayer.class, this.m_20191_().m_82400_(64.0D))) {
            CompoundTag data = Holy.persisted(p);
            if (data.m_128471_(SLEW_YMIR)) continue;
            data.m_128379_(SLEW_YMIR, true);
            data.m_128356_(SLEW_YMIR_TIME, level.m_46467_());
            double a = this.f_19796_.m_188500_() * Math.PI * 2.0D;
            double x = p.m_20185_() + Math.cos(a) * 48.0D;
            double z = p.m_20189_() + Math.sin(a) * 48.0D;
            double y = p.m_20186_() + 10.0D;
            long seed = this.f_19796_.m_188505_();
            // The sound packet goes to that one player only, placed 48 blocks away in a random
            // direction and 10 up.
            p.f_8906_.m_9829_(new ClientboundSoundPacket(
                    BuiltInRegistries.f_256894_.m_263177_(ModSounds.DISTANT_ROAR.get()),
                    SoundSource.AMBIENT, x, y, z, 6.0F, 1.0F, seed));
            p.m_213846_(Component.m_237115_("message.valvilor.something_awoke")
                    .m_130944_(ChatFormatting.DARK_RED, ChatFormatting.ITALIC));
        }
    }

    @Override
    protected void m_6153_() {
        // Drives its own death timer: the awakening at count 50, ice particles every 5th count,
        // and removal with a final burst at 55.
        this.f_20919_++;
        if (this.f_20919_ == 50 && this.m_9236_() instanceof ServerLevel level) awakenSomething(level);
        if (this.m_9236_() instanceof ServerLevel level && this.f_20919_ % 5 == 0) {
            level.m_8767_(new BlockParticleOption(ParticleTypes.f_123794_, Blocks.f_50568_.m_49966_()),
                    this.m_20185_(), this.m_20186_() + 2.0D, this.m_20189_(), 30, 1.2D, 1.5D, 1.2D, 0.1D);
        }
        if (this.f_20919_ >= 55 && !this.m_9236_().f_46443_) {
            ServerLevel level = (ServerLevel) this.m_9236_();
            level.m_8767_(ParticleTypes.f_175821_, this.m_20185_(), this.m_20186_() + 1.5D, this.m_20189_(),
                    200, 2.0D, 1.5D, 2.0D, 0.1D);
            level.m_8767_(new BlockParticleOption(ParticleTypes.f_123794_, Blocks.f_50354_.m_49966_()),
                    this.m_20185_(), this.m_20186_() + 1.0D, this.m_20189_(), 150, 2.0D, 1.0D, 2.0D, 0.2D);
            this.m_5496_(SoundEvents.f_11983_, 3.0F, 0.5F);
            this.m_142687_(RemovalReason.KILLED);
        }
    }

    @Override
    public void m_6667_(DamageSource source) {
        super.m_6667_(source);
        this.bossBar.m_142711_(0.0F);
        if (!(this.m_9236_() instanceof ServerLevel)) return;
        Component msg = Component.m_237115_("message.valvilor.ymir_defeated")
                .m_130944_(ChatFormatting.AQUA, ChatFormatting.BOLD);
        // The message goes to every player currently on the boss bar.
        for (ServerPlayer p : this.bossBar.m_8324_()) p.m_213846_(msg);
    }

    @Override
    public void m_6457_(ServerPlayer player) {
        super.m_6457_(player);
        // The boss bar's viewer set follows this override and the one below it.
        this.bossBar.m_6543_(player);
    }

    @Override
    public void m_6452_(ServerPlayer player) {
        super.m_6452_(player);
        this.bossBar.m_6539_(player);
    }

    @Override
    public void m_6593_(@Nullable Component name) {
        super.m_6593_(name);
        // Keeps the bar title in step with any custom name.
        this.bossBar.m_6456_(this.m_5446_());
    }

    @Override
    public boolean m_6785_(double distance) {
        return false;
    }

    @Override
    public boolean m_6072_() {
        return false;
    }

    @Override
    public boolean m_6094_() {
        return false;
    }

    @Override
    protected boolean m_7341_(Entity vehicle) {
        return false;
    }

    @Override
    public boolean m_142535_(float distance, float multiplier, DamageSource source) {
        return false;
    }

    @Override
    protected void m_7355_(BlockPos pos, BlockState state) {
        this.m_5496_(ModSounds.YMIR_STEP.get(), 1.4F, 0.8F);
    }

    @Override
    protected SoundEvent m_7515_() {
        return ModSounds.YMIR_AMBIENT.get();
    }

    @Override
    protected SoundEvent m_7975_(DamageSource source) {
        return ModSounds.YMIR_HURT.get();
    }

    @Override
    protected SoundEvent m_5592_() {
        return ModSounds.YMIR_DEATH.get();
    }

    @Override
    protected float m_6121_() {
        return 3.0F;
    }

    @Override
    public int m_8100_() {
        return 200;
    }

    @Override
    public SoundSource m_5720_() {
        return SoundSource.HOSTILE;
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        // Only the summon flags and home are saved. The intro state and summonNow are not written.
        super.m_7380_(tag);
        tag.m_128379_("Summon1", this.summonedFirst);
        tag.m_128379_("Summon2", this.summonedSecond);
        if (home != null) tag.m_128365_("Home", NbtUtils.m_129224_(home));
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        AttributeInstance maxHp = this.m_21051_(Attributes.f_22276_);
        // Caps a saved max-health value above 250 while keeping the health fraction, so 200 of 400
        // becomes 125 of 250.
        if (maxHp != null && maxHp.m_22115_() > 250.0D) {
            double ratio = this.m_21223_() / maxHp.m_22115_();
            maxHp.m_22100_(250.0D);
            this.m_21153_((float) (250.0D * ratio));
        }
        this.summonedFirst = tag.m_128471_("Summon1");
        this.summonedSecond = tag.m_128471_("Summon2");
        if (tag.m_128441_("Home")) this.home = NbtUtils.m_129239_(tag.m_128469_("Home"));
        // A reloaded boss skips the intro entirely.
        this.introTicks = 0;
        if (this.m_8077_()) this.bossBar.m_6456_(this.m_5446_());
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // This controller loops walk or idle and holds the death animation, with a transition
        // length of 6.
        controllers.add(new AnimationController<>(this, "main", 6, state -> {
            if (this.m_21224_()) return state.setAndContinue(DEATH);
            return state.setAndContinue(state.isMoving() ? WALK : IDLE);
        }));
        // The predicate always returns STOP, so this controller plays only animations triggered by
        // name from start() and the intro.
        controllers.add(new AnimationController<>(this, "attack", 3, state -> PlayState.STOP)
                .triggerableAnim("chop", CHOP)
                .triggerableAnim("sweep", SWEEP)
                .triggerableAnim("slam", SLAM)
                .triggerableAnim("throw", THROW)
                .triggerableAnim("roar", ROAR)
                .triggerableAnim("spawn", SPAWN));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.geoCache;
    }
}
