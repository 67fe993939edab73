/*
 * Hooks three Forge events for players using Celestium gear. A melee hit with a holy tool on an
 * unholy target is scaled up and shows gold particles. A lethal blow on a player wearing the full
 * set is cancelled once per cooldown, followed by healing, effects and a shockwave on nearby foes.
 * Other deaths heal a killer holding a holy tool and, for a Kryzthar, flag nearby players. Each
 * tick a full-set player also gets a braced fall, effect cleansing, damage to nearby unholy foes
 * and particles, with set, foe and particle rules taken from Holy.
 */
package com.valvilor.celestium;

import com.valvilor.entity.Kryzthar;
import com.valvilor.item.CelestiumTools;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Holy combat and the death-defiance trigger.
 *
 * <ul>
 *   <li>Holy weapons hit 1.4x against Undead and Kryzthar-kin, with a gold burst on the hit.</li>
 *   <li>Full Celestium set + lethal damage = grace: survive at 8 health with a gold flash
 *       and an immediate holy protest against nearby foes (5-minute cooldown, persisted).</li>
 * </ul>
 */
@Mod.EventBusSubscriber(modid = "valvilor")
public class CelestiumEvents {

    /**
     * Key in the player's persistent data that holds the game time at which grace becomes
     * available again, not the time it was last used.
     */
    private static final String GRACE = "ValvilorDivineGrace";
    private static final int GRACE_COOLDOWN = 6000;   // 5 minutes

    /**
     * True for any of the five Celestium tool classes; used both for the damage bonus and for the
     * kill heal.
     */
    private static boolean holyTool(Item item) {
        return item instanceof CelestiumTools.Sword || item instanceof CelestiumTools.Axe
                || item instanceof CelestiumTools.Pickaxe || item instanceof CelestiumTools.Shovel
                || item instanceof CelestiumTools.Hoe;
    }

    /** Wrath against the wrong: holy strikes hit harder against the unholy. */
    @SubscribeEvent(priority = EventPriority.LOW)
    public static void onHurt(LivingHurtEvent event) {
        // Only direct hits count, because a Player must be both of the source's two entities.
        // Damage delivered by another entity on the player's behalf is skipped, as is one excluded
        // damage type. LOW priority lets normal-priority handlers change the amount first.
        if (!(event.getSource().m_7639_() instanceof Player player
                && event.getSource().m_7640_() == player) || event.getSource().m_276093_(DamageTypes.f_268440_)) return;

        // The weapon is the item in the attacker's main hand.
        if (holyTool(player.m_21205_().m_41720_()) && Holy.isUnholy(event.getEntity())) {
            // Example: a 10-point hit becomes 14.
            event.setAmount(event.getAmount() * 1.4f);
            if (player.m_9236_() instanceof ServerLevel level) {
                level.m_8767_(Holy.GOLD, event.getEntity().m_20185_(),
                        event.getEntity().m_20227_(0.6), event.getEntity().m_20189_(), 8, 0.3, 0.4, 0.3, 0);
            }
        }
    }

