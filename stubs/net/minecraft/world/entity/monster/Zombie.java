// Stand-in for Minecraft's Zombie: the members Valvilor uses, plain behaviour.
package net.minecraft.world.entity.monster;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class Zombie extends Monster {
    private boolean baby;

    public Zombie(EntityType<? extends Zombie> type, Level level) { super(type, level); }

    public static AttributeSupplier.Builder m_34328_() {
        return m_33035_().m_22268_(Attributes.f_22277_, 35.0).m_22268_(Attributes.f_22279_, 0.23).m_22268_(Attributes.f_22281_, 3.0)
                .m_22268_(Attributes.f_22284_, 2.0).m_22268_(Attributes.f_22287_, 0.0);
    }

    @Override
    protected void m_8099_() {
        f_21345_.m_25352_(8, new LookAtPlayerGoal(this, Player.class, 8.0F));
        f_21345_.m_25352_(8, new RandomLookAroundGoal(this));
        m_6878_();
    }

    protected void m_6878_() {
        // Minecraft uses ZombieAttackGoal here and also adds turtle-egg, village and turtle goals,
        // none of which the stub has.
        f_21345_.m_25352_(2, new MeleeAttackGoal(this, 1.0, false));
        f_21345_.m_25352_(7, new WaterAvoidingRandomStrollGoal(this, 1.0));
        f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
        f_21346_.m_25352_(3, new NearestAttackableTargetGoal<>(this, AbstractVillager.class, false));
        f_21346_.m_25352_(3, new NearestAttackableTargetGoal<>(this, IronGolem.class, true));
    }

    protected boolean m_5884_() { return true; }
    protected boolean m_7593_() { return true; }

    @Override
    public MobType m_6336_() { return MobType.f_21641_; }

    @Override
    public boolean m_6162_() { return baby; }
    @Override
    public void m_6863_(boolean baby) { this.baby = baby; m_6210_(); }

    @Override
    public void m_8107_() {
        // The stub burns the zombie on every qualifying daytime tick, and any helmet simply blocks
        // the fire. Minecraft instead makes a random roll scaled by brightness, and a worn helmet
        // takes damage in place of the zombie burning.
        if (m_6084_() && !m_9236_().f_46443_ && m_5884_() && m_9236_().m_46461_() && !m_20070_()
                && m_9236_().m_45527_(m_20183_()) && m_6844_(EquipmentSlot.HEAD).m_41619_())
            m_20254_(8);
        super.m_8107_();
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128379_("IsBaby", baby);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        m_6863_(tag.m_128471_("IsBaby"));
    }
}
