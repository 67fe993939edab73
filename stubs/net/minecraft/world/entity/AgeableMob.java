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

    /**
     * Returns null here, but Minecraft declares this abstract, so each subclass must supply it.
     */
    public AgeableMob m_142606_(ServerLevel level, AgeableMob partner) { return null; }

    public int m_146764_() {
        if (m_9236_().f_46443_) return f_19804_.m_135370_(DATA_BABY) ? -1 : 1;
        return age;
    }

    public void m_146762_(int age) {
        this.age = age;
        if (f_19804_.m_135370_(DATA_BABY) != age < 0) f_19804_.m_135381_(DATA_BABY, age < 0);
    }

    public void m_146740_(int amount, boolean forced) {
        // Only a baby's age changes here and forced is ignored. Minecraft also clamps a positive
        // age down to zero and counts forced growth.
        if (age < 0) m_146762_(Math.min(0, age + amount * 20));
    }

    @Override
    public boolean m_6162_() { return m_146764_() < 0; }

    @Override
    public void m_6863_(boolean baby) { m_146762_(baby ? -24000 : 0); }

    @Override
    public void m_7350_(EntityDataAccessor<?> key) {
        if (DATA_BABY.equals(key)) m_6210_();
        super.m_7350_(key);
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        if (!m_9236_().f_46443_ && m_6084_() && age != 0) m_146762_(age < 0 ? age + 1 : age - 1);
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128405_("Age", age);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        m_146762_(tag.m_128451_("Age"));
    }
}
