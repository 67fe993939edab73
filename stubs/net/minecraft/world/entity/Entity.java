// Stand-in for Minecraft's Entity: the members Valvilor uses, plain behaviour.
package net.minecraft.world.entity;

import java.util.Set;
import java.util.UUID;
import net.minecraft.commands.CommandSource;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Nameable;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity implements Nameable, CommandSource {
    protected void m_7380_(CompoundTag p0) { }
    public boolean m_20049_(String p0) { return false; }
    public BlockPos m_20183_() { return null; }
    public boolean m_6072_() { return false; }
    public boolean m_142079_() { return false; }
    protected boolean m_7341_(Entity p0) { return false; }
    public boolean m_142535_(float p0, float p1, DamageSource p2) { return false; }
    public void m_20095_() { }
    public DamageSources m_269291_() { return null; }
    protected void m_8097_() { }
    public void m_146870_() { }
    public float m_20270_(Entity p0) { return 0.0F; }
    public double m_20238_(Vec3 p0) { return 0.0; }
    public double m_20275_(double p0, double p1, double p2) { return 0.0; }
    public double m_20280_(Entity p0) { return 0.0; }
    public SynchedEntityData f_19804_;
    public float f_19789_;
    public boolean m_5825_() { return false; }
    public Packet<ClientGamePacketListener> m_5654_() { return null; }
    public Iterable<ItemStack> m_6168_() { return null; }
    public float m_20206_() { return 0.0F; }
    public float m_20205_() { return 0.0F; }
    public int m_146903_() { return 0; }
    public int m_146907_() { return 0; }
    public AABB m_20191_() { return null; }
    public AABB m_6921_() { return null; }
    public LivingEntity m_6688_() { return null; }
    public Vec3 m_20184_() { return null; }
    public EntityDimensions m_6972_(Pose p0) { return null; }
    public Vec3 m_146892_() { return null; }
    public double m_20188_() { return 0.0; }
    public Entity m_146895_() { return null; }
    public int m_19879_() { return 0; }
    public Vec3 m_20154_() { return null; }
    public double m_6049_() { return 0.0; }
    public double m_6048_() { return 0.0; }
    public float m_6143_() { return 0.0F; }
    public RandomSource m_217043_() { return null; }
    public double m_20208_(double p0) { return 0.0; }
    public double m_20187_() { return 0.0; }
    public double m_20262_(double p0) { return 0.0; }
    public SoundSource m_5720_() { return null; }
    public Set<String> m_19880_() { return null; }
    public int m_146888_() { return 0; }
    public int m_146891_() { return 0; }
    public EntityType<?> m_6095_() { return null; }
    public UUID m_20148_() { return null; }
    public Entity m_20202_() { return null; }
    public Vec3 m_20252_(float p0) { return null; }
    public float m_5675_(float p0) { return 0.0F; }
    public double m_20185_() { return 0.0; }
    public float m_146909_() { return 0.0F; }
    public double m_20186_() { return 0.0; }
    public double m_20227_(double p0) { return 0.0; }
    public float m_146908_() { return 0.0F; }
    public double m_20189_() { return 0.0; }
    public boolean f_19812_;
    public boolean m_20363_(Entity p0) { return false; }
    public boolean f_19862_;
    public boolean m_6469_(DamageSource p0, float p1) { return false; }
    public boolean f_19864_;
    public int f_19802_;
    public boolean m_6084_() { return false; }
    public boolean m_7307_(Entity p0) { return false; }
    public boolean m_204029_(TagKey<Fluid> p0) { return false; }
    public boolean m_20069_() { return false; }
    public boolean m_20070_() { return false; }
    public boolean m_20145_() { return false; }
    public boolean m_6673_(DamageSource p0) { return false; }
    public boolean m_20068_() { return false; }
    public boolean m_6060_() { return false; }
    public boolean m_20159_() { return false; }
    public boolean m_20365_(Entity p0) { return false; }
    public boolean m_6087_() { return false; }
    public boolean m_6094_() { return false; }
    public boolean m_213877_() { return false; }
    public boolean m_6144_() { return false; }
    public boolean m_20067_() { return false; }
    public boolean m_5833_() { return false; }
    public boolean m_20142_() { return false; }
    public boolean m_20160_() { return false; }
    public Level m_9236_() { return null; }
    public void m_6478_(MoverType p0, Vec3 p1) { }
    public void m_20219_(Vec3 p0) { }
    public void m_6027_(double p0, double p1, double p2) { }
    public void m_7678_(double p0, double p1, double p2, float p3, float p4) { }
    public boolean f_19811_;
    public boolean f_19794_;
    public boolean m_20096_() { return false; }
    public void m_7350_(EntityDataAccessor<?> p0) { }
    public void m_5496_(SoundEvent p0, float p1, float p2) { }
    protected void m_7355_(BlockPos p0, BlockState p1) { }
    public Vec3 m_20182_() { return null; }
    protected void m_19956_(Entity p0, Entity.MoveFunction p1) { }
    public void m_5997_(double p0, double p1, double p2) { }
    public RandomSource f_19796_;
    protected void m_7378_(CompoundTag p0) { }
    public void m_20090_() { }
    public void m_6210_() { }
    public void m_142687_(Entity.RemovalReason p0) { }
    public void m_6593_(Component p0) { }
    public void m_20256_(Vec3 p0) { }
    public void m_20334_(double p0, double p1, double p2) { }
    public void m_6842_(boolean p0) { }
    public void m_8061_(EquipmentSlot p0, ItemStack p1) { }
    public void m_274367_(float p0) { }
    public void m_20242_(boolean p0) { }
    public void m_6853_(boolean p0) { }
    public void m_146884_(Vec3 p0) { }
    public void m_6034_(double p0, double p1, double p2) { }
    public void m_19915_(float p0, float p1) { }
    public void m_20254_(int p0) { }
    public void m_20260_(boolean p0) { }
    public void m_146917_(int p0) { }
    public void m_146926_(float p0) { }
    public void m_146922_(float p0) { }
    public boolean m_6783_(double p0) { return false; }
    public ItemEntity m_19998_(ItemLike p0) { return null; }
    public boolean m_20329_(Entity p0) { return false; }
    public void m_6457_(ServerPlayer p0) { }
    public void m_8127_() { }
    public void m_6452_(ServerPlayer p0) { }
    public void m_8119_() { }
    public int f_19797_;
    public boolean f_19863_;
    public float f_19860_;
    public double f_19854_;
    public float f_19859_;
    public double f_19855_;
    public double f_19856_;
    public Entity(EntityType<?> type, Level level) { }
    public CompoundTag getPersistentData() { return null; }

    public enum RemovalReason {
        KILLED;
    }

    public interface MoveFunction {
        default void m_20372_(Entity p0, double p1, double p2, double p3) { }
    }
}
