package com.valvilor.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.horse.AbstractHorse;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

import org.jetbrains.annotations.Nullable;

/**
 * Lirial — a plumed meadow steed. It is won over by riding it until it stops
 * throwing its rider, then saddled and ridden like any horse. Every Lirial is
 * born to one of three coats: the common pale coat, the lunar coat (likelier
 * for those born under the night sky) or the dusk coat.
 */
public class Lirial extends AbstractHorse {

    /**
     * The coat is synced so the client-side renderer sees the rolled value.
     */
    private static final EntityDataAccessor<Integer> VARIANT =
            SynchedEntityData.m_135353_(Lirial.class, EntityDataSerializers.f_135028_);

    /** coat variants, as the renderer reads them */
    public static final int DEFAULT = 0;
    /**
     * DEFAULT and DUSK are the bounds of the clamp in setVariant. A new coat numbered past DUSK
     * would be clamped to DUSK unless that clamp changes too.
     */
    public static final int LUNAR = 1;
    public static final int DUSK = 2;

    /** chances of the rarer coats at spawn */
    public static final float LUNAR_CHANCE = 0.10f;
    /**
     * By day the odds are 10% lunar, 20% dusk and 70% default; at night they are 30%, 20% and 50%.
     */
    public static final float LUNAR_CHANCE_NIGHT = 0.30f;
    public static final float DUSK_CHANCE = 0.20f;

    public Lirial(EntityType<? extends Lirial> type, Level level) {
        super(type, level);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // A Lirial is default until the spawn roll or a saved tag sets its coat.
        this.f_19804_.m_135372_(VARIANT, DEFAULT);
    }

    public int getVariant() { return this.f_19804_.m_135370_(VARIANT); }
    /**
     * Out-of-range values clamp to the nearest coat: 7 becomes DUSK and −1 becomes DEFAULT.
     */
    public void setVariant(int variant) { this.f_19804_.m_135381_(VARIANT, Mth.m_14045_(variant, DEFAULT, DUSK)); }

    /** rolls a coat; the lunar coat comes more often at night */
    public static int rollVariant(RandomSource random, boolean night) {
        // One roll in [0, 1) is split into bands. The lunar band comes first, so a roll of 0.25 is
        // lunar at night but dusk by day.
        float roll = random.m_188501_();
        float lunar = night ? LUNAR_CHANCE_NIGHT : LUNAR_CHANCE;
        if (roll < lunar) return LUNAR;
        if (roll < lunar + DUSK_CHANCE) return DUSK;
        return DEFAULT;
    }

    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason,
                                  @Nullable SpawnGroupData data, @Nullable CompoundTag tag) {
        // Night is read from the level at the moment of spawning, not from where the Lirial later
        // lives.
        boolean night = level.m_6018_().m_46462_();
        setVariant(rollVariant(level.m_213780_(), night));
        return super.m_6518_(level, difficulty, reason, data, tag);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return AbstractHorse.m_30627_()
                .m_22268_(Attributes.f_22276_, 30.0D)
                .m_22268_(Attributes.f_22279_, 0.3D)
                .m_22268_(Attributes.f_22288_, 0.8D);
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // This key must match the one read back when the tag is loaded.
        tag.m_128405_("Variant", getVariant());
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // The stored value goes through setVariant, so an out-of-range number in a tag loads as
        // the nearest coat.
        setVariant(tag.m_128451_("Variant"));
    }

    @Override
    protected SoundEvent m_7975_(DamageSource source) {
        return SoundEvents.f_11978_;
    }

    @Override
    protected SoundEvent m_5592_() {
        return SoundEvents.f_11975_;
    }
}
