// Stand-in for Minecraft's LivingEntity: the members Valvilor uses, plain behaviour.
package net.minecraft.world.entity;

import java.util.Collection;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class LivingEntity extends Entity {
    public boolean m_147207_(MobEffectInstance p0, Entity p1) { return false; }
    public boolean m_7292_(MobEffectInstance p0) { return false; }
    public void m_8107_() { }
    public void m_21166_(EquipmentSlot p0) { }
    public void m_21190_(InteractionHand p0) { }
    public void m_267651_(boolean p0) { }
    public boolean m_6779_(LivingEntity p0) { return false; }
    public int f_20919_;
    public void m_6667_(DamageSource p0) { }
    public boolean m_7327_(Entity p0) { return false; }
    protected void m_7324_(Entity p0) { }
    protected void m_6668_(DamageSource p0) { }
    protected void m_7472_(DamageSource p0, int p1, boolean p2) { }
    protected void m_5907_() { }
    public Collection<MobEffectInstance> m_21220_() { return null; }
    public int m_21234_() { return 0; }
    public AttributeInstance m_21051_(Attribute p0) { return null; }
    public double m_21133_(Attribute p0) { return 0.0; }
    protected SoundEvent m_5592_() { return null; }
    public MobEffectInstance m_21124_(MobEffect p0) { return null; }
    public float m_21223_() { return 0.0F; }
    protected SoundEvent m_7975_(DamageSource p0) { return null; }
    public ItemStack m_6844_(EquipmentSlot p0) { return null; }
    public ItemStack m_21120_(InteractionHand p0) { return null; }
    public ItemStack m_21205_() { return null; }
    public float m_21233_() { return 0.0F; }
    public MobType m_6336_() { return null; }
    public ItemStack m_6298_(ItemStack p0) { return null; }
    protected Vec3 m_274312_(Player p0, Vec3 p1) { return null; }
    protected float m_245547_(Player p0) { return 0.0F; }
    protected float m_6121_() { return 0.0F; }
    public ItemStack m_21211_() { return null; }
    public int m_21212_() { return 0; }
    public InteractionHand m_7655_() { return null; }
    public float m_6100_() { return 0.0F; }
    public boolean m_21023_(MobEffect p0) { return false; }
    public boolean m_142582_(Entity p0) { return false; }
    public void m_5634_(float p0) { }
    public int f_20916_;
    public boolean m_6162_() { return false; }
    public boolean m_21224_() { return false; }
    public boolean m_21255_() { return false; }
    public boolean m_6117_() { return false; }
    public boolean f_20899_;
    public void m_147240_(double p0, double p1, double p2) { }
    public boolean m_21219_() { return false; }
    public boolean m_21195_(MobEffect p0) { return false; }
    public void m_21317_(int p0) { }
    public void m_21153_(float p0) { }
    protected boolean m_6125_() { return false; }
    public void m_6672_(InteractionHand p0) { }
    public void m_21011_(InteractionHand p0, boolean p1) { }
    public int f_20913_;
    public boolean f_20911_;
    protected void m_6153_() { }
    protected void m_274498_(Player p0, Vec3 p1) { }
    public void m_7023_(Vec3 p0) { }
    public WalkAnimationState f_267362_;
    public float f_20900_;
    public float f_20883_;
    public float f_20884_;
    public float f_20885_;
    public float f_20886_;
    public float f_20902_;
    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) { super(type, level); }
}
