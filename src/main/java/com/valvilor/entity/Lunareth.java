/*
 * A GeckoLib-animated AbstractHorse mob that uses two moon-silver items for temptation, feeding,
 * breeding and a one-in-three m_30651_ roll, and carries a synced Amethyst flag. The flag is
 * rolled when the mob spawns, inherited with weighted odds in m_142606_, and saved under
 * "Amethyst", and on the server it controls how often m_8107_ emits particles by time of day.
 * frostBreath is limited by breathCooldown, which m_8119_ counts down each tick. It casts a ray
 * along the rider's look, damages entities near the beam, changes blocks where the beam stops, and
 * fires the "breath" trigger registered in registerControllers. checkLunarethSpawnRules filters
 * spawn positions by reason, ground and distance to other Lunareth.
 */
package com.valvilor.entity;

import com.valvilor.registry.ModEntities;
import com.valvilor.registry.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.TemptGoal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.horse.AbstractHorse;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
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
 * Lunareth — a frost steed, tamed, tempted and bred with moon-silver. Rarely
 * (~6%) it is of the Amethyst bloodline, which shimmers with extra particles,
 * more so at night.
 */
public class Lunareth extends AbstractHorse implements GeoEntity {

    private static final RawAnimation IDLE = RawAnimation.begin().thenLoop("animation.lunareth.idle");
    private static final RawAnimation WALK = RawAnimation.begin().thenLoop("animation.lunareth.walk");
    /**
     * thenPlay makes the breath a one-shot animation per trigger, unlike the three looping ones.
     */
    private static final RawAnimation BREATH = RawAnimation.begin().thenPlay("animation.lunareth.breath");
    private static final RawAnimation RUN = RawAnimation.begin().thenLoop("animation.lunareth.run");

