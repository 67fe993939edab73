/*
 * An arrow projectile whose hits on living targets double its damage value first when
 * Holy.isUnholy reports the target, keep the target's m_21234_ count as it was, and on the server
 * emit a Holy.burst and optionally spawn a CelestialStorm. Client ticks draw a short particle
 * trail, while server ticks, entity hits and block hits each remove the arrow. The smite flag
 * comes from the shooter constructor, gates the storm spawn, and is saved and loaded under the
 * "Smite" tag.
 */
package com.valvilor.entity;

import com.valvilor.celestium.CelestialStorm;
import com.valvilor.celestium.Holy;
import com.valvilor.registry.ModEntities;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;

public class LightArrow extends AbstractArrow {

    /**
     * Set only by the shooter constructor or by loading the tag; when true, a hit on a target that
     * still passes m_6084_ spawns a CelestialStorm.
     */
    private boolean smite;

    public LightArrow(EntityType<? extends LightArrow> type, Level level) {
        super(type, level);
        m_20242_(true);
    }

    public LightArrow(Level level, LivingEntity shooter, boolean smite) {
        super(ModEntities.LIGHT_ARROW.get(), shooter, level);
        m_20242_(true);
        this.smite = smite;
        this.f_36705_ = AbstractArrow.Pickup.DISALLOWED;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Only the client branch draws particles; the server branch removes the arrow once
        // f_19797_ passes 100 or f_36703_ is set.
        if (m_9236_().f_46443_) {
            if (!f_36703_) {
                Vec3 motion = m_20184_();
                for (int i = 0; i < 3; i++) {
                    // The fractions 0, 1/3 and 2/3 place points back along the motion vector, so
                    // motion (0.9, 0, 0) gives points at x, x-0.3 and x-0.6; only the first point
                    // uses the vanilla particle and the rest use Holy.GOLD.
                    double trail = i / 3.0;
                    m_9236_().m_7106_(i == 0 ? ParticleTypes.f_123810_ : Holy.GOLD,
                            m_20185_() - motion.f_82479_ * trail, m_20186_() - motion.f_82480_ * trail,
                            m_20189_() - motion.f_82481_ * trail, 0.0, 0.0, 0.0);
                }
            }
        } else if (f_19797_ > 100 || f_36703_) {
            m_146870_();
        }
    }

    @Override
    protected void m_5790_(EntityHitResult hit) {
        Entity target = hit.m_82443_();
        // keep the target's stuck-arrow count unchanged by this hit
        int arrowCount = target instanceof LivingEntity living ? living.m_21234_() : 0;
        boolean unholy = target instanceof LivingEntity living && Holy.isUnholy(living);
        if (unholy) {
            // The doubling runs before super.m_5790_ handles the hit, so a value of 2.0 becomes
            // 4.0 for this hit; the arrow is removed at the end of this method, so the doubled
            // value is never used again.
            this.m_36781_(this.m_36789_() * 2.0);
        }
        super.m_5790_(hit);
        if (target instanceof LivingEntity living) {
            // Writes back the count read before super ran, undoing any change super made to it
            // during the hit.
            living.m_21317_(arrowCount);
            if (unholy) {
                living.m_20254_(5);
            }
        }
        if (m_9236_() instanceof ServerLevel server) {
            // The burst is centred at 60% of the target's m_20206_ above its position, so a height
            // of 2.0 puts it 1.2 up.
            Holy.burst(server, target.m_20182_().m_82520_(0, target.m_20206_() * 0.6, 0), 14, 0.3);
            if (smite && target instanceof LivingEntity living && living.m_6084_()) {
                // The storm gets a null owner whenever m_19749_ is not a Player.
                Player owner = m_19749_() instanceof Player p ? p : null;
                server.m_7967_(new CelestialStorm(server, living.m_20182_(), owner, 1, 0.0, 6.0f, 2.0).scaled(0.8f));
            }
        }
        // Guarded by m_213877_ so the arrow is not removed a second time if super already removed
        // it.
        if (!this.m_213877_()) m_146870_();
    }

    @Override
    protected void m_8060_(BlockHitResult hit) {
        super.m_8060_(hit);
        if (m_9236_() instanceof ServerLevel server) {
            Vec3 at = hit.m_82450_();
            server.m_8767_(Holy.GOLD, at.f_82479_, at.f_82480_, at.f_82481_, 12, 0.15, 0.15, 0.15, 0.0);
            server.m_8767_(ParticleTypes.f_123810_, at.f_82479_, at.f_82480_, at.f_82481_, 6, 0.05, 0.05, 0.05, 0.08);
            server.m_6263_(null, at.f_82479_, at.f_82480_, at.f_82481_,
                    SoundEvents.f_144242_, SoundSource.PLAYERS, 0.7f, 1.6f);
        }
        // Runs after super on both sides, so the arrow never stays in the block.
        m_146870_();
    }

    @Override
    protected SoundEvent m_7239_() {
        return SoundEvents.f_144245_;
    }

    @Override
    protected ItemStack m_7941_() {
        return ItemStack.f_41583_;
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128379_("Smite", smite);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        smite = tag.m_128471_("Smite");
    }

    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        // Forge's spawn packet is used so that clients can build this modded entity type.
        return NetworkHooks.getEntitySpawningPacket(this);
    }
}
