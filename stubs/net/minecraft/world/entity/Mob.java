// Stand-in for Minecraft's Mob: the members Valvilor uses, plain behaviour.
package net.minecraft.world.entity;

import java.util.Arrays;
import java.util.EnumMap;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.ai.sensing.Sensing;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.vehicle.Boat;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraft.world.phys.Vec3;

public abstract class Mob extends LivingEntity implements Targeting {
    public final GoalSelector f_21345_ = new GoalSelector();
    public final GoalSelector f_21346_ = new GoalSelector();
    public PathNavigation f_21344_;
    protected LookControl lookControl;
    protected MoveControl moveControl;
    private Sensing sensing;
    public int f_21364_;
    private LivingEntity target;
    private boolean persistenceRequired, aggressive;
    private final float[] dropChances = new float[EquipmentSlot.values().length];
    private final Map<BlockPathTypes, Float> pathfindingMalus = new EnumMap<>(BlockPathTypes.class);
    private int ambientSoundTime;
    private BlockPos restrictCenter = BlockPos.ZERO;
    private float restrictRadius = -1.0F;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        f_21344_ = new PathNavigation(this);
        moveControl = new MoveControl(this);
        lookControl = new LookControl(this);
        sensing = new Sensing(this);
        Arrays.fill(dropChances, 0.085F);
        if (level != null && !level.f_46443_) m_8099_();
    }

    public static AttributeSupplier.Builder m_21552_() {
        return LivingEntity.createLivingAttributes().m_22268_(Attributes.f_22277_, 16.0).m_22268_(Attributes.f_22282_, 0.0);
    }

    public static boolean m_217057_(EntityType<? extends Mob> type, LevelAccessor level, MobSpawnType spawnType, BlockPos pos, RandomSource random) {
        // Checks only that the block below is not air; Minecraft instead asks that block's
        // isValidSpawn for this entity type.
        return spawnType == MobSpawnType.SPAWNER || !level.m_8055_(pos.m_7495_()).m_60795_();
    }

    protected void m_8099_() { }
    protected void m_8024_() { }

    protected void serverAiStep() {
        sensing.tick();
        if ((f_19797_ + m_19879_()) % 2 != 0 && f_19797_ > 1) {
            f_21346_.tickRunningGoals(false);
            f_21345_.tickRunningGoals(false);
        } else {
            f_21346_.tick();
            f_21345_.tick();
        }
        f_20899_ = false;
        f_21344_.tick();
        moveControl.tick();
        lookControl.tick();
        m_8024_();
    }

    @Override
    public void m_8107_() {
        if (!m_9236_().f_46443_ && m_6084_()) serverAiStep();
        super.m_8107_();
    }

    @Override
    public void m_7023_(Vec3 travelVector) {
        if (m_6084_() && m_6688_() instanceof Player rider) {
            m_274498_(rider, travelVector);
            Vec3 input = m_274312_(rider, travelVector);
            setSpeed(m_245547_(rider));
            super.m_7023_(input);
            return;
        }
        super.m_7023_(travelVector);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (m_9236_().f_46443_ || !m_6084_()) return;
        if (f_19797_ % 5 == 0) m_8022_();
        if (f_19796_.m_188503_(1000) < ambientSoundTime++) {
            ambientSoundTime = -m_8100_();
            SoundEvent sound = m_7515_();
            if (sound != null) m_5496_(sound, m_6121_(), m_6100_());
        }
        // Despawning runs here only for non-persistent Enemy mobs beyond a fixed squared distance
        // of 16384; Minecraft's despawn check covers any non-persistent mob, takes the distance
        // from its category and also despawns at random at closer range.
        if (!persistenceRequired && this instanceof Enemy) {
            Player nearest = m_9236_().m_45924_(m_20185_(), m_20186_(), m_20189_(), -1.0, false);
            if (nearest != null) {
                double d = nearest.m_20280_(this);
                if (d > 16384.0 && m_6785_(d)) m_146870_();
            }
        }
    }

    protected void m_8022_() {
        boolean free = !(m_6688_() instanceof Mob);
        f_21345_.m_25360_(Goal.Flag.MOVE, free);
        f_21345_.m_25360_(Goal.Flag.JUMP, free && !(m_20202_() instanceof Boat));
        f_21345_.m_25360_(Goal.Flag.LOOK, free);
    }

    protected SoundEvent m_7515_() { return null; }
    public int m_8100_() { return 80; }

    public LookControl m_21563_() { return lookControl; }
    public MoveControl m_21566_() { return moveControl; }
    public PathNavigation m_21573_() { return f_21344_; }
    public Sensing m_21574_() { return sensing; }

    public void m_6710_(LivingEntity target) { this.target = target; }
    @Override
    public LivingEntity m_5448_() { return target; }

    public boolean m_5912_() { return aggressive; }
    public void m_21561_(boolean aggressive) { this.aggressive = aggressive; }

    public void m_21530_() { persistenceRequired = true; }
    public boolean m_6785_(double distanceToClosestPlayer) { return true; }

    public void m_6863_(boolean baby) { }
    public boolean m_21531_() { return false; }

    public void m_21409_(EquipmentSlot slot, float chance) { dropChances[slot.ordinal()] = chance; }

    public void m_21441_(BlockPathTypes type, float malus) { pathfindingMalus.put(type, malus); }
    public float getPathfindingMalus(BlockPathTypes type) { return pathfindingMalus.getOrDefault(type, type.getMalus()); }

    public boolean hasRestriction() { return restrictRadius != -1.0F; }
    public BlockPos getRestrictCenter() { return restrictCenter; }
    public boolean isWithinRestriction(BlockPos pos) {
        return !hasRestriction() || restrictCenter.distSqr(pos) < restrictRadius * restrictRadius;
    }

    /**
     * Only passes the level's random source to m_213945_; Minecraft's version does not call it and
     * instead adds a random follow-range bonus and picks handedness.
     */
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType spawnType, SpawnGroupData spawnData, CompoundTag dataTag) {
        m_213945_(level.m_213780_(), difficulty);
        return spawnData;
    }

    protected void m_213945_(RandomSource random, DifficultyInstance difficulty) { }

    @Override
    public InteractionResult interact(Player player, InteractionHand hand) {
        return m_6084_() ? m_6071_(player, hand) : InteractionResult.PASS;
    }

    public InteractionResult m_6071_(Player player, InteractionHand hand) { return InteractionResult.PASS; }

    @Override
    public boolean m_7327_(Entity target) {
        // Damage and knockback come from attributes alone; Minecraft adds the held item's
        // enchantment bonuses and can disable a player's shield.
        float damage = (float) m_21133_(Attributes.f_22281_);
        float knockback = (float) m_21133_(Attributes.f_22282_);
        int fire = EnchantmentHelper.m_44843_(Enchantments.f_44981_, m_21205_());
        if (fire > 0) target.m_20254_(fire * 4);
        boolean hurt = target.m_6469_(m_269291_().m_269333_(this), damage);
        if (hurt) {
            if (knockback > 0.0F && target instanceof LivingEntity living) {
                float yaw = m_146908_() * ((float) Math.PI / 180F);
                living.m_147240_(knockback * 0.5F, Math.sin(yaw), -Math.cos(yaw));
                m_20256_(m_20184_().m_82542_(0.6, 1.0, 0.6));
            }
            setLastHurtMob(target);
        }
        return hurt;
    }

    @Override
    protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) {
        super.m_7472_(source, looting, recentlyHit);
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack stack = m_6844_(slot);
            float chance = dropChances[slot.ordinal()];
            // Items with Curse of Vanishing are not skipped and dropped items are not given random
            // damage, unlike Minecraft.
            if (!stack.m_41619_() && (recentlyHit || chance > 1.0F) && f_19796_.m_188501_() - looting * 0.01F < chance) {
                m_5552_(stack, 0.0F);
                m_8061_(slot, ItemStack.f_41583_);
            }
        }
    }

    @Override
    protected int getExperienceReward() { return f_21364_; }

    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128379_("PersistenceRequired", persistenceRequired);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        persistenceRequired = tag.m_128471_("PersistenceRequired");
    }
}
