/*
 * A Zombie subclass whose spawn-time gear decides how it fights: m_213945_ rolls copper armor
 * pieces and one weapon, and a crossbow in the main hand switches the goals set up in m_6878_ from
 * melee to CrossbowBurstGoal. hasCrossbow is the shared test both attack goals read each time they
 * are polled, so changing the main-hand item later changes behaviour without registering goals
 * again. becomeAbyssalServant overwrites that gear with abyssal pieces, and isAbyssalServant reads
 * the chestplate back to drive the particle trail in m_8107_.
 */
package com.valvilor.entity;

import com.valvilor.item.AncientCrossbowItem;
import com.valvilor.registry.ModItems;

import java.util.EnumSet;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

import org.jetbrains.annotations.Nullable;
import org.joml.Vector3f;

/**
 * Zombie-based knight in ancient copper armor, armed with a sword, an axe or a
 * crossbow that fires arrow bursts.
 */
public class AncientKnight extends Zombie {

    /**
     * A weapon roll below this gives the crossbow; the sword band in m_213945_ starts at this
     * value and ends at 0.7, so raising it shrinks the sword band, and above 0.7 the sword never
     * appears.
     */
    public static final float CROSSBOW_CHANCE = 0.25f;

    public AncientKnight(EntityType<? extends Zombie> type, Level level) {
        super(type, level);
    }

    /**
     * Starts from the Zombie builder and sets six attributes on top; being static with the
     * parent's name, it hides the parent method rather than overriding it, so these values only
     * apply where AncientKnight.m_34328_ is called by name.
     */
    public static AttributeSupplier.Builder m_34328_() {
        return Zombie.m_34328_()
                .m_22268_(Attributes.f_22276_, 32.0D)
                .m_22268_(Attributes.f_22281_, 4.0D)
                .m_22268_(Attributes.f_22279_, 0.24D)
                .m_22268_(Attributes.f_22277_, 32.0D)
                .m_22268_(Attributes.f_22284_, 2.0D)
                .m_22268_(Attributes.f_22287_, 0.0D);
    }

    /**
     * Only the item held when a goal is polled counts, not what was rolled at spawn.
     */
    public boolean hasCrossbow() {
        return this.m_21205_().m_41720_() instanceof AncientCrossbowItem;
    }

    @Override
    protected void m_6878_() {
        // The burst goal at 2 and the melee goal at 3 are made mutually exclusive by hasCrossbow:
        // the burst goal requires it, while the anonymous melee goal refuses to start or continue
        // with it.
        this.f_21345_.m_25352_(2, new CrossbowBurstGoal(this));
        this.f_21345_.m_25352_(3, new MeleeAttackGoal(this, 1.0D, false) {
            @Override
            public boolean m_8036_() {
                return !AncientKnight.this.hasCrossbow() && super.m_8036_();
            }

            @Override
            public boolean m_8045_() {
                return !AncientKnight.this.hasCrossbow() && super.m_8045_();
            }
        });
        this.f_21345_.m_25352_(7, new WaterAvoidingRandomStrollGoal(this, 1.0D));
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
        this.f_21346_.m_25352_(3, new NearestAttackableTargetGoal<>(this, AbstractVillager.class, false));
        this.f_21346_.m_25352_(3, new NearestAttackableTargetGoal<>(this, IronGolem.class, true));
    }

