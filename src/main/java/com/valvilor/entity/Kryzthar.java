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
    private static final RawAnimation SPOT     = RawAnimation.begin().thenPlay("animation.kryzthar.spawn");

    private static final DustParticleOptions GREEN =
            new DustParticleOptions(new Vector3f(0.55f, 1.0f, 0.2f), 1.6f);
    private static final DustParticleOptions PURPLE =
            new DustParticleOptions(new Vector3f(0.6f, 0.2f, 1.0f), 1.6f);

    // attack ids
    private static final int NONE = 0, SLAM_ATK = 1, BEAM_ATK = 2, VOLLEY_ATK = 3, SUMMON_ATK = 4;

    // ---------------------------------------------------------------- state

    private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);
    private final ServerBossEvent bossBar = (ServerBossEvent) new ServerBossEvent(
            Component.translatable("entity.valvilor.kryzthar").withStyle(ChatFormatting.DARK_PURPLE),
            BossEvent.BossBarColor.PURPLE, BossEvent.BossBarOverlay.NOTCHED_10)
            .setDarkenScreen(true);

    private int attack = NONE;
    private int attackTick;
    private int cooldown = 40;       // initial grace period before the first attack
    private int introTicks = 40;     // entrance; plays once after spawning
    private boolean summoned;        // phase-2 summon fired
    private Vec3 beamDir = Vec3.ZERO;
    private BlockPos homePos;        // arena anchor — hover point while idling

    public Kryzthar(EntityType<? extends Monster> type, Level level) {
        super(type, level);
        this.setNoGravity(true);
        this.xpReward = 500;
        this.setPersistenceRequired();
    }

    // ---------------------------------------------------------------- setup

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, 450.0D)
                .add(Attributes.ARMOR, 12.0D)
                .add(Attributes.ARMOR_TOUGHNESS, 6.0D)
                .add(Attributes.ATTACK_DAMAGE, 14.0D)
                .add(Attributes.FOLLOW_RANGE, 48.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.3D)
                .add(Attributes.KNOCKBACK_RESISTANCE, 1.0D);
    }

    /** Anchors the arena. */
    public void setHomePos(BlockPos pos) {
        this.homePos = pos;
    }

    public boolean isPhase2() {
        return this.getHealth() <= this.getMaxHealth() * 0.5f;
    }

    @Override
    protected void registerGoals() {
        this.targetSelector.addGoal(1, new HurtByTargetGoal(this));
        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Player.class, false));
    }

    // ---------------------------------------------------------------- main tick

    @Override
    protected void customServerAiStep() {
        super.customServerAiStep();
        this.bossBar.setProgress(this.getHealth() / this.getMaxHealth());

        // Entrance first — the boss rises slowly before it can move or attack.
        if (this.introTicks > 0) {
            if (this.introTicks == 40) {
                this.triggerAnim("attack", "spawn");
            }
            this.introTicks--;
            this.setDeltaMovement(0, 0.05, 0);
            return;
        }

        LivingEntity target = this.getTarget();
        if (target != null && (!target.isAlive()
                || (target instanceof Player p && (p.isCreative() || p.isSpectator())))) {
            this.setTarget(null);
            target = null;
        }

        // ---- movement: hover over the arena anchor, or keep range from a real target
        Vec3 goal;
        if (target != null) {
            Vec3 offset = this.position().subtract(target.position()).multiply(1, 0, 1);
            if (offset.lengthSqr() < 0.0001) {
                offset = new Vec3(1, 0, 0);
            }
            double dist = (attack == SLAM_ATK) ? 2.5 : 7.0; // close in for slams, keep range otherwise
            goal = target.position()
                    .add(offset.normalize().scale(dist))
                    .add(0, attack == SLAM_ATK ? 0.5 : 2.5, 0);
            faceTowards(target);
        } else if (homePos != null) {
            goal = Vec3.atCenterOf(homePos).add(0, 2.0, 0);
        } else {
            goal = this.position();
        }

        Vec3 diff = goal.subtract(this.position());
        double speed = (this.isPhase2() ? 0.32 : 0.24) * (attack == BEAM_ATK ? 0.25 : 1.0);
        Vec3 push = diff.lengthSqr() > 1.0 ? diff.normalize().scale(speed) : diff.scale(0.2);
        this.setDeltaMovement(this.getDeltaMovement().scale(0.6).add(push.scale(0.4)));

        // ---- attack state machine
        if (attack != NONE) {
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
        if (--cooldown > 0) {
            return;
        }

        // ---- decision (weighted random)
        if (this.isPhase2() && !summoned) {
            start(SUMMON_ATK, "summon");
            return;
        }
        double dist = this.distanceTo(target);
        float roll = this.random.nextFloat();
        if (dist < 7 && roll < 0.6f) {
            start(SLAM_ATK, "slam");
        } else if (roll < 0.75f) {
            start(BEAM_ATK, "beam");
        } else {
            start(VOLLEY_ATK, "volley");
        }
    }

    private void start(int which, String anim) {
        this.attack = which;
        this.attackTick = 0;
        this.triggerAnim("attack", anim);
    }

    private void finish() {
        this.attack = NONE;
        this.cooldown = this.isPhase2() ? 18 : 32;
    }

    private void faceTowards(LivingEntity target) {
        double dx = target.getX() - this.getX();
        double dz = target.getZ() - this.getZ();
        float yaw = (float) (Mth.atan2(dz, dx) * (180F / Math.PI)) - 90.0F;
        this.setYRot(yaw);
        this.yBodyRot = yaw;
        this.yHeadRot = yaw;
    }

    // ---------------------------------------------------------------- attacks

    /** Shockwave around the boss at tick 10, knocking everything nearby outward. */
    private void tickSlam() {
        if (this.attackTick == 10 && this.level() instanceof ServerLevel sl) {
            float dmg = this.isPhase2() ? 20f : 15f;
            AABB ring = this.getBoundingBox().inflate(5.0, 1.5, 5.0);
            for (LivingEntity e : sl.getEntitiesOfClass(LivingEntity.class, ring,
                    e -> e != this && !(e instanceof AncientKnight))) {
                e.hurt(this.damageSources().mobAttack(this), dmg);
                Vec3 out = e.position().subtract(this.position()).multiply(1, 0, 1).normalize();
                e.setDeltaMovement(out.x * 1.6, 0.9, out.z * 1.6);
                e.hurtMarked = true;
            }
            sl.sendParticles(ParticleTypes.EXPLOSION, this.getX(), this.getY() + 0.3,
                    this.getZ(), 6, 3.0, 0.2, 3.0, 0);
            sl.sendParticles(PURPLE, this.getX(), this.getY() + 0.3, this.getZ(),
                    80, 4.0, 0.3, 4.0, 0.0);
            sl.sendParticles(ParticleTypes.SOUL_FIRE_FLAME, this.getX(), this.getY() + 0.3,
                    this.getZ(), 50, 4.0, 0.2, 4.0, 0.05);
            this.playSound(SoundEvents.GENERIC_EXPLODE, 3f, 0.6f);
            this.playSound(SoundEvents.RAVAGER_ROAR, 3f, 0.5f);
        }
        if (this.attackTick >= 18) {
            finish();
        }
    }

    /** Charging at ticks 0..25 while tracking the target, then a sustained beam until tick 38. */
    private void tickBeam(LivingEntity target) {
        if (!(this.level() instanceof ServerLevel sl)) {
            return;
        }
        Vec3 eye = eyePoint();
        // Telegraph: dense converging particles + tracking the target.
        if (this.attackTick < 26) {
            if (target != null) {
                beamDir = target.getEyePosition().subtract(eye).normalize();
            }
            for (int i = 0; i < 4; i++) {
                Vec3 p = eye.add(this.random.nextGaussian() * 2.0,
                        this.random.nextGaussian() * 2.0, this.random.nextGaussian() * 2.0);
                Vec3 v = eye.subtract(p).scale(0.15);
                sl.sendParticles(GREEN, p.x, p.y, p.z, 0, v.x, v.y, v.z, 1.0);
            }
            if (this.attackTick == 1) {
                this.playSound(SoundEvents.BEACON_POWER_SELECT, 4f, 0.6f);
            }
            return;
        }
        if (this.attackTick == 26) {
            this.playSound(SoundEvents.WARDEN_SONIC_BOOM, 3f, 1.3f);
        }

        // Damage line along beamDir, swept once per tick.
        float dmg = this.isPhase2() ? 5f : 4f;
        double len = 26.0;
        for (double d = 1.0; d < len; d += 0.6) {
            Vec3 p = eye.add(beamDir.scale(d));
            sl.sendParticles(GREEN, p.x, p.y, p.z, 1, 0.08, 0.08, 0.08, 0.0);
            if ((int) (d * 10) % 18 == 0) {
                sl.sendParticles(ParticleTypes.END_ROD, p.x, p.y, p.z, 1, 0.1, 0.1, 0.1, 0.01);
            }
        }
        AABB beamBox = new AABB(eye, eye.add(beamDir.scale(len))).inflate(1.5);
        for (LivingEntity e : sl.getEntitiesOfClass(LivingEntity.class, beamBox,
                e -> e != this && !(e instanceof AncientKnight))) {
            Vec3 c = e.getBoundingBox().getCenter();
            double along = Math.max(0, Math.min(len, c.subtract(eye).dot(beamDir)));
            Vec3 closest = eye.add(beamDir.scale(along));
            if (c.distanceTo(closest) <= 1.2 + e.getBbWidth() / 2f) {
                e.invulnerableTime = 0;
                e.hurt(this.damageSources().indirectMagic(this, this), dmg);
                e.addEffect(new MobEffectInstance(ModEffects.GREEN_FIRE.get(), 80, 0));
                e.addEffect(new MobEffectInstance(MobEffects.WITHER, 60, 0));
            }
        }
        if (this.attackTick >= 38) {
            finish();
        }
    }

    /** Three waves of green fireballs at the target. */
    private void tickVolley(LivingEntity target) {
        if (target != null && (this.attackTick == 8 || this.attackTick == 16
                || this.attackTick == 24)) {
            int shots = this.isPhase2() ? 4 : 2;
            Vec3 hand = this.position().add(0, 3.2, 0);
            for (int i = 0; i < shots; i++) {
                double dx = target.getX() - hand.x + this.random.nextGaussian() * 1.5;
                double dy = target.getY(0.5) - hand.y;
                double dz = target.getZ() - hand.z + this.random.nextGaussian() * 1.5;
                GreenFireball orb = new GreenFireball(this.level(), this, dx, dy, dz);
                orb.setPos(hand.x, hand.y, hand.z);
                this.level().addFreshEntity(orb);
            }
            this.playSound(SoundEvents.BLAZE_SHOOT, 3f, 0.6f);
        }
        if (this.attackTick >= 30) {
            finish();
        }
    }

    /** Summons three Ancient Knights around the boss — phase 2, once. */
    private void tickSummon() {
        if (this.attackTick != 22 || !(this.level() instanceof ServerLevel sl)) {
            if (this.attackTick >= 32) {
                finish();
            }
            return;
        }
        this.summoned = true;
        for (int i = 0; i < 3; i++) {
            AncientKnight knight = ModEntities.ANCIENT_KNIGHT.get().create(sl);
            if (knight == null) {
                continue;
            }
            double a = i * Math.PI * 2 / 3;
            double sx = this.getX() + Math.cos(a) * 4.0;
            double sz = this.getZ() + Math.sin(a) * 4.0;
            knight.moveTo(sx, this.homePos != null ? this.homePos.getY() + 1 : this.getY(),
                    sz, this.random.nextFloat() * 360f, 0);
            knight.finalizeSpawn(sl, sl.getCurrentDifficultyAt(knight.blockPosition()),
                    MobSpawnType.MOB_SUMMONED, null, null);
            knight.becomeAbyssalServant();
            sl.addFreshEntity(knight);
            sl.sendParticles(PURPLE, sx, knight.getY() + 1.0, sz, 40, 0.5, 1.0, 0.5, 0.0);
        }
        this.playSound(SoundEvents.EVOKER_PREPARE_SUMMON, 4f, 0.6f);

        Component msg = Component.translatable("message.valvilor.boss_phase2")
                .withStyle(ChatFormatting.DARK_PURPLE, ChatFormatting.BOLD);
        for (ServerPlayer p : this.bossBar.getPlayers()) {
            p.sendSystemMessage(msg);
        }
    }

    private Vec3 eyePoint() {
        float yaw = this.getYRot() * Mth.DEG_TO_RAD;
        return this.position().add(-Mth.sin(yaw) * 1.0, 4.25, Mth.cos(yaw) * 1.0);
    }

    // ---------------------------------------------------------------- effects / immunity / death

    @Override
    public void aiStep() {
        super.aiStep();
        if (this.level().isClientSide && this.tickCount % 2 == 0) {
            this.level().addParticle(this.isPhase2() ? ParticleTypes.SOUL_FIRE_FLAME
                            : ParticleTypes.WITCH,
                    this.getRandomX(1.2), this.getY() + this.random.nextDouble() * 2.0,
                    this.getRandomZ(1.2), 0.0, -0.02, 0.0);
        }
    }

    @Override
    public boolean hurt(DamageSource source, float amount) {
        // Untouchable until the entrance finishes.
        if (this.introTicks > 0) {
            return false;
        }
        // Immune to these projectile damage types and to its own projectiles.
        if (source.is(DamageTypes.MOB_PROJECTILE) || source.is(DamageTypes.THROWN)
                || source.is(DamageTypes.ARROW) || source.is(DamageTypes.FIREBALL)
                || (source.is(DamageTypeTags.IS_PROJECTILE) && source.getEntity() == this)) {
            return false;
        }
        if (source.getEntity() instanceof AncientKnight || source.getEntity() == this) {
            return false;
        }
        return super.hurt(source, amount);
    }

    @Override
    public boolean causeFallDamage(float fallDistance, float multiplier, DamageSource source) {
        return false;
    }

    @Override
    protected void tickDeath() {
        this.deathTime++;
        if (this.level() instanceof ServerLevel sl && this.deathTime % 4 == 0) {
            sl.sendParticles(ParticleTypes.EXPLOSION, this.getRandomX(1.5),
                    this.getY() + this.random.nextDouble() * 5.0, this.getRandomZ(1.5),
                    1, 0, 0, 0, 0);
            sl.sendParticles(GREEN, this.getX(), this.getY() + 4.4, this.getZ(),
                    20, 1.0, 1.0, 1.0, 0.0);
        }
        if (this.deathTime >= 50 && !this.level().isClientSide) {
            this.level().broadcastEntityEvent(this, (byte) 60);
            this.remove(Entity.RemovalReason.KILLED);
        }
    }

    @Override
    public void die(DamageSource source) {
        super.die(source);
        this.bossBar.setProgress(0.0f);
        if (this.level() instanceof ServerLevel sl) {
            sl.sendParticles(ParticleTypes.DRAGON_BREATH, this.getX(), this.getY() + 3.0,
                    this.getZ(), 300, 3.0, 3.0, 3.0, 0.05);
            Component msg = Component.translatable("message.valvilor.boss_defeated")
                    .withStyle(ChatFormatting.GOLD, ChatFormatting.BOLD);
            for (ServerPlayer p : this.bossBar.getPlayers()) {
                p.sendSystemMessage(msg);
            }
        }
    }

    // ---------------------------------------------------------------- boss bar

    @Override
    public void startSeenByPlayer(ServerPlayer player) {
        super.startSeenByPlayer(player);
        this.bossBar.addPlayer(player);
    }

    @Override
    public void stopSeenByPlayer(ServerPlayer player) {
        super.stopSeenByPlayer(player);
        this.bossBar.removePlayer(player);
    }

    // ---------------------------------------------------------------- constraints

    @Override public boolean removeWhenFarAway(double distance) { return false; }
    @Override public boolean canChangeDimensions() { return false; }
    @Override public boolean isPushable() { return false; }
    @Override protected boolean canRide(Entity entity) { return false; }

    @Override
    public boolean addEffect(MobEffectInstance effect, @Nullable Entity source) {
        if (effect.getEffect() == MobEffects.POISON
                || effect.getEffect() == MobEffects.WITHER
                || effect.getEffect() == MobEffects.MOVEMENT_SLOWDOWN
                || effect.getEffect() == MobEffects.WEAKNESS) {
            return false;
        }
        return super.addEffect(effect, source);
    }

    // ---------------------------------------------------------------- sounds

    @Override
    protected SoundEvent getAmbientSound() {
        return SoundEvents.RAVAGER_AMBIENT;
    }

    @Override
    protected SoundEvent getHurtSound(DamageSource source) {
        return SoundEvents.RAVAGER_HURT;
    }

    @Override
    protected SoundEvent getDeathSound() {
        return SoundEvents.WITHER_DEATH;
    }

    @Override
    protected float getSoundVolume() {
        return 3.0F;
    }

    // ---------------------------------------------------------------- NBT

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        tag.putBoolean("Summoned", this.summoned);
        if (this.homePos != null) {
            tag.put("Home", NbtUtils.writeBlockPos(this.homePos));
        }
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        this.summoned = tag.getBoolean("Summoned");
        if (tag.contains("Home")) {
            this.homePos = NbtUtils.readBlockPos(tag.getCompound("Home"));
        }
        this.introTicks = 0; // never re-play the entrance on save/reload
        if (this.hasCustomName()) {
            this.bossBar.setName(this.getDisplayName());
        }
    }

    // ---------------------------------------------------------------- GeckoLib

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController<>(this, "main", 6, state -> {
            if (this.isDeadOrDying()) {
                return state.setAndContinue(DEATH);
            }
            return state.setAndContinue(state.isMoving() ? MOVE : IDLE);
        }));
        controllers.add(new AnimationController<>(this, "attack", 3, state -> PlayState.STOP)
                .triggerableAnim("slam", SLAM)
                .triggerableAnim("beam", BEAM)
                .triggerableAnim("volley", VOLLEY)
                .triggerableAnim("summon", SUMMON)
                .triggerableAnim("spawn", SPOT));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.geoCache;
    }
}
