// Stand-in for Minecraft's AgeableMob: the members Valvilor uses, plain behaviour.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

public abstract class AgeableMob extends PathfinderMob {
    private static final EntityDataAccessor<Boolean> DATA_BABY = SynchedEntityData.m_135353_(AgeableMob.class, EntityDataSerializers.f_135035_);
    protected int age;

    protected AgeableMob(EntityType<? extends AgeableMob> type, Level level) { super(type, level); }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        f_19804_.m_135372_(DATA_BABY, false);
    }

    public AgeableMob m_142606_(ServerLevel p0, AgeableMob p1) { return null; }

    public int m_146764_() {
        if (m_9236_().f_46443_) return f_19804_.m_135370_(DATA_BABY) ? -1 : 1;
        return age;
    }

    public void m_146762_(int age) {
        this.age = age;
        if (f_19804_.m_135370_(DATA_BABY) != age < 0) f_19804_.m_135381_(DATA_BABY, age < 0);
    }

    public void m_146740_(int p0, boolean p1) {
        if (age < 0) m_146762_(Math.min(0, age + p0 * 20));
    }

    @Override
    public boolean m_6162_() { return m_146764_() < 0; }

    @Override
    public void m_6863_(boolean p0) { m_146762_(p0 ? -24000 : 0); }

    @Override
    public void m_7350_(EntityDataAccessor<?> p0) {
        if (DATA_BABY.equals(p0)) m_6210_();
        super.m_7350_(p0);
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        if (!m_9236_().f_46443_ && m_6084_() && age != 0) m_146762_(age < 0 ? age + 1 : age - 1);
    }

    @Override
    protected void m_7380_(CompoundTag p0) {
        super.m_7380_(p0);
        p0.m_128405_("Age", age);
    }

    @Override
    protected void m_7378_(CompoundTag p0) {
        super.m_7378_(p0);
        m_146762_(p0.m_128451_("Age"));
    }
}