    /**
     * Returned by getAnimatableInstanceCache; GeckoLib keeps per-entity animation state here.
     */
    private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);

    /**
     * The single item set shared by the TemptGoal, m_6898_, m_5994_ and the taming branch of
     * m_6071_.
     */
    private static final Ingredient MOON_ITEMS = Ingredient.m_43929_(ModItems.MOON_SILVER_NUGGET.get(),
            ModItems.MOON_SILVER_INGOT.get());

    /**
     * Registered in m_8097_ with default false, so every Lunareth starts without the bloodline
     * until spawn, breeding or loading sets it.
     */
    private static final EntityDataAccessor<Boolean> AMETHYST =
            SynchedEntityData.m_135353_(Lunareth.class, EntityDataSerializers.f_135035_);
    /**
     * Ticks left before frostBreath may fire again; it is not written to the tag, so it restarts
     * at 0 after a reload.
     */
    private int breathCooldown;

    /** frost breath tuning */
    public static final int BREATH_COOLDOWN = 40;
    /**
     * Length in blocks of the breath ray before any block trims it.
     */
    public static final double BREATH_RANGE = 14.0;
    /**
     * Damage applied to each entity that passes the distance test in frostBreath.
     */
    public static final float BREATH_DAMAGE = 7f;

    /** chance for a spawned Lunareth to be of the Amethyst bloodline */
    public static final float AMETHYST_CHANCE = 0.06f;

    /** spacing kept between wild herds */
    public static final int SPAWN_SPACING = 160;

    public Lunareth(EntityType<? extends Lunareth> type, Level level) {
        super(type, level);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(AMETHYST, false);   /** the Amethyst bloodline flag */
    }

    public boolean isAmethyst() { return this.f_19804_.m_135370_(AMETHYST); }
    public void setAmethyst(boolean value) { this.f_19804_.m_135381_(AMETHYST, value); }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128379_("Amethyst", isAmethyst());
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        setAmethyst(tag.m_128471_("Amethyst"));
    }

    /**
     * Natural and world-gen spawns need open sky and frozen ground; other
     * spawn reasons only need the usual mob rules.
     */
    public static boolean checkLunarethSpawnRules(EntityType<Lunareth> type, ServerLevelAccessor level,
                                                  MobSpawnType reason, BlockPos pos, RandomSource random) {
        // The general mob check applies to every spawn reason before anything specific to this
        // mob.
        if (!Mob.m_217057_(type, level, reason, pos, random)) return false;
        if (reason != MobSpawnType.NATURAL && reason != MobSpawnType.CHUNK_GENERATION) return true;
        // Only NATURAL and CHUNK_GENERATION reach this point; both then need m_45527_ at pos and a
        // frozenGround match.
        if (!level.m_45527_(pos)) return false;
        BlockState ground = level.m_8055_(pos.m_7495_());
        // Matches when the block below pos has any of three tags or is one listed block, or when
        // the block at pos itself is f_50125_.
        boolean frozenGround = ground.m_204336_(BlockTags.f_144279_) || ground.m_204336_(BlockTags.f_13047_)
                || ground.m_204336_(BlockTags.f_13061_) || ground.m_60713_(Blocks.f_50440_)
                || level.m_8055_(pos).m_60713_(Blocks.f_50125_);
        if (!frozenGround) return false;

        // Each world-gen position that passes these checks still has only a 1 in 20 chance.
        if (reason == MobSpawnType.CHUNK_GENERATION) return random.m_188503_(20) == 0;   // a handful seeded at world-gen

        // Natural spawns pass 1 in 3 and then need no Lunareth in a box built from the one-block
        // box at pos grown by 160, 96 and 160, which spans 321 by 193 by 321 blocks.
        if (random.m_188503_(3) != 0) return false;
        return level.m_45976_(Lunareth.class, new AABB(pos).m_82377_(SPAWN_SPACING, 96.0, SPAWN_SPACING)).isEmpty();   // keep wild herds apart
    }

    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason,
                                  @Nullable SpawnGroupData data, @Nullable CompoundTag tag) {
        /** every spawned one rolls for the bloodline; bred foals roll again in m_142606_ */
        setAmethyst(level.m_213780_().m_188501_() < AMETHYST_CHANCE);
        // The roll uses the level's random and happens before super, for every spawn reason that
        // reaches this method.
        return super.m_6518_(level, difficulty, reason, data, tag);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return AbstractHorse.m_30627_()
                .m_22268_(Attributes.f_22276_, 34.0D)
                .m_22268_(Attributes.f_22279_, 0.32D)
                .m_22268_(Attributes.f_22288_, 1.0D);
    }

    @Override
    protected void m_8099_() {
        super.m_8099_();
        this.f_21345_.m_25352_(3, new TemptGoal(this, 1.0D, MOON_ITEMS, false));
    }

    @Override
    public boolean m_7848_(Animal partner) {
        // Rejects pairing with itself and with any non-Lunareth partner, and then requires both
        // animals to pass m_30628_.
        if (partner == this || !(partner instanceof Lunareth mate)) return false;
        return this.m_30628_() && mate.m_30628_();
    }

    @Override
    protected boolean m_30628_() {
        // All five conditions must hold, so a single failing check blocks breeding.
        return !this.m_20160_() && !this.m_20159_() && this.m_30614_() && !this.m_6162_() && this.m_27593_();
    }

    @Override
    public AgeableMob m_142606_(ServerLevel level, AgeableMob partner) {
        Lunareth baby = ModEntities.LUNARETH.get().m_20615_(level);
        if (baby != null) {
            // A partner that is not a Lunareth counts as a non-Amethyst parent.
            int amethystParents = (this.isAmethyst() ? 1 : 0) + (partner instanceof Lunareth lm && lm.isAmethyst() ? 1 : 0);
            // Two Amethyst parents give 0.90, one gives 0.40, and none falls back to
            // AMETHYST_CHANCE of 0.06; the baby is compared against this.
            float chance = amethystParents == 2 ? 0.90f : amethystParents == 1 ? 0.40f : AMETHYST_CHANCE;
            baby.setAmethyst(this.f_19796_.m_188501_() < chance);   /** the bloodline can be bred up */
        }
        // When m_20615_ gives null, null is returned without any roll.
        return baby;
    }

    @Override
    public boolean m_142535_(float distance, float multiplier, DamageSource source) {
        // Returns false for every distance and source.
        return false;
    }

    private boolean isMoonItem(ItemStack stack) {
        return MOON_ITEMS.test(stack);
    }

    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // This branch only applies to a non-m_30614_, non-m_6162_ Lunareth offered a moon item;
        // the item is used up on the server unless m_150110_().f_35937_ is set.
        if (!this.m_30614_() && !this.m_6162_() && isMoonItem(stack)) {
            if (!this.m_9236_().f_46443_) {
                if (!player.m_150110_().f_35937_) stack.m_41774_(1);
                // A 1 in 3 roll: success calls m_30651_(true) and m_30586_ with the player's UUID
                // and broadcasts event 7, while failure broadcasts event 6.
                if (this.f_19796_.m_188503_(3) == 0) {
                    this.m_30651_(true);
                    this.m_30586_(player.m_20148_());
                    this.m_9236_().m_7605_(this, (byte) 7);
                } else {
                    this.m_9236_().m_7605_(this, (byte) 6);
                }
            }
            // Both sides return through m_19078_ with the client flag, so the client reports a
            // result without running the roll.
            return InteractionResult.m_19078_(this.m_9236_().f_46443_);
        }
        // Other interactions with a non-m_30614_, non-m_6162_ Lunareth go to m_7564_; every other
        // case falls through to super.
        if (!this.m_30614_() && !this.m_6162_()) {
            this.m_7564_();
            return InteractionResult.m_19078_(this.m_9236_().f_46443_);
        }
        return super.m_6071_(player, hand);
    }

    @Override
    public boolean m_6898_(ItemStack stack) {
        return isMoonItem(stack);
    }

    @Override
    protected boolean m_5994_(Player player, ItemStack stack) {
        // Non-moon items keep the parent's feeding behaviour.
        if (!isMoonItem(stack)) return super.m_5994_(player, stack);
        boolean consumed = false;
        // Heals 2.0 only while below the maximum value.
        if (this.m_21223_() < this.m_21233_()) {
            this.m_5634_(2.0f);
            consumed = true;
        }
        // m_6162_ mobs get m_146740_(20, true), and adults that pass m_30614_ with m_146764_ at 0
        // and not yet m_27593_ get m_27595_(player); any step that applies makes the result true,
        // so a full-health adult already in m_27593_ returns false.
        if (this.m_6162_()) {
            this.m_146740_(20, true);
            consumed = true;
        } else if (this.m_30614_() && this.m_146764_() == 0 && !this.m_27593_()) {
            this.m_27595_(player);
            consumed = true;
        }
        return consumed;
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        if (this.m_9236_().f_46443_ || !(this.m_9236_() instanceof ServerLevel level)) return;
        // Reduces the game time to 0–23999 and treats 13000–22999 as night, so time 37000 becomes
        // 13000, which counts as night.
        long time = level.m_46468_() % 24000;
        boolean night = time >= 13000 && time < 23000;

        if (this.isAmethyst()) {
            /** the Amethyst bloodline's shimmer, denser at night */
            if (this.f_19797_ % (night ? 6 : 40) == 0) {
                level.m_8767_(ParticleTypes.f_123810_, this.m_20185_(), this.m_20186_() + 2.4, this.m_20189_(),
                        night ? 3 : 1, 0.6, 0.5, 0.6, 0.015);
                level.m_8767_(ParticleTypes.f_123771_, this.m_20185_(), this.m_20186_() + 1.6, this.m_20189_(),
                        night ? 2 : 1, 0.5, 0.6, 0.5, 0.0);
            }
            /** an extra burst every second at night */
            if (night && this.f_19797_ % 20 == 0) {
                level.m_8767_(ParticleTypes.f_175827_, this.m_20185_(), this.m_20186_() + 1.0, this.m_20189_(),
                        4, 0.8, 0.8, 0.8, 0.02);
            }
        } else if (night && this.f_19797_ % 30 == 0) {
            /** even the plain steed glimmers faintly after dark */
            level.m_8767_(ParticleTypes.f_123810_, this.m_20185_(), this.m_20186_() + 2.2, this.m_20189_(),
                    1, 0.5, 0.4, 0.5, 0.01);
        }
    }

    /** the frost breath, aimed along the rider's look */
    public void frostBreath(Player rider) {
        // Returns without effect on the client or while cooling down; the cooldown is reset before
        // anything else so that consecutive calls are spaced 40 ticks apart.
        if (!(this.m_9236_() instanceof ServerLevel level) || breathCooldown > 0) return;
        breathCooldown = BREATH_COOLDOWN;
        Vec3 look = rider.m_20154_().m_82541_();
        // The origin moves 1.4 blocks along the flattened horizontal look and is raised 2.2, or
        // 1.32 when m_6162_ is true, while the ray itself follows the full 3D look.
        Vec3 forward = new Vec3(look.f_82479_, 0, look.f_82481_).m_82541_();
        Vec3 origin = this.m_20182_().m_82549_(forward.m_82490_(1.4)).m_82520_(0, 2.2 * (this.m_6162_() ? 0.6 : 1), 0);
        Vec3 end = origin.m_82549_(look.m_82490_(BREATH_RANGE));
        BlockHitResult blocked = level.m_45547_(new ClipContext(
                origin, end, ClipContext.Block.COLLIDER,
                ClipContext.Fluid.ANY, this));
        // Any non-MISS clip result shortens the beam to the hit location, so later steps and
        // checks use the trimmed length.
        if (blocked.m_6662_() != HitResult.Type.MISS) end = blocked.m_82450_();

        double length = origin.m_82554_(end);
        // Steps of 0.4 give roughly 35 points for a full 14-block beam.
        for (double t = 0; t <= length; t += 0.4) {   /** the breath, drawn out to where it stops */
            Vec3 point = origin.m_82549_(look.m_82490_(t));
            level.m_8767_(ParticleTypes.f_175821_, point.f_82479_, point.f_82480_, point.f_82481_, 2, 0.12, 0.12, 0.12, 0.01);
            // t*10 runs 0, 4, 8, 12 and so on, so about every third point, such as t of 0, 1.2 and
            // 2.4, gets the extra accent particle.
            if ((int) (t * 10) % 12 == 0) {
                level.m_8767_(isAmethyst() ? ParticleTypes.f_123771_ : ParticleTypes.f_123810_,
                        point.f_82479_, point.f_82480_, point.f_82481_, 1, 0.05, 0.05, 0.05, 0.0);
            }
        }
        level.m_8767_(ParticleTypes.f_123754_, end.f_82479_, end.f_82480_, end.f_82481_, 16, 0.4, 0.4, 0.4, 0.05);

        // The box grown by 1.5 is only a coarse pre-filter that excludes this mob, the rider,
        // entities failing m_6084_ and those matching m_20365_(rider); the exact test follows.
        AABB band = new AABB(origin, end).m_82400_(1.5);   /** everything close enough to the beam is hit */
        for (LivingEntity hit : level.m_6443_(LivingEntity.class, band,
                e -> e != this && e != rider && e.m_6084_() && !e.m_20365_(rider))) {
            Vec3 center = hit.m_20191_().m_82399_();
            // Projects the target's centre onto the look and clamps it to the beam to find the
            // nearest beam point; a width of 0.6 gives a hit radius of 1.4 + 0.3 = 1.7.
            double along = Math.max(0, Math.min(length, center.m_82546_(origin).m_82526_(look)));
            if (center.m_82554_(origin.m_82549_(look.m_82490_(along))) <= 1.4 + hit.m_20205_() / 2f) {
                hit.m_6469_(this.m_269291_().m_269104_(this, rider), BREATH_DAMAGE);
                // Taking the max means this never lowers the current m_146888_ value; it only
                // raises it to m_146891_()+120.
                hit.m_146917_(Math.max(hit.m_146888_(), hit.m_146891_() + 120));
                // The effect lasts 100 ticks at amplifier 2.
                hit.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 100, 2));
                hit.m_20095_();
            }
        }

        // Only a block hit changes blocks, each in the 3×3×3 cube around the hit block: f_49990_
        // with m_76170_ becomes f_50126_, f_50083_ is removed, and f_49991_ with m_76170_ becomes
        // f_50080_.
        if (blocked.m_6662_() == HitResult.Type.BLOCK) {   /** the frost settles where it stops */
            BlockPos at = blocked.m_82425_();
            for (BlockPos p : BlockPos.m_121940_(at.m_7918_(-1, -1, -1), at.m_7918_(1, 1, 1))) {
                BlockState s = level.m_8055_(p);
                if (s.m_60713_(Blocks.f_49990_) && s.m_60819_().m_76170_()) level.m_46597_(p, Blocks.f_50126_.m_49966_());
                else if (s.m_60713_(Blocks.f_50083_)) level.m_7471_(p, false);
                else if (s.m_60713_(Blocks.f_49991_) && s.m_60819_().m_76170_()) level.m_46597_(p, Blocks.f_50080_.m_49966_());
            }
        }
        level.m_6263_(null, this.m_20185_(), this.m_20186_() + 2, this.m_20189_(),
                SoundEvents.f_144205_, this.m_5720_(), 1.2F, 0.6F);   /** the exhale */
        level.m_6263_(null, this.m_20185_(), this.m_20186_() + 2, this.m_20189_(),
                SoundEvents.f_276532_, this.m_5720_(), 1.0F, 1.4F);
        // Fires the "breath" animation on the controller of the same name registered in
        // registerControllers.
        this.triggerAnim("breath", "breath");
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Counts down one per tick down to 0, which is what spaces frostBreath calls 40 ticks
        // apart.
        if (breathCooldown > 0) breathCooldown--;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // While moving, RUN is chosen when m_165925_ of the motion exceeds 0.03, otherwise WALK;
        // the 5 sets the transition length.
        controllers.add(new AnimationController<>(this, "move", 5, state -> {
            if (state.isMoving()) {
                boolean running = this.m_20184_().m_165925_() > 0.03;
                return state.setAndContinue(running ? RUN : WALK);
            }
            return state.setAndContinue(IDLE);
        }));
        // Returns STOP by default, so this controller only plays BREATH when triggerAnim fires it.
        controllers.add(new AnimationController<>(this, "breath", 0, state -> PlayState.STOP)
                .triggerableAnim("breath", BREATH));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return geoCache;
    }

    @Override
    public double m_6048_() {
        return 1.3D;
    }

    @Override
    protected SoundEvent m_7515_() {
        // The parent's sound is requested but ignored, and a fixed sound is returned instead; the
        // same pattern is used for the hurt and death sounds below.
        super.m_7515_();
        return SoundEvents.f_144243_;
    }

    @Override
    protected SoundEvent m_7975_(DamageSource source) {
        super.m_7975_(source);
        return SoundEvents.f_11978_;
    }

    @Override
    protected SoundEvent m_5592_() {
        super.m_5592_();
        return SoundEvents.f_11975_;
    }
}
