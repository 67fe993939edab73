/*
 * Checks rune sockets on Moon Silver gear by building runed stacks, equipping or holding them on a
 * started Game, running ticks, and then reading attributes, effect amplifiers and dig speed.
 * Passives and set bonuses are only read after ticks have run, so every change of gear is followed
 * by g.tick before any assert. The asserts treat an amp of -1 as "effect absent" and 0 or more as
 * the amplifier. The first test also counts true entries in the player's messageOverlay to pin the
 * active's cooldown to the tick.
 */
package com.valvilor;

import static com.valvilor.ArmourTest.*;
import static com.valvilor.registry.ModItems.*;
import static org.junit.jupiter.api.Assertions.*;

import com.valvilor.rune.Rune;
import com.valvilor.rune.RuneData;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

import org.junit.jupiter.api.Test;

/** J40: socketed runes on worn and held Moon Silver gear. */
class RuneTest {

    /**
     * Each add is asserted, so a refused rune fails the test here instead of later showing up as a
     * missing bonus.
     */
    static ItemStack runed(Item item, Rune... runes) {
        ItemStack s = new ItemStack(item);
        for (Rune r : runes) assertTrue(RuneData.add(s, r));
        return s;
    }

    @Test
    void j40_runeAttributesOnHitPassivesSetBonusAndSneakUse() {
        Game g = Game.start();
        ServerPlayer p = g.player;
        LivingEntity golem = spawn(g, EntityType.IRON_GOLEM, 2, 2);
        p.m_8061_(EquipmentSlot.HEAD, runed(MOON_SILVER_HELMET.get(), Rune.URUZ, Rune.URUZ, Rune.SOWILO));
        p.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(MOON_SILVER_SWORD.get()));
        // The 20 ticks let the helmet's runes take effect before the base attack is read; two Uruz
        // on the helmet give max health 24, which is 20 plus 2 for each.
        g.tick(20);
        // Attack is read while a runeless sword is held, so the later +3 comes from the runed
        // sword alone.
        double damage = p.m_21133_(Attributes.f_22281_);
        assertEquals(24, p.m_21233_(), 0.01, "Uruz in armour: +2 max health each");
        assertEquals(0, amp(p, MobEffects.f_19611_), "Sowilo worn: night vision");
        assertEquals(-1, amp(p, MobEffects.f_19600_), "two Uruz are no set");

        ItemStack sword = runed(MOON_SILVER_SWORD.get(), Rune.URUZ, Rune.URUZ, Rune.ISA);
        // The sword already holds three runes, so a fourth add has to return false.
        assertFalse(RuneData.add(sword, Rune.ISA), "three sockets at most");
        p.m_8061_(EquipmentSlot.MAINHAND, sword);
        g.tick(1);
        assertEquals(damage + 3, p.m_21133_(Attributes.f_22281_), 0.01, "Uruz on a weapon: +1.5 attack damage each");
        hit(g, golem, sword);
        assertEquals(1, amp(golem, MobEffects.f_19597_), "Isa on a weapon slows what it hits");
        // The helmet's two Uruz and the sword's two make four, so strength shows that worn and
        // held runes count together.
        assertEquals(0, amp(p, MobEffects.f_19600_), "four Uruz worn and held: strength");

        // Strength is removed so the following reads show only what the sneak use grants.
        p.m_21195_(MobEffects.f_19600_);
        p.useItem(InteractionHand.MAIN_HAND);
        assertEquals(-1, amp(p, MobEffects.f_19600_), "no active without sneaking");
        p.m_20260_(true);
        p.useItem(InteractionHand.MAIN_HAND);
        assertEquals(1, amp(p, MobEffects.f_19600_), "sneak + use: Uruz II charge");
        assertEquals(3, amp(golem, MobEffects.f_19597_), "and Isa's frost on foes near");
        assertTrue(p.m_36335_().m_41519_(sword.m_41720_()));
        // 499 ticks is one short of 500 (25 s at 20 ticks a second), so this use is refused; one
        // more tick and the next use goes through, raising the count from 1 to 2.
        g.tick(499);
        p.useItem(InteractionHand.MAIN_HAND);
        assertEquals(1, p.messageOverlay.stream().filter(b -> b).count(), "the longest rune cooldown (Isa, 25 s) holds");
        g.tick(1);
        p.useItem(InteractionHand.MAIN_HAND);
        assertEquals(2, p.messageOverlay.stream().filter(b -> b).count());
    }

    @Test
    void j40_raidhoAndLaguzOnAPickaxeDigFaster() {
        Game g = Game.start();
        ServerPlayer p = g.player;
        g.tick(2);
        BlockState stone = Blocks.f_50069_.m_49966_();
        BlockPos at = p.m_20183_().m_7495_();
        p.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(MOON_SILVER_PICKAXE.get()));
        float plain = p.getDigSpeed(stone, at);
        // Makes sure the plain pickaxe already beats speed 1, so the ratio checks below compare
        // real values.
        assertTrue(plain > 1);
        p.m_8061_(EquipmentSlot.MAINHAND, runed(MOON_SILVER_PICKAXE.get(), Rune.RAIDHO, Rune.RAIDHO));
        // Two Raidho give 1 + 2 × 0.1 = 1.2 times the plain speed.
        assertEquals(plain * 1.2F, p.getDigSpeed(stone, at), 1e-4, "Raidho: +10 % a rune");

        p.m_8061_(EquipmentSlot.MAINHAND, runed(MOON_SILVER_PICKAXE.get(), Rune.LAGUZ));
        assertEquals(plain, p.getDigSpeed(stone, at), 1e-4, "Laguz does nothing on dry land");
        g.level.m_46597_(p.m_20183_().m_7494_(), Blocks.f_49990_.m_49966_());
        // Under water the plain speed drops to a fifth, and one Laguz then gives × 1.5: plain / 5
        // × 1.5.
        assertEquals(plain / 5 * 1.5F, p.getDigSpeed(stone, at), 1e-4, "Laguz under water: +50 % a rune");
    }
}
