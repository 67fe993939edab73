// Stand-in for Minecraft's Mob: the members Valvilor uses, plain behaviour.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.ai.sensing.Sensing;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.pathfinder.BlockPathTypes;

public abstract class Mob extends LivingEntity implements Targeting {
    public boolean m_21531_() { return false; }
    public static boolean m_217057_(EntityType<? extends Mob> p0, LevelAccessor p1, MobSpawnType p2, BlockPos p3, RandomSource p4) { return false; }
    public static AttributeSupplier.Builder m_21552_() { return null; }
    protected void m_8024_() { }
    public SpawnGroupData m_6518_(ServerLevelAccessor p0, DifficultyInstance p1, MobSpawnType p2, SpawnGroupData p3, CompoundTag p4) { return null; }
    protected SoundEvent m_7515_() { return null; }
    public int m_8100_() { return 0; }
    public LookControl m_21563_() { return null; }
    public MoveControl m_21566_() { return null; }
    public PathNavigation m_21573_() { return null; }
    public Sensing m_21574_() { return null; }
    public GoalSelector f_21345_;
    public boolean m_5912_() { return false; }
    public InteractionResult m_6071_(Player p0, InteractionHand p1) { return null; }
    public PathNavigation f_21344_;
    protected void m_213945_(RandomSource p0, DifficultyInstance p1) { }
    protected void m_8099_() { }
    public boolean m_6785_(double p0) { return false; }
    public void m_21561_(boolean p0) { }
    public void m_6863_(boolean p0) { }
    public void m_21409_(EquipmentSlot p0, float p1) { }
    public void m_21441_(BlockPathTypes p0, float p1) { }
    public void m_21530_() { }
    public void m_6710_(LivingEntity p0) { }
    public GoalSelector f_21346_;
    protected void m_8022_() { }
    public int f_21364_;
    protected Mob(EntityType<? extends Mob> type, Level level) { super(type, level); }
}
