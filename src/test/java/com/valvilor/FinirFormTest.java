/*
 * Joins the client to the server world, then drives the Finir form through the client's use key
 * with an empty hand. It checks the server state through FinirForm.active, the client copy through
 * FinirFormClient.isFinir, and the form's effects. The steps must run in order: activation needs
 * all four Finir pieces, the pounce and the howl need an active form, expiry needs the full
 * duration, and the recharge lockout must pass before the form can start again.
 */
package com.valvilor;

import static com.valvilor.ArmourSetTest.told;
import static com.valvilor.ArmourTest.*;
import static com.valvilor.registry.ModItems.*;
import static org.junit.jupiter.api.Assertions.*;

import com.valvilor.client.FinirFormClient;
import com.valvilor.finir.FinirForm;
import com.valvilor.registry.ModEnchantments;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

/** J39: the Finir form, asked for from the client with an empty hand and run on the server. */
class FinirFormTest {

    @Test
    void j39_finirFormTogglePounceHowlExpiryAndDeath() {
        Game g = Game.start();
        ServerPlayer p = g.player;
        Minecraft mc = Minecraft.m_91087_();
        mc.joinWorld(g.level, p);
        LocalPlayer local = mc.f_91074_;

        wear(p, FINIR_HOOD, FINIR_MANTLE, FINIR_LEGGINGS);
        mc.useKey(InteractionHand.MAIN_HAND);
        assertFalse(FinirForm.active(p), "three pieces are not enough");
        wear(p, FINIR_HOOD, FINIR_MANTLE, FINIR_LEGGINGS, FINIR_BOOTS);
        p.m_6844_(EquipmentSlot.HEAD).enchant(ModEnchantments.WILD_MOON.get(), 2);
        p.m_6844_(EquipmentSlot.CHEST).enchant(ModEnchantments.FROST_FANGS.get(), 2);
        g.tick(1);
        // Base max health and attack damage are read one tick after the full set is worn, so the
        // form's +8 and +4 are measured on top of them.
        double maxHealth = p.m_21233_(), damage = p.m_21133_(Attributes.f_22281_);
        mc.useKey(InteractionHand.MAIN_HAND);
        assertTrue(FinirForm.active(p));
        assertTrue(FinirFormClient.isFinir(local), "the sync packet reached the client");
        // Wild Moon II gives 90 + 2 × 10 = 110 s, and the start message carries it.
        assertEquals(1, told(p, "message.valvilor.finir.start[110]"), "90 s + 10 s per Wild Moon level");
        assertEquals(maxHealth + 8, p.m_21233_(), 0.01);
        assertEquals(damage + 4, p.m_21133_(Attributes.f_22281_), 0.01);
        LivingEntity golem = spawn(g, EntityType.IRON_GOLEM, -6, -4);
        hit(g, golem, ItemStack.f_41583_);
        // The golem starts at 100, and one bare-hand hit deals (damage + 4) × (1.25 + 0.16).
        assertEquals(100 - (damage + 4) * (1.25 + 0.08 * 2), golem.m_21223_(), 0.01, "+25 % damage, +8 % per Frost Fangs level");

        Zombie zombie = spawn(g, EntityType.ZOMBIE, 0, 4);
        mc.useKey(InteractionHand.MAIN_HAND);
        assertTrue(p.m_20184_().f_82481_ > 1, "pounce lunges where the player looks");
        g.tick(10);
        assertEquals(2, amp(zombie, MobEffects.f_19597_), "and bites what it meets");
        // Sneaking on the client turns the use key into the howl; a second use straight after must
        // hit its cooldown.
        local.m_20260_(true);
        mc.useKey(InteractionHand.MAIN_HAND);
        assertEquals(1, amp(zombie, MobEffects.f_19613_), "the howl weakens enemies");
        assertEquals(0, amp(p, MobEffects.f_19600_), "and strengthens the howler");
        mc.useKey(InteractionHand.MAIN_HAND);
        assertEquals(1, told(p, "message.valvilor.finir.howl_cd"));
        local.m_20260_(false);
        zombie.m_146870_();

        // 110 s is 2200 ticks, and the test counts 31 already spent since activation, so the form
        // is still active one tick before its end and the next tick ends it.
        g.tick(2200 - 31);
        assertTrue(FinirForm.active(p));
        g.tick(1);
        assertFalse(FinirForm.active(p), "the form runs out");
        assertFalse(FinirFormClient.isFinir(local));
        assertEquals(maxHealth, p.m_21233_(), 0.01);
        mc.useKey(InteractionHand.MAIN_HAND);
        assertFalse(FinirForm.active(p));
        assertEquals(1, told(p, "message.valvilor.finir.recharging"), "a lockout follows the form");

        // Moving game time on by RECHARGE ends the lockout, so the use key starts the form again.
        g.level.setGameTime(g.level.m_46467_() + FinirForm.RECHARGE);
        mc.useKey(InteractionHand.MAIN_HAND);
        assertTrue(FinirForm.active(p));
        // Killing the player must end the form on both the server and the client.
        p.m_6074_();
        assertFalse(FinirForm.active(p), "death ends the form");
        assertFalse(FinirFormClient.isFinir(local));
    }
}