    /** The last blow, intercepted: at 0 HP a fully-panoplied defender rises at 8 health. */
    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void onDeath(LivingDeathEvent event) {
        LivingEntity entity = event.getEntity();

        // Only server-side players wearing all four armour pieces qualify; every other death falls
        // through to the reward and Kryzthar checks.
        if (entity instanceof ServerPlayer player && Holy.fullSet(player)) {
            CompoundTag data = player.getPersistentData();
            long now = player.m_9236_().m_46467_();
            // Grace fires when the stored ready time is at or before now. Example: grace at game
            // time 1000 stores 7000, so a lethal blow at 6999 kills normally and one at 7000 is
            // caught.
            if (data.m_128454_(GRACE) <= now) {
                // HIGH priority runs this before normal-priority death handlers; cancelling the
                // event keeps the player alive.
                event.setCanceled(true);
                // The ready time is stored at once, so a second death event in the same tick finds
                // grace spent.
                data.m_128356_(GRACE, now + GRACE_COOLDOWN);

                // Health is set outright to 8, however far below zero the blow went.
                player.m_21153_(8f);
                player.m_21219_();
                player.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 200, 1));
                player.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 100, 1));
                player.m_7292_(new MobEffectInstance(MobEffects.f_19607_, 200, 0));

                ServerLevel level = player.m_284548_();
                level.m_8767_(ParticleTypes.f_123747_, player.m_20185_(), player.m_20186_() + 1,
                        player.m_20189_(), 1, 0, 0, 0, 0);
                Holy.burst(level, player.m_20182_().m_82520_(0, 1, 0), 120, 1.5);
                Holy.ring(level, player.m_20182_(), 5, 60);
                level.m_5594_(null, player.m_20183_(), SoundEvents.f_12513_, SoundSource.PLAYERS, 1.0f, 1.3f);
                level.m_5594_(null, player.m_20183_(), SoundEvents.f_11739_, SoundSource.PLAYERS, 2.0f, 1.5f);

                // The protest: drive back everything near, strongly against the unholy
                for (LivingEntity foe : level.m_6443_(LivingEntity.class,
                        player.m_20191_().m_82400_(5),
                        e -> Holy.isFoe(e, player))) {
                    // Foes are those Holy.isFoe accepts within the player's box grown by 5 blocks;
                    // unholy foes take 12 and others 6, credited to the player.
                    foe.m_6469_(player.m_269291_().m_269104_(player, player), Holy.isUnholy(foe) ? 12f : 6f);
                    foe.m_147240_(1.2, player.m_20185_() - foe.m_20185_(), player.m_20189_() - foe.m_20189_());
                }

                player.m_5661_(Component.m_237115_("message.valvilor.celestium.grace")
                        .m_130940_(ChatFormatting.GOLD), true);
                // Returning skips the kill reward and the Kryzthar marking for this cancelled
                // death.
                return;
            }
        }

        // Reward: the kill mends the blade-bearer a little
        if (event.getSource().m_7639_() instanceof Player attacker
                && holyTool(attacker.m_21205_().m_41720_())) {
            // Heals 1 point for any kill credited to a player holding a holy tool, whatever was
            // killed.
            attacker.m_5634_(1f);
        }

        // A slain Kryzthar marks every player nearby as its slayer
        if (entity instanceof Kryzthar && entity.m_9236_() instanceof ServerLevel sl) {
            // The flag lives in Holy's death-persistent data, so each player within 64 blocks gets
            // the unlocked message only once.
            for (ServerPlayer near : sl.m_45976_(ServerPlayer.class,
                    new AABB(entity.m_20183_()).m_82400_(64))) {
                if (!Holy.slewKryzthar(near)) {
                    Holy.markSlewKryzthar(near);
                    near.m_213846_(Component.m_237115_("message.valvilor.celestium.unlocked")
                            .m_130944_(ChatFormatting.GOLD, ChatFormatting.ITALIC));
                }
            }
        }
    }

    /** Full-set passives: slow fall while sneaking midair, cleansing, holy presence and light motes. */
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Runs at the END phase only, server-side only, while the full set is worn; every cadence
        // below uses the player's tick count.
        if (event.phase != TickEvent.Phase.END
                || !(event.player instanceof ServerPlayer player)
                || !Holy.fullSet(player)) return;

        ServerLevel level = player.m_284548_();

        // Aegis stance: shift while airborne falling — a holy brace against the ground
        if (player.m_6144_() && !player.m_20096_() && player.m_20184_().f_82480_ < -0.1
                && !player.m_150110_().f_35935_) {
            // The 10-tick effect is reapplied on each qualifying tick, so it lasts while the
            // stance is held and lapses within 10 ticks after.
            player.m_7292_(new MobEffectInstance(MobEffects.f_19591_, 10, 0, true, false, true));
            if (player.f_19797_ % 2 == 0) {
                level.m_8767_(Holy.WHITE, player.m_20185_(), player.m_20186_() + 0.8, player.m_20189_(),
                        2, 0.4, 0.2, 0.4, 0);
            }
        }

        // Purity: the set cleanses the unsightly
        if (player.f_19797_ % 20 == 0) {
            // Once a second (every 20 ticks), each of the five listed effects is removed if
            // present.
            for (MobEffect bad : new MobEffect[]{
                    MobEffects.f_19614_, MobEffects.f_19615_, MobEffects.f_19610_,
                    MobEffects.f_216964_, MobEffects.f_19604_}) {
                if (player.m_21023_(bad)) player.m_21195_(bad);
            }
        }

        // The holy presence: what is unholy near the bearer burns, dredged up
        if (player.f_19797_ % 40 == 0) {
            // Records whether any foe was hit, so the ring is drawn only after at least one
            // strike.
            boolean struck = false;
            for (LivingEntity foe : level.m_6443_(LivingEntity.class,
                    player.m_20191_().m_82400_(6), e -> Holy.isFoe(e, player) && Holy.isUnholy(e))) {
                foe.m_6469_(player.m_269291_().m_269104_(player, player), 2f);
                foe.m_20254_(2);
                struck = true;
            }
            if (struck) Holy.ring(level, player.m_20182_(), 6, 48);
        }

        // Halo motes
        if (player.f_19797_ % 10 == 0) {
            level.m_8767_(Holy.GOLD, player.m_20185_(), player.m_20186_() + 2.3, player.m_20189_(),
                    1, 0.25, 0.05, 0.25, 0);
        }

        // Wake behind the bearer's back
        if (player.f_19797_ % 5 == 0) {
            // The body-rotation direction is scaled by -0.45 so it points 0.45 blocks behind the
            // player; only its X and Z shift the mote.
            Vec3 back = Vec3.m_82498_(0, player.f_20883_).m_82490_(-0.45);
            level.m_8767_(Holy.WHITE, player.m_20185_() + back.f_82479_, player.m_20186_() + 1.2,
                    player.m_20189_() + back.f_82481_, 1, 0.45, 0.15, 0.45, 0);
        }
    }
}
