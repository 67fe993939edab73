/*
 * Forge event handlers that keep a player's form state in line with the game. Each server-side
 * player tick at END calls FinirForm.tick. While the form is active, hurt events change both the
 * damage the player takes and the damage they deal directly. Death ends the form. Login reapplies
 * modifiers and resyncs the player. Clone zeroes the stored TIME value, and tracking pushes the
 * active state to each new viewer. Every handler except onClone first checks FinirForm.active, so
 * inactive players are untouched.
 */
package com.valvilor.finir;

import com.valvilor.network.FinirSyncPacket;
import com.valvilor.network.ModNetwork;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;

@Mod.EventBusSubscriber(modid = "valvilor")
public class FinirFormEvents {

    @SubscribeEvent
    public static void onTick(TickEvent.PlayerTickEvent event) {
        // END phase runs once per tick, after the player's own update; the ServerPlayer pattern
        // keeps form logic off client ticks.
        if (event.phase == TickEvent.Phase.END && event.player instanceof ServerPlayer sp) {
            FinirForm.tick(sp);
        }
    }

    @SubscribeEvent
    public static void onHurt(LivingHurtEvent event) {
        LivingEntity victim = event.getEntity();

        // Incoming: one damage type tag is ignored entirely, another is reduced by 4.
        if (victim instanceof Player player && FinirForm.active(player)) {
            DamageSource src = event.getSource();
            if (src.m_269533_(DamageTypeTags.f_268419_)) {
                // Cancelling drops the whole hit, so no damage or knockback is applied for that
                // tag.
                event.setCanceled(true);
            } else if (src.m_269533_(DamageTypeTags.f_268549_)) {
                // Clamped at zero so small hits never turn negative, e.g. 3 damage becomes 0 and
                // 10 becomes 6.
                event.setAmount(Math.max(0f, event.getAmount() - 4f));
            }
        }

        // Outgoing: damage multiplier, Slowness and extra freezing on the victim.
        if (event.getSource().m_7639_() instanceof Player attacker
                && event.getSource().m_7640_() == attacker
                && FinirForm.active(attacker)) {
            // Runs after the incoming block, so a player whose form is active and who damages
            // themselves directly gets both adjustments in turn.
            event.setAmount(event.getAmount() * FinirForm.damageMultiplier(attacker));
            // 3 * 20 = 60 ticks at amplifier 0, with the attacker credited as the source.
            victim.m_147207_(new MobEffectInstance(MobEffects.f_19597_, 3 * 20, 0), attacker);
            // Adds 40 ticks to the victim's counter but caps it at the second getter's value, so
            // repeated hits plateau instead of stacking without limit.
            victim.m_146917_(Math.min(victim.m_146891_(),
                    victim.m_146888_() + 2 * 20));
        }
    }

    @SubscribeEvent
    public static void onDeath(LivingDeathEvent event) {
        // Fires for any player death, active or not; FinirForm.end must tolerate being called when
        // no form is running.
        if (event.getEntity() instanceof ServerPlayer sp) FinirForm.end(sp, true);
    }

    @SubscribeEvent
    public static void onLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer sp && FinirForm.active(sp)) {
            FinirForm.applyModifiers(sp);
            // ANIM_NONE resends the state without replaying any transform animation.
            FinirForm.sync(sp, FinirForm.ANIM_NONE); // re-sync the form state after relog
        }
    }

    @SubscribeEvent
    public static void onClone(PlayerEvent.Clone event) {
        // the form never carries over through death/dimension change
        event.getEntity().getPersistentData().m_128405_(FinirForm.TIME, 0);
    }

    @SubscribeEvent
    public static void onStartTracking(PlayerEvent.StartTracking event) {
        // Only the tracked entity's form matters; the viewer must be a ServerPlayer to be a packet
        // target.
        if (event.getTarget() instanceof Player player && FinirForm.active(player)
                && event.getEntity() instanceof ServerPlayer viewer) {
            // Sent to the single viewer, keyed by the entity id, so other clients are not resent
            // the state.
            ModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> viewer),
                    new FinirSyncPacket(player.m_19879_(), true, FinirForm.ANIM_NONE));
        }
    }
}
