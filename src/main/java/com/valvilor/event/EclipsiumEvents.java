/*
 * Adds a set bonus to players who pass ModEvents.eclipsiumSet. One handler reflects a quarter of
 * each direct melee hit back at the attacker and marks it. The other handler cancels the wearer's
 * death, heals and buffs them, and pushes nearby non-player mobs away. A revive is refused while
 * the game-time stamp saved in Holy.persisted under REBIRTH is less than REBIRTH_COOLDOWN old.
 * Both handlers return early on the client side.
 */
package com.valvilor.event;

import com.valvilor.celestium.Holy;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Vector3f;

/**
 * The Eclipsium set bonus: a quarter of each direct hit is reflected back at
 * the attacker, and once per cooldown the wearer's death is cancelled and they
 * are revived with a burst that knocks nearby mobs away.
 * <p>The time of the last rebirth is stored in the player's persisted data.</p>
 */
@Mod.EventBusSubscriber(modid = "valvilor")
public class EclipsiumEvents {

    /**
     * Key in the player's persisted tag that holds the game time of the last rebirth.
     */
    public static final String REBIRTH = "ValvilorEclipseRebirth";
    /**
     * 20 ticks times 300 is 6000 ticks.
     */
    public static final long REBIRTH_COOLDOWN = 20 * 300; // 5 min of game time

    /**
     * RGB components run from 0 to 1, and 1.6F is the particle scale.
     */
    private static final DustParticleOptions VIOLET =
            new DustParticleOptions(new Vector3f(0.7F, 0.3F, 1.0F), 1.6F);

    /**
     * LOW priority lets higher-priority handlers adjust event.getAmount() before the share is
     * computed.
     */
    @SubscribeEvent(priority = EventPriority.LOW)
    public static void onHurt(LivingHurtEvent event) {
        if (!(event.getEntity() instanceof Player player) || player.m_9236_().f_46443_) return;
        if (!ModEvents.eclipsiumSet(player)) return;
        DamageSource src = event.getSource();
        // Damage of type f_268440_ is not reflected.
        if (src.m_276093_(DamageTypes.f_268440_)) return;
        if (!(src.m_7639_() instanceof LivingEntity attacker) || attacker == player) return;
        // Projectiles are excluded because their direct entity is not the shooter.
        if (src.m_7640_() != attacker) return; // direct hits only

        // For example, an 8-point hit sends 2 points back.
        float back = event.getAmount() * 0.25F;
        if (back <= 0.0F) return;
        // The reflected damage is credited to the wearer through a source built from the player.
        attacker.m_6469_(player.m_269291_().m_269374_(player), back);
        attacker.m_7292_(new MobEffectInstance(MobEffects.f_19619_, 60, 0)); // GLOWING
        if (player.m_9236_() instanceof ServerLevel sl) {
            sl.m_8767_(VIOLET, attacker.m_20185_(), attacker.m_20186_() + attacker.m_20206_() * 0.6,
                    attacker.m_20189_(), 12, 0.3, 0.4, 0.3, 0);
        }
    }

    @SubscribeEvent(priority = EventPriority.HIGH) // runs before most other death handlers
    public static void onDeath(LivingDeathEvent event) {
        if (!(event.getEntity() instanceof Player player) || player.m_9236_().f_46443_) return;
        if (!ModEvents.eclipsiumSet(player)) return;
        if (event.getSource().m_269533_(DamageTypeTags.f_268738_)) return; // damage that bypasses invulnerability still kills

        // Checking and writing the stamp before the revive starts the cooldown at this rebirth.
        // For example, a stamp of 10000 blocks any revive until game time 16000.
        CompoundTag data = Holy.persisted(player);
        long now = player.m_9236_().m_46467_();
        if (data.m_128441_(REBIRTH) && now - data.m_128454_(REBIRTH) < REBIRTH_COOLDOWN) return;
        data.m_128356_(REBIRTH, now);

        // Cancelling the death event keeps the player alive; the lines below then reset them.
        event.setCanceled(true);
        // Health is set to the maximum from m_21233_.
        player.m_21153_(player.m_21233_());
        // m_21219_ runs before the four effects below are added.
        player.m_21219_();
        // The amplifier is one below the level shown, so 3 gives level IV; 200 ticks is ten
        // seconds.
        player.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 200, 3)); // ABSORPTION IV
        player.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 200, 2)); // REGENERATION III
        player.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 100, 3)); // RESISTANCE IV
        player.m_7292_(new MobEffectInstance(MobEffects.f_19607_, 400, 0)); // FIRE_RESISTANCE
        player.m_20095_();
        player.f_19802_ = 40; // brief invulnerability

        // The cast depends on the client-side return at the top of this method.
        ServerLevel level = (ServerLevel) player.m_9236_();
        level.m_8767_(ParticleTypes.f_123767_, player.m_20185_(), player.m_20186_() + 1.0, player.m_20189_(),
                80, 0.6, 1.0, 0.6, 0.4);
        level.m_8767_(VIOLET, player.m_20185_(), player.m_20186_() + 1.0, player.m_20189_(),
                120, 1.4, 1.0, 1.4, 0);
        level.m_8767_(ParticleTypes.f_123747_, player.m_20185_(), player.m_20186_() + 1.0, player.m_20189_(),
                1, 0, 0, 0, 0);
        level.m_5594_(null, player.m_20183_(), SoundEvents.f_12513_, SoundSource.PLAYERS, 1.0F, 0.7F);
        level.m_5594_(null, player.m_20183_(), SoundEvents.f_11739_, SoundSource.PLAYERS, 1.5F, 0.6F);

        // Knock nearby non-player mobs away.
        for (LivingEntity e : level.m_6443_(LivingEntity.class, player.m_20191_().m_82400_(6.0),
                x -> x != player && x.m_6084_())) {
            if (e instanceof Player) continue;
            double dx = e.m_20185_() - player.m_20185_();
            double dz = e.m_20189_() - player.m_20189_();
            // The horizontal distance is floored at 0.1 to avoid dividing by zero when a mob
            // stands directly above or below. For example, dx = 3 and dz = 4 give length 5 and a
            // push of (0.96, 0.6, 1.28).
            double len = Math.max(0.1, Math.sqrt(dx * dx + dz * dz));
            e.m_5997_(dx / len * 1.6, 0.6, dz / len * 1.6);
            e.f_19864_ = true;
        }

        player.m_213846_(Component.m_237115_("message.valvilor.eclipse_rebirth")
                .m_130944_(ChatFormatting.LIGHT_PURPLE, ChatFormatting.ITALIC));
    }

}
