/*
 * Defines a rideable mob whose size, sounds and breath gate all follow a synced growth value
 * between 0 and 1. Growth rises each server tick and when fed, is clamped by setGrowth and saved
 * to NBT, and it sets the hitbox through scaleFor plus the size refreshes in the data hook and the
 * tick. Player interaction runs an ordered chain of item and state branches, and only the first
 * match acts. While a saddled player rides, goal flags are switched off and m_7023_ steers the
 * body along the rider's look vector; frostBreath takes that rider as its aim. GeckoLib
 * controllers pick looping movement clips from velocity and play one-shot clips that the bite,
 * roar and breath code triggers by name.
 */
package com.valvilor.entity;

import com.valvilor.client.ClientHooks;
import com.valvilor.registry.ModItems;
import com.valvilor.registry.ModSounds;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.ItemTags;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.Saddleable;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.FollowOwnerGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.SitWhenOrderedToGoal;
import net.minecraft.world.entity.ai.goal.TemptGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.OwnerHurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.OwnerHurtTargetGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.ForgeEventFactory;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Nidhoggr drake: tameable, grows over time and from feeding, rideable and flyable once grown
 * and saddled. Fly/glide/hover animations are state-driven off velocity. Melee bites apply a
 * chill; {@link #frostBreath} sprays an icy cone along the rider's look line.
 */
public class NidhoggrDrake extends TamableAnimal implements GeoEntity, Saddleable {

    /**
     * Synced growth value, kept in 0..1 by setGrowth; it starts at 0 in m_8097_ and every size,
     * sound and adulthood check reads it.
     */
    private static final EntityDataAccessor<Float> DATA_GROWTH =
            SynchedEntityData.m_135353_(NidhoggrDrake.class, EntityDataSerializers.f_135029_);
    /**
     * Synced saddle flag, written by m_5853_, the Items.f_42574_ branch and NBT load, so clients
     * can read it through m_6254_.
     */
    private static final EntityDataAccessor<Boolean> DATA_SADDLED =
            SynchedEntityData.m_135353_(NidhoggrDrake.class, EntityDataSerializers.f_135035_);

    /** Full growth takes 48000 ticks (two in-game days). */
    public static final float GROW_PER_TICK = 2.0833333e-05f;
    /**
     * Growth added per feeding: 25 feedings take a drake from 0 to 1 without any tick growth.
     */
    public static final float FISH_GROWTH = 0.04f;

    /** Model/hitbox scale for a growth value — 30 % at hatchling, 100 % from adulthood. */
    public static float scaleFor(float g) {
        // Worked values: g=0 gives 0.3, g=0.5 gives 0.65, and g=1 or anything above clamps to 1.0.
        return 0.3f + 0.7f * Mth.m_14036_(g, 0f, 1f);
    }

    /**
     * Looping clips that the move controller chooses between on each evaluation.
     */
    private static final RawAnimation FLY = RawAnimation.begin().thenLoop("animation.nidhoggr.fly");
    private static final RawAnimation GLIDE = RawAnimation.begin().thenLoop("animation.nidhoggr.glide");
    private static final RawAnimation HOVER = RawAnimation.begin().thenLoop("animation.nidhoggr.hover");
    private static final RawAnimation IDLE = RawAnimation.begin().thenLoop("animation.nidhoggr.ground_idle");
    private static final RawAnimation WALK = RawAnimation.begin().thenLoop("animation.nidhoggr.walk");
    /**
     * One-shot clips, registered on the action controller under the trigger names breath, bite and
     * roar.
     */
    private static final RawAnimation BREATH = RawAnimation.begin().thenPlay("animation.nidhoggr.breath");
    private static final RawAnimation BITE = RawAnimation.begin().thenPlay("animation.nidhoggr.bite");
    private static final RawAnimation ROAR = RawAnimation.begin().thenPlay("animation.nidhoggr.roar");

    /**
     * Returned by getAnimatableInstanceCache and created once per entity.
     */
    private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);
    /** Client-side body lean, eased toward the vertical speed. */
    public float bodyPitch;
    /**
     * Last tick's bodyPitch, copied just before bodyPitch is eased on each client tick.
     */
    public float bodyPitchO;
    /**
     * Ticks left before frostBreath may fire again; it is set to BREATH_COOLDOWN and drops by one
     * each tick.
     */
    private int breathCooldown;
    /**
     * Last hitbox step, in units of 1/40 growth; starting at -1 forces a refresh on the first
     * tick, because growth*40 is never negative.
     */
    private int lastSizeStep = -1;

    /**
     * Ticks between breaths.
     */
    public static final int BREATH_COOLDOWN = 30;
    /**
     * Length in blocks of the breath ray before any block cuts it short.
     */
    public static final double BREATH_RANGE = 18.0;
    /**
     * Damage dealt to each mob hit by one breath.
     */
    public static final float BREATH_DAMAGE = 10.0f;

    public NidhoggrDrake(EntityType<? extends NidhoggrDrake> type, Level level) {
        super(type, level);
        this.m_274367_(1.5f);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return TamableAnimal.m_21552_()
                .m_22268_(Attributes.f_22276_, 150.0)
                .m_22268_(Attributes.f_22279_, 0.30)     // grounded, lumbering
                .m_22268_(Attributes.f_22281_, 12.0)
                .m_22268_(Attributes.f_22284_, 12.0)     // scale armour
                .m_22268_(Attributes.f_22285_, 4.0)
                .m_22268_(Attributes.f_22278_, 0.6)
                .m_22268_(Attributes.f_22277_, 32.0);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // New drakes start as unsaddled hatchlings, at scale 0.3.
        this.f_19804_.m_135372_(DATA_GROWTH, 0f);
        this.f_19804_.m_135372_(DATA_SADDLED, false);
    }

    @Override
    protected void m_8099_() {
        // Lower numbers take precedence: attacking at 3 outranks being tempted or following the
        // owner. The tempt ingredient is the same tag that feeding uses.
        this.f_21345_.m_25352_(1, new FloatGoal(this));
        this.f_21345_.m_25352_(2, new SitWhenOrderedToGoal(this));
        this.f_21345_.m_25352_(3, new MeleeAttackGoal(this, 1.2, true));
        this.f_21345_.m_25352_(4, new TemptGoal(this, 1.1, Ingredient.m_204132_(ItemTags.f_13156_), false));
        this.f_21345_.m_25352_(5, new FollowOwnerGoal(this, 1.1, 10.0f, 3.0f, false));
        this.f_21345_.m_25352_(7, new WaterAvoidingRandomStrollGoal(this, 0.8));
        this.f_21345_.m_25352_(8, new LookAtPlayerGoal(this, Player.class, 10.0f));
        this.f_21345_.m_25352_(9, new RandomLookAroundGoal(this));
        // The owner's attackers and the owner's targets come before revenge on whatever hurt the
        // drake.
        this.f_21346_.m_25352_(1, new OwnerHurtByTargetGoal(this));
        this.f_21346_.m_25352_(2, new OwnerHurtTargetGoal(this));
        this.f_21346_.m_25352_(3, new HurtByTargetGoal(this).m_26044_());
    }

    // region Growth + size

    public float getGrowth() { return this.f_19804_.m_135370_(DATA_GROWTH); }
    /**
     * Clamps overshoot: 0.98 plus FISH_GROWTH stores 1.0, not 1.02.
     */
    public void setGrowth(float g) { this.f_19804_.m_135381_(DATA_GROWTH, Mth.m_14036_(g, 0f, 1f)); }
    /**
     * Because of the clamp, adulthood means growth has reached exactly 1.
     */
    public boolean isAdult() { return getGrowth() >= 1f; }
    public float modelScale() { return scaleFor(getGrowth()); }

    @Override
    public void m_7350_(EntityDataAccessor<?> key) {
        super.m_7350_(key);
        // Runs on both sides when the synced growth changes, so the client's hitbox follows the
        // server's value.
        if (DATA_GROWTH.equals(key)) this.m_6210_();
    }

    @Override
    public EntityDimensions m_6972_(Pose pose) {
        // The 2.6 by 2.6 box is scaled: 0.78 square for a hatchling and 2.6 for an adult.
        return EntityDimensions.m_20395_(2.6f, 2.6f).m_20388_(modelScale());
    }

    // endregion

    // region Saddle / riding

    @Override
    public boolean m_6741_() { return this.m_6084_() && this.m_21824_() && isAdult(); }

    @Override
    public void m_5853_(@Nullable SoundSource source) {
        // The flag is set even when source is null; only the sound depends on it.
        this.f_19804_.m_135381_(DATA_SADDLED, true);
        if (source != null) {
            this.m_9236_().m_6269_(null, this, SoundEvents.f_12034_, source, 0.8f, 0.8f);
        }
    }

    @Override
    public boolean m_6254_() { return this.f_19804_.m_135370_(DATA_SADDLED); }

    @Override
    protected void m_5907_() {
        super.m_5907_();
        // After the superclass runs, a saddled drake also drops one Items.f_42450_.
        if (m_6254_()) {
            this.m_19998_(Items.f_42450_);
        }
    }

    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        ItemStack held = player.m_21120_(hand);
        // State changes happen only on the server, but each branch returns m_19078_(remote) on
        // both sides so client and server agree on the result.
        boolean remote = this.m_9236_().f_46443_;

        // Not yet owned: a tagged item is used up unless the player's m_150110_().f_35937_ is set,
        // and the server rolls the tame.
        if (!this.m_21824_()) {
            if (held.m_204117_(ItemTags.f_13156_)) {
                if (!player.m_150110_().f_35937_) held.m_41774_(1);
                if (!remote) {
                    // m_188503_(3)==0 gives a 1-in-3 chance, and Forge's onAnimalTame returns true
                    // to cancel, so taming goes ahead only when no handler cancels it.
                    if (this.f_19796_.m_188503_(3) == 0 && !ForgeEventFactory.onAnimalTame(this, player)) {
                        this.m_21828_(player);
                        this.f_21344_.m_26573_();
                        this.m_6710_(null);
                        this.m_9236_().m_7605_(this, (byte) 7);
                    } else {
                        this.m_9236_().m_7605_(this, (byte) 6);
                    }
                }
                return InteractionResult.m_19078_(remote);
            }
            // Any other item falls through to the superclass handling.
            return super.m_6071_(player, hand);
        }

        // Past this point the drake is owned, and only a player passing m_21830_ gets any of the
        // branches below.
        if (!this.m_21830_(player)) return InteractionResult.PASS;

        // ICE_HEART makes a non-adult an adult at once and restores health to m_21233_; an adult
        // ignores it and falls through.
        if (held.m_150930_(ModItems.ICE_HEART.get()) && !isAdult()) {
            if (!player.m_150110_().f_35937_) held.m_41774_(1);
            if (!remote) {
                setGrowth(1f);
                this.m_21153_(this.m_21233_());
                ((ServerLevel) this.m_9236_()).m_8767_(ParticleTypes.f_175821_,
                        this.m_20185_(), this.m_20227_(1.0), this.m_20189_(), 80, 1.0, 1.0, 1.0, 0.05);
                this.m_5496_(ModSounds.NIDHOGGR_ROAR.get(), 1.5f, 1.1f);
                // Plays the roar clip through the action controller.
                this.triggerAnim("action", "roar");
            }
            return InteractionResult.m_19078_(remote);
        }
        // Feeding works only while hurt or not yet adult: it heals 8 and adds 0.04 growth. A
        // healthy adult holding a tagged item falls through to the saddle and mount checks.
        if (held.m_204117_(ItemTags.f_13156_) && (this.m_21223_() < this.m_21233_() || !isAdult())) {
            if (!player.m_150110_().f_35937_) held.m_41774_(1);
            if (!remote) {
                this.m_5634_(8f);
                setGrowth(getGrowth() + FISH_GROWTH);
                ((ServerLevel) this.m_9236_()).m_8767_(ParticleTypes.f_123748_,
                        this.m_20185_(), this.m_20227_(0.8), this.m_20189_(), 6, 0.5, 0.4, 0.5, 0.0);
                this.m_5496_(SoundEvents.f_11912_, 1.0f, 0.8f);
            }
            return InteractionResult.m_19078_(remote);
        }
        // m_6741_ requires the drake to be alive, owned and adult, so young drakes can't be
        // saddled.
        if (held.m_150930_(Items.f_42450_) && m_6741_() && !m_6254_()) {
            if (!remote) {
                if (!player.m_150110_().f_35937_) held.m_41774_(1);
                m_5853_(SoundSource.NEUTRAL);
            }
            return InteractionResult.m_19078_(remote);
        }
        // Items.f_42574_ removes the saddle: it clears the flag and drops the saddle item.
        if (held.m_150930_(Items.f_42574_) && m_6254_()) {
            if (!remote) {
                this.f_19804_.m_135381_(DATA_SADDLED, false);
                this.m_19998_(Items.f_42450_);
                this.m_5496_(SoundEvents.f_12344_, 1.0f, 1.0f);
            }
            return InteractionResult.m_19078_(remote);
        }
        // A saddled adult is mounted when m_36341_ is false; both sit-related flags are cleared
        // before m_20329_ attaches the player.
        if (!player.m_36341_() && m_6254_() && isAdult()) {
            if (!remote) {
                this.m_21839_(false);
                this.m_21837_(false);
                player.m_20329_(this);
            }
            return InteractionResult.m_19078_(remote);
        }

        // Fallback for the owner: toggles the m_21827_ state, clears f_20899_, stops navigation
        // and drops the target.
        if (!remote) {
            this.m_21839_(!this.m_21827_());
            this.f_20899_ = false;
            this.f_21344_.m_26573_();
            this.m_6710_(null);
        }
        return InteractionResult.m_19078_(remote);
    }

    @Override
    public boolean m_6898_(ItemStack stack) { return false; }

    @Nullable
    @Override
    public AgeableMob m_142606_(ServerLevel level, AgeableMob partner) {
        return null; // no breeding
    }

    @Nullable
    @Override
    public LivingEntity m_6688_() {
        // A rider on an unsaddled drake is not a controller, so goals stay on and m_7023_ takes
        // the unridden path.
        return m_6254_() && this.m_146895_() instanceof Player player ? player : null;
    }

    @Override
    protected void m_274498_(Player rider, Vec3 input) {
        super.m_274498_(rider, input);
        // turn toward the rider's heading, at most 9 degrees a tick
        float yaw = Mth.m_14148_(this.m_146908_(), rider.m_146908_(), 9.0f);
        this.m_146922_(yaw);
        // f_19859_ is set to the same yaw so this tick starts and ends on one heading.
        this.f_19859_ = yaw;
        // The drake tilts to half the rider's pitch: a rider at 40 gives 20.
        this.m_146926_(rider.m_146909_() * 0.5f);
        this.m_19915_(this.m_146908_(), this.m_146909_());
        this.f_20883_ = yaw;
        this.f_20885_ = yaw;
    }

    @Override
    protected void m_8022_() {
        super.m_8022_();
        // goals stay off while a rider is in control, so the drake doesn't wander or fight under them
        boolean free = m_6688_() == null;
        this.f_21345_.m_25360_(Goal.Flag.MOVE, free);
        this.f_21345_.m_25360_(Goal.Flag.JUMP, free);
        this.f_21345_.m_25360_(Goal.Flag.LOOK, free);
        this.f_21346_.m_25360_(Goal.Flag.TARGET, free);
    }

    /**
     * Example: strafe input 1 and forward input 1 become (0.5, 0, 1).
     */
    @Override
    protected Vec3 m_274312_(Player rider, Vec3 input) {
        // strafe at half strength, forward/back as the rider sends it
        return new Vec3(rider.f_20900_ * 0.5f, 0.0, rider.f_20902_);
    }

    @Override
    protected float m_245547_(Player rider) {
        // Ground speed for riding comes from the same attribute createAttributes sets to 0.30.
        return (float) this.m_21133_(Attributes.f_22279_);
    }

    @Override
    public void m_7023_(Vec3 input) {
        if (this.m_6084_() && m_6688_() instanceof Player p) {
            // holding jump on the client makes the drake climb
            boolean climbing = this.m_9236_().f_46443_ && ClientHooks.jumpDown();
            if (this.m_20096_() && !climbing) {
                // on the ground the drake walks like any ridden mount
                super.m_7023_(input);
                return;
            }

            // Worked case with look (0,0,1), throttle 1 and strafe 1: desired starts at
            // (0,0,0.85), right is (1,0,0), and strafe adds 0.3, giving (0.3, 0, 0.85).
            Vec3 look = p.m_20154_();
            float throttle = p.f_20902_;
            float strafe = p.f_20900_;
            final double CRUISE = 0.85;
            Vec3 desired = Vec3.f_82478_;
            if (throttle > 0f) {
                desired = look.m_82490_(CRUISE * throttle);              // forward = where you look
            } else if (throttle < 0f) {
                desired = look.m_82490_(0.25 * throttle);                // slow reverse
            }
            Vec3 right = new Vec3(look.f_82481_, 0.0, -look.f_82479_);   // horizontal strafe axis
            // Looking straight up or down leaves the horizontal axis near zero; skipping it avoids
            // normalizing a near-zero vector.
            if (right.m_82556_() > 1.0E-4) {
                desired = desired.m_82549_(right.m_82541_().m_82490_(strafe * 0.3));
            }
            if (climbing) {
                desired = desired.m_82520_(0.0, 0.5, 0.0);               // jump key = climb
            } else if (throttle == 0f) {
                // Sinking applies only when neither throttle nor climb is held, so a hovering
                // mount slowly descends.
                desired = desired.m_82520_(0.0, -0.06, 0.0);             // slow sink when idle
            }
            // Velocity moves toward desired by factor 0.09 each tick instead of jumping to it,
            // which gives inertia.
            Vec3 motion = this.m_20184_().m_165921_(desired, 0.09);
            this.m_20256_(motion);
            this.m_6478_(MoverType.SELF, motion);
            this.f_19789_ = 0f;
            this.m_267651_(false);
            return;
        }
        // Unridden, or with a rider who isn't in control, the drake moves normally, then any
        // airborne fall outside m_20069_ is capped at 0.14 per tick.
        super.m_7023_(input);
        // unridden in the air, fall no faster than a glide
        if (!this.m_20096_() && !this.m_20069_() && this.m_20184_().f_82480_ < -0.14) {
            Vec3 v = this.m_20184_();
            this.m_20334_(v.f_82479_, -0.14, v.f_82481_);
        }
    }

    @Override
    protected void m_19956_(Entity passenger, Entity.MoveFunction move) {
        // seat offsets scale with the body
        if (!this.m_20363_(passenger)) return;
        // Seat offsets shrink with scale: the adult values 0.59375 forward and 2.65625 up become
        // about 0.178 and 0.797 on a hatchling.
        float s = modelScale();
        double fwd = 0.59375 * s;         // forward of centre
        double up = 2.65625 * s;          // seat height
        // 0.017453292 is pi/180, turning the body yaw into radians for the trig offset along the
        // body's facing.
        float yaw = this.f_20883_ * 0.017453292f;
        move.m_20372_(passenger,
                this.m_20185_() - Mth.m_14031_(yaw) * fwd,
                this.m_20186_() + up + passenger.m_6049_(),
                this.m_20189_() + Mth.m_14089_(yaw) * fwd);
    }

    @Override
    public double m_6048_() {
        // Must match the up term in m_19956_, or the two seat heights would disagree.
        return 2.65625 * modelScale();
    }

    @Override
    public boolean m_142535_(float distance, float multiplier, DamageSource source) {
        return false; // no fall damage
    }

    public boolean m_142079_() { return false; }

    @Override
    public boolean m_6673_(DamageSource source) {
        // Two damage types are always ignored, on top of anything the superclass ignores.
        return source.m_276093_(DamageTypes.f_268444_) || source.m_276093_(DamageTypes.f_268612_)
                || super.m_6673_(source);
    }

    // endregion

    // region Combat / life

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Counts down on both sides, though only the server version gates frostBreath.
        if (breathCooldown > 0) breathCooldown--;
        if (!this.m_9236_().f_46443_) {
            // Only the server grows the drake, and clients get the value through DATA_GROWTH:
            // 48000 ticks from 0 to 1.
            if (getGrowth() < 1f) setGrowth(getGrowth() + GROW_PER_TICK);
        } else {
            this.bodyPitchO = this.bodyPitch;
            float target = 0f;
            if (!this.m_20096_() && !this.m_20069_()) {
                // Descending at 0.2 gives a target lean of 10; anything faster than 0.7 hits the
                // ±35 clamp.
                target = Mth.m_14036_((float) -this.m_20184_().f_82480_ * 50f, -35f, 35f);
            }
            // Eases 15 % of the gap per tick: from 0 toward 10 the first tick gives 1.5.
            this.bodyPitch += (target - this.bodyPitch) * 0.15f;

            // frost trail while airborne
            if (!this.m_20096_() && this.f_19797_ % 3 == 0) {
                this.m_9236_().m_7106_(ParticleTypes.f_175821_,
                        this.m_20208_(0.8), this.m_20227_(0.5), this.m_20262_(0.8),
                        0.0, -0.05, 0.0);
            }
        }
        // Tick growth alone crosses a step about every 1200 ticks, so m_6210_ runs about 40 times
        // over a full growth.
        int sizeStep = (int) (getGrowth() * 40f); // refresh the hitbox only when growth crosses a 1/40 step
        if (sizeStep != this.lastSizeStep) {
            this.lastSizeStep = sizeStep;
            this.m_6210_();
        }
    }

    @Override
    public boolean m_7327_(Entity target) {
        // Sound, animation and chill happen only when the superclass reports a hit.
        boolean hit = super.m_7327_(target);
        if (hit) {
            this.triggerAnim("action", "bite");
            // Volume rises from 0.6 to 1.0 and pitch falls from 1.6 to 1.1 as the drake grows.
            this.m_5496_(ModSounds.NIDHOGGR_BITE.get(), 0.6f + 0.4f * getGrowth(), 1.6f - 0.5f * getGrowth());
            if (target instanceof LivingEntity living) {
                // Each bite adds 80 to m_146888_, but never beyond m_146891_() + 120, so repeated
                // bites stack only up to that cap.
                living.m_146917_(Math.min(living.m_146888_() + 80, living.m_146891_() + 120));
                // 60 ticks at amplifier 1.
                living.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 60, 1));
            }
        }
        return hit;
    }

    /**
     * Sprays frost from the jaw along the rider's look line, up to {@link #BREATH_RANGE} blocks or
     * the first block hit: mobs near the line take damage, freeze, slow and stop burning; around a
     * hit block, water sources freeze to ice, fire is put out and lava sources turn to obsidian.
     * Adults only, with a cooldown.
     */
    public void frostBreath(Player rider) {
        // Returns on the client, so all effects below are server-side.
        if (!(this.m_9236_() instanceof ServerLevel level)) return;
        // The gate runs before the cooldown reset, so a refused call doesn't restart the cooldown.
        if (breathCooldown > 0 || !isAdult()) return;
        breathCooldown = BREATH_COOLDOWN;

        Vec3 look = rider.m_20154_().m_82541_();
        float yaw = this.f_20883_ * 0.017453292f;
        // Only adults get here, so s is 1.0 and the jaw sits 3.4 blocks ahead and 1.9 up.
        final float s = modelScale(); // jaw offsets scale with the body
        Vec3 origin = this.m_20182_()
                .m_82520_(-Mth.m_14031_(yaw) * 3.4 * s, 1.9 * s, Mth.m_14089_(yaw) * 3.4 * s);
        Vec3 far = origin.m_82549_(look.m_82490_(BREATH_RANGE));
        // The ray stops at colliders and at any fluid, so a water or lava surface ends the breath
        // and becomes the impact block.
        BlockHitResult ground = level.m_45547_(new ClipContext(origin, far,
                ClipContext.Block.COLLIDER, ClipContext.Fluid.ANY, this));
        // On a hit the plume, the damage zone and the freeze all end at the hit point instead of
        // the full 18 blocks.
        if (ground.m_6662_() != HitResult.Type.MISS) far = ground.m_82450_();

        // frost plume, widening with distance
        double flow = origin.m_82554_(far);
        // Samples every 0.5 blocks: an unblocked 18-block breath gives 37 samples, spreading from
        // 0.15 at the jaw to 1.23 at the end.
        for (double t = 0.0; t <= flow; t += 0.5) {
            Vec3 p = origin.m_82549_(look.m_82490_(t));
            double width = 0.15 + t * 0.06;
            level.m_8767_(ParticleTypes.f_175821_,
                    p.f_82479_, p.f_82480_, p.f_82481_, 3, width, width, width, 0.02);
            // (int)(t*2) is the sample index, so every third sample adds one extra particle.
            if ((int) (t * 2) % 3 == 0) {
                level.m_8767_(ParticleTypes.f_123810_,
                        p.f_82479_, p.f_82480_, p.f_82481_, 1, width * 0.5, width * 0.5, width * 0.5, 0.0);
            }
        }
        // burst at the end point
        level.m_8767_(ParticleTypes.f_123754_,
                far.f_82479_, far.f_82480_, far.f_82481_, 24, 0.6, 0.6, 0.6, 0.05);

        // A coarse box around the whole ray, padded 2.5 blocks; the exact line test follows.
        AABB zone = new AABB(origin, far).m_82400_(2.5);
        // Skips the drake, the rider, dead mobs, anything m_7307_ reports as allied with the
        // rider, and tamed animals the rider owns.
        for (LivingEntity victim : level.m_6443_(LivingEntity.class, zone, e ->
                e != this && e != rider && e.m_6084_() && !e.m_7307_(rider)
                        && !(e instanceof TamableAnimal tamed && tamed.m_21830_(rider)))) {
            // hit a mob if the breath line passes within its half width plus a widening margin
            Vec3 body = victim.m_20191_().m_82399_();
            // along projects the mob's centre onto the ray, clamped to 0..flow; off is the
            // distance from that centre to the ray.
            double along = Math.max(0, Math.min(flow, body.m_82546_(origin).m_82526_(look)));
            double off = body.m_82554_(origin.m_82549_(look.m_82490_(along)));
            // Example: a mob 0.6 wide at along 10 is hit if off is at most 1 + 0.8 + 0.3 = 2.1.
            if (off > 1.0 + along * 0.08 + victim.m_20205_() / 2.0f) continue;
            victim.m_6469_(this.m_269291_().m_269104_(this, rider), BREATH_DAMAGE);
            // Raises m_146888_ to at least m_146891_() + 160 and never lowers it.
            victim.m_146917_(Math.max(victim.m_146888_(), victim.m_146891_() + 160));
            // 100 ticks at amplifier 2, stronger than the bite's.
            victim.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 100, 2));
            victim.m_20095_(); // puts out burning targets
        }

        // freeze the area around the impact
        if (ground.m_6662_() == HitResult.Type.BLOCK) {
            BlockPos impact = ground.m_82425_();
            // Scans 5 by 3 by 5, which is 75 positions centred on the hit block.
            for (BlockPos pos : BlockPos.m_121940_(impact.m_7918_(-2, -1, -2), impact.m_7918_(2, 1, 2))) {
                BlockState state = level.m_8055_(pos);
                // Only blocks whose fluid passes m_76170_ are replaced, so flowing water or lava
                // stays as it is.
                if (state.m_60713_(Blocks.f_49990_) && state.m_60819_().m_76170_()) level.m_46597_(pos, Blocks.f_50449_.m_49966_());
                else if (state.m_60713_(Blocks.f_50083_)) level.m_7471_(pos, false);
                else if (state.m_60713_(Blocks.f_49991_) && state.m_60819_().m_76170_()) level.m_46597_(pos, Blocks.f_50080_.m_49966_());
            }
        }

        // Played at everyone, 2 blocks above the drake's position.
        level.m_6263_(null, this.m_20185_(), this.m_20186_() + 2.0, this.m_20189_(),
                ModSounds.NIDHOGGR_BREATH.get(), SoundSource.NEUTRAL, 1.4f, 1.15f);
        this.triggerAnim("action", "breath");
    }

    @Override
    protected SoundEvent m_7515_() { return ModSounds.NIDHOGGR_AMBIENT.get(); }
    @Override
    protected SoundEvent m_7975_(DamageSource source) { return ModSounds.NIDHOGGR_HURT.get(); }
    @Override
    protected SoundEvent m_5592_() { return ModSounds.NIDHOGGR_DEATH.get(); }
    @Override
    protected float m_6121_() { return 0.4f + 0.6f * getGrowth(); } // quieter while young
    @Override
    public float m_6100_() {
        // The base drops from 1.8 to 1.2 with growth, plus a random shift of at most ±0.05.
        float base = 1.8f - 0.6f * getGrowth(); // higher voice while young
        return base + (this.f_19796_.m_188501_() - 0.5f) * 0.1f;
    }
    @Override
    public int m_8100_() { return 400; }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // Growth and saddle state persist under the keys Growth and Saddled.
        tag.m_128350_("Growth", getGrowth());
        tag.m_128379_("Saddled", m_6254_());
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // Missing keys read as 0 and false, so such a drake loads as an unsaddled hatchling;
        // setGrowth also clamps stored values outside 0..1.
        setGrowth(tag.m_128457_("Growth"));
        this.f_19804_.m_135381_(DATA_SADDLED, tag.m_128471_("Saddled"));
    }

    @Override
    public boolean m_6785_(double distance) { return false; }

    // endregion

    // region Animation

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Checks run in order: sitting shows idle, grounded or m_20069_ shows walk or idle, and
        // airborne with horiz above 0.09 flies, gliding when falling faster than 0.1. A slower
        // airborne drake hovers.
        controllers.add(new AnimationController<>(this, "move", 6, state -> {
            if (this.m_21825_()) return state.setAndContinue(IDLE);
            Vec3 v = this.m_20184_();
            if (this.m_20096_() || this.m_20069_()) {
                return state.setAndContinue(state.isMoving() ? WALK : IDLE);
            }
            double horiz = v.m_165925_();
            if (horiz > 0.09) {
                return state.setAndContinue(v.f_82480_ < -0.1 ? GLIDE : FLY);
            }
            return state.setAndContinue(HOVER);
        }));
        // Always returns STOP, so this controller shows nothing until triggerAnim starts one of
        // its three named clips, with no blend time.
        controllers.add(new AnimationController<>(this, "action", 0, state -> PlayState.STOP)
                .triggerableAnim("breath", BREATH)
                .triggerableAnim("bite", BITE)
                .triggerableAnim("roar", ROAR));
    }

    /**
     * Returns the same cache created at construction.
     */
    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() { return geoCache; }

    // endregion
}