    @Override
    protected void m_213945_(RandomSource random, DifficultyInstance difficulty) {
        // Each armor slot rolls on its own: 90% for helmet and chestplate, 80% for leggings and
        // boots, so a full set comes up 0.9*0.9*0.8*0.8 ≈ 52% of the time.
        if (random.m_188501_() < 0.9f)
            this.m_8061_(EquipmentSlot.HEAD, new ItemStack(ModItems.ANCIENT_COPPER_HELMET.get()));
        if (random.m_188501_() < 0.9f)
            this.m_8061_(EquipmentSlot.CHEST, new ItemStack(ModItems.ANCIENT_COPPER_CHESTPLATE.get()));
        if (random.m_188501_() < 0.8f)
            this.m_8061_(EquipmentSlot.LEGS, new ItemStack(ModItems.ANCIENT_COPPER_LEGGINGS.get()));
        if (random.m_188501_() < 0.8f)
            this.m_8061_(EquipmentSlot.FEET, new ItemStack(ModItems.ANCIENT_COPPER_BOOTS.get()));

        // One roll picks the weapon: below 0.25 crossbow, 0.25 up to 0.7 sword (45%), otherwise
        // axe (30%); a roll of 0.5 gives a sword.
        float roll = random.m_188501_();
        ItemStack weapon;
        if (roll < CROSSBOW_CHANCE) {
            weapon = new ItemStack(ModItems.ANCIENT_COPPER_CROSSBOW.get());
            // The crossbow stack is loaded to MAGAZINE before it is equipped.
            AncientCrossbowItem.setAmmo(weapon, AncientCrossbowItem.MAGAZINE);
        } else if (roll < 0.7f) {
            weapon = new ItemStack(ModItems.ANCIENT_COPPER_SWORD.get());
        } else {
            weapon = new ItemStack(ModItems.ANCIENT_COPPER_AXE.get());
        }
        this.m_8061_(EquipmentSlot.MAINHAND, weapon);
        // Every slot, filled or not, gets a value: 0.08 for the main hand and 0.05 for each other
        // slot.
        for (EquipmentSlot slot : EquipmentSlot.values())
            this.m_21409_(slot, slot == EquipmentSlot.MAINHAND ? 0.08f : 0.05f);
    }

    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason, @Nullable SpawnGroupData data, @Nullable CompoundTag tag) {
        // The parent setup runs first so the two calls after it override what it chose; m_8127_ is
        // only called when m_20202_ returns non-null.
        SpawnGroupData result = super.m_6518_(level, difficulty, reason, data, tag);
        this.m_6863_(false); // knights are never babies
        if (this.m_20202_() != null)
            this.m_8127_();
        return result;
    }

    // ===== abyssal servant variant =====

    private static final DustParticleOptions ABYSS_DUST =
            new DustParticleOptions(
                    new Vector3f(0.6f, 0.25f, 1.0f), 1.0f);

    /**
     * Re-equips the knight in abyssal armor with a Valvilor sword or axe and
     * gives it the abyssal servant name.
     */
    public void becomeAbyssalServant() {
        // Overwrites all four armor slots and the main hand unconditionally, replacing any copper
        // gear from m_213945_; the chestplate set here is what isAbyssalServant tests.
        this.m_8061_(EquipmentSlot.HEAD, new ItemStack(ModItems.ABYSSAL_HELMET.get()));
        this.m_8061_(EquipmentSlot.CHEST, new ItemStack(ModItems.ABYSSAL_CHESTPLATE.get()));
        this.m_8061_(EquipmentSlot.LEGS, new ItemStack(ModItems.ABYSSAL_LEGGINGS.get()));
        this.m_8061_(EquipmentSlot.FEET, new ItemStack(ModItems.ABYSSAL_BOOTS.get()));
        // A coin flip from the entity's own random picks sword or axe; the crossbow is not among
        // the choices.
        this.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(this.f_19796_.m_188499_()
                ? ModItems.VALVILOR_SWORD.get() : ModItems.VALVILOR_AXE.get()));
        // Armor-type slots get 0.06 and the rest, main hand included, 0.0.
        for (EquipmentSlot slot : EquipmentSlot.values())
            this.m_21409_(slot, slot.m_20743_() == EquipmentSlot.Type.ARMOR ? 0.06f : 0.0f);
        this.m_6593_(Component
                .m_237115_("entity.valvilor.abyssal_servant")
                .m_130940_(ChatFormatting.DARK_PURPLE));
    }

    /** The abyssal chestplate marks a servant. */
    public boolean isAbyssalServant() {
        // Only the chest slot is tested, so replacing the chestplate ends servant status and its
        // particles even if the other abyssal pieces stay.
        return this.m_6844_(EquipmentSlot.CHEST)
                .m_150930_(ModItems.ABYSSAL_CHESTPLATE.get());
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        // Runs only where f_46443_ is true and on every third f_19797_ value (0, 3, 6...); the
        // servant test comes last so the cheaper checks short-circuit first.
        if (this.m_9236_().f_46443_ && this.f_19797_ % 3 == 0 && isAbyssalServant()) {
            this.m_9236_().m_7106_(ABYSS_DUST, this.m_20208_(0.6),
                    this.m_20187_(), this.m_20262_(0.6), 0.0, 0.0, 0.0);
            // When m_188503_(4) returns 0, a second particle is added 0.25 lower than the first.
            if (this.f_19796_.m_188503_(4) == 0)
                this.m_9236_().m_7106_(ParticleTypes.f_123760_,
                        this.m_20208_(0.5), this.m_20187_() - 0.25,
                        this.m_20262_(0.5), 0.0, 0.0, 0.0);
        }
    }

    @Override
    protected boolean m_5884_() {
        return false;
    }

    @Override
    protected boolean m_7593_() {
        return false;
    }

    @Override
    public boolean m_21531_() {
        return false;
    }

    /**
     * Crossbow attack: fires arrows in bursts of three, backing off from targets
     * that come too close.
     */
    static class CrossbowBurstGoal extends Goal {

        private final AncientKnight knight;
        /**
         * Ticks left before the next shot; starts at 20 so a fresh goal waits about a second
         * before its first arrow.
         */
        private int cooldown = 20;
        /**
         * Shots remaining in the current burst; 0 or less means the next shot starts a new burst
         * of three.
         */
        private int shotsLeft = 0;
        /**
         * Consecutive ticks the target has been seen; reset on stop and whenever sight is lost.
         */
        private int seeTime;

        CrossbowBurstGoal(AncientKnight knight) {
            this.knight = knight;
            // Claims MOVE and LOOK so other goals needing those flags can't run alongside it.
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
        }

        @Override
        public boolean m_8036_() {
            LivingEntity t = this.knight.m_5448_();
            // Requires a target whose m_6084_ holds and a crossbow in hand.
            return t != null && t.m_6084_() && this.knight.hasCrossbow();
        }

        @Override
        public void m_8041_() {
            // Clears the flag set on each tick and the sight count; cooldown and shotsLeft are
            // kept, so a restarted goal resumes the old countdown and burst position.
            this.knight.m_21561_(false);
            this.seeTime = 0;
        }

        @Override
        public boolean m_183429_() {
            return true;
        }

        @Override
        public void m_8037_() {
            LivingEntity target = this.knight.m_5448_();
            if (target == null)
                return;

            this.knight.m_21561_(true);
            // The thresholds 196 and 36 below are 14 and 6 squared: above 196 or out of sight the
            // knight closes in, below 36 it halts and steps back at -0.6, and in between it stands
            // still.
            double dist = this.knight.m_20280_(target);
            boolean see = this.knight.m_21574_().m_148306_(target);
            this.seeTime = see ? this.seeTime + 1 : 0;

            this.knight.m_21563_().m_24960_(target, 30.0F, 30.0F);

            if (dist > 196.0D || !see) {
                this.knight.m_21573_().m_5624_(target, 1.0D);
            } else if (dist < 36.0D) {
                // too close: stop and back away
                this.knight.m_21573_().m_26573_();
                this.knight.m_21566_().m_24988_(-0.6f, 0.0f);
            } else {
                this.knight.m_21573_().m_26573_();
            }

            // The cooldown drops on every tick regardless of sight, so time spent chasing still
            // counts; past zero it keeps decreasing until a shot resets it.
            if (--this.cooldown > 0)
                return;
            // Even with the cooldown spent, a shot needs the target visible now and for at least 5
            // consecutive ticks.
            if (!see || this.seeTime < 5)
                return;

            // One burst traced: shotsLeft 0 becomes 3, shot, 2 left so cooldown 6; shot, 1 left so
            // 6; shot, 0 left so 50; three arrows 6 ticks apart, then a 50-tick pause.
            if (this.shotsLeft <= 0)
                this.shotsLeft = 3;
            this.shoot(target);
            --this.shotsLeft;
            this.cooldown = this.shotsLeft > 0 ? 6 : 50;
        }

        private void shoot(LivingEntity target) {
            Arrow arrow = new Arrow(this.knight.m_9236_(), this.knight);
            double dx = target.m_20185_() - this.knight.m_20185_();
            // dy is measured from the arrow's own m_20186_ value, while dx and dz are measured
            // from the knight.
            double dy = target.m_20227_(0.33D) - arrow.m_20186_();
            double dz = target.m_20189_() - this.knight.m_20189_();
            double h = Math.sqrt(dx * dx + dz * dz);
            // Adds 0.15 of the horizontal distance to the vertical aim; a target 10 blocks away
            // horizontally is aimed 1.5 higher.
            arrow.m_6686_(dx, dy + h * 0.15D, dz, 2.4F, 4.0F);
            arrow.m_36781_(2.5D);
            arrow.m_36793_(true);
            // DISALLOWED pickup means these arrows can never be collected.
            arrow.f_36705_ = AbstractArrow.Pickup.DISALLOWED;
            this.knight.m_9236_().m_7967_(arrow);
            // Pitch is 1 divided by a value between 0.8 and 1.2, so roughly 0.83 to 1.25.
            this.knight.m_5496_(SoundEvents.f_11847_, 1.0F, 1.0F / (this.knight.m_217043_().m_188501_() * 0.4F + 0.8F));
        }
    }
}
