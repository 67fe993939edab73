/*
 * Defines the projectile that GreenBlaze fires. It starts at the shooter's position, accelerates
 * along a normalised direction, refuses all damage and passes by GreenBlaze mobs. On striking a
 * living entity, it applies damage and then green fire and an f_19614_ effect. After any impact it
 * removes itself.
 */
package com.valvilor.entity;

import com.valvilor.registry.ModEffects;
import com.valvilor.registry.ModEntities;
import com.valvilor.registry.ModItems;

import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Fireball;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

import org.joml.Vector3f;

/**
 * A green fireball launched by the {@link GreenBlaze}.
 *
 * Entities hit take {@code green_fire} AND 45s of poison.
 */
public class GreenFireball extends Fireball {

    /**
     * 900 ticks is 45 seconds at the standard 20 ticks per second.
     */
    public static final int POISON_TICKS = 900;
    public static final int GREEN_FIRE_TICKS = 100;

    private static final DustParticleOptions GREEN_DUST =
            new DustParticleOptions(new Vector3f(0.45f, 1.0f, 0.2f), 1.0f);

    public GreenFireball(EntityType<? extends GreenFireball> type, Level level) {
        super(type, level);
        // Both constructors pass through here, so every instance carries a TOXIC_ORB item stack.
        this.m_37010_(new ItemStack(ModItems.TOXIC_ORB.get()));
    }

    public GreenFireball(Level level, LivingEntity shooter, double ax, double ay, double az) {
        this(ModEntities.GREEN_FIREBALL.get(), level);
        this.m_5602_(shooter);
        // Starts at the shooter's position and rotation; GreenBlaze raises y afterwards.
        this.m_7678_(shooter.m_20185_(), shooter.m_20186_(), shooter.m_20189_(), shooter.m_146908_(), shooter.m_146909_());
        this.m_20090_();
        // Example: (3, 0, 4) has length 5 and gives (0.06, 0, 0.08). A zero vector skips the
        // assignment and leaves the three fields as the base constructor set them.
        double len = Math.sqrt(ax * ax + ay * ay + az * az);
        if (len != 0.0) {
            // Normalised acceleration, scaled to 0.1 per tick.
            this.f_36813_ = ax / len * 0.1;
            this.f_36814_ = ay / len * 0.1;
            this.f_36815_ = az / len * 0.1;
        }
    }

    @Override
    protected ParticleOptions m_5967_() {
        return GREEN_DUST;
    }

    @Override
    public boolean m_6060_() { return false; }

    @Override
    public boolean m_6087_() { return false; }

    /**
     * Every damage source is refused.
     */
    @Override
    public boolean m_6469_(DamageSource source, float amount) { return false; }

    @Override
    protected boolean m_5603_(Entity target) {
        // Never hits a GreenBlaze, so a burst cannot hit its own shooter or others of that type.
        return !(target instanceof GreenBlaze) && super.m_5603_(target);
    }

    @Override
    protected void m_5790_(EntityHitResult result) {
        super.m_5790_(result);
        // Damage and effects are applied only when f_46443_ is false.
        if (this.m_9236_().f_46443_) return;

        Entity target = result.m_82443_();
        Entity owner = this.m_19749_();
        // Deals 5.0 damage; the effects follow only if this hurt call succeeds.
        boolean hurt = target.m_6469_(this.m_269291_().m_269453_(this, owner), 5.0f);
        if (hurt && target instanceof LivingEntity living) {
            // Both effects use amplifier 0 and are credited to the owner.
            living.m_147207_(new MobEffectInstance(ModEffects.GREEN_FIRE.get(), GREEN_FIRE_TICKS, 0), owner);
            living.m_147207_(new MobEffectInstance(MobEffects.f_19614_, POISON_TICKS, 0), owner);
        }
    }

    @Override
    protected void m_6532_(HitResult result) {
        super.m_6532_(result);
        // Removes itself after any impact, once the base handling has run; for entity hits, that
        // handling includes m_5790_.
        if (!this.m_9236_().f_46443_) {
            this.m_146870_();
        }
    }
}
