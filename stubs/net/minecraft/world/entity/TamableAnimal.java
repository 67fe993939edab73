// Stand-in for Minecraft's TamableAnimal: the members Valvilor uses, plain behaviour.
package net.minecraft.world.entity;

import java.util.UUID;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public abstract class TamableAnimal extends Animal implements OwnableEntity {
    /**
     * The owner UUID is a plain unsynced field here, and tame and sitting are two synced booleans;
     * Minecraft packs both flags into one synced byte and syncs the owner.
     */
    private static final EntityDataAccessor<Boolean> DATA_TAME = SynchedEntityData.m_135353_(TamableAnimal.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> DATA_SITTING = SynchedEntityData.m_135353_(TamableAnimal.class, EntityDataSerializers.f_135035_);
    private UUID ownerUUID;
    private boolean orderedToSit;

    protected TamableAnimal(EntityType<? extends TamableAnimal> type, Level level) { super(type, level); }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        f_19804_.m_135372_(DATA_TAME, false);
        f_19804_.m_135372_(DATA_SITTING, false);
    }

    public boolean m_21824_() { return f_19804_.m_135370_(DATA_TAME); }
    public void setTame(boolean tame) { f_19804_.m_135381_(DATA_TAME, tame); }

    public void m_21828_(Player player) {
        setTame(true);
        ownerUUID = player.m_20148_();
    }

    @Override
    public UUID m_21805_() { return ownerUUID; }

    public boolean m_21830_(LivingEntity entity) { return entity != null && entity == m_269323_(); }

    public boolean m_21827_() { return orderedToSit; }
    public void m_21839_(boolean orderedToSit) { this.orderedToSit = orderedToSit; }
    public boolean m_21825_() { return f_19804_.m_135370_(DATA_SITTING); }
    public void m_21837_(boolean sitting) { f_19804_.m_135381_(DATA_SITTING, sitting); }

    public boolean m_7757_(LivingEntity target, LivingEntity owner) { return true; }

    @Override
    public boolean m_6779_(LivingEntity target) { return !m_21830_(target) && super.m_6779_(target); }

    @Override
    public boolean m_7307_(Entity other) {
        if (m_21824_()) {
            LivingEntity owner = m_269323_();
            // When the owner exists but is not allied, this falls through to super; Minecraft
            // returns the owner's isAlliedTo answer directly.
            if (other == owner || owner != null && owner.m_7307_(other)) return true;
        }
        return super.m_7307_(other);
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        if (ownerUUID != null) tag.m_128362_("Owner", ownerUUID);
        tag.m_128379_("Sitting", orderedToSit);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        if (tag.m_128403_("Owner")) {
            ownerUUID = tag.m_128342_("Owner");
            setTame(true);
        }
        orderedToSit = tag.m_128471_("Sitting");
        m_21837_(orderedToSit);
    }
}
