/*
 * Provides the helpers that ArmourSetTest imports and tests armour passives, armour flight and
 * boot fall protection. wear fills all four armour slots and amp reads an effect's amplifier or
 * -1. spawn places a mob at the middle of a block at y -60. hit equips a weapon and waits 20 ticks
 * before striking. check lines up with the tick on which the armour check runs, clears effects and
 * runs that tick, so each assertion sees only that check's result.
 */
package com.valvilor;

import static com.valvilor.registry.ModItems.*;
import static org.junit.jupiter.api.Assertions.*;

import com.valvilor.registry.ModEffects;

import java.util.function.Supplier;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

/** J31, J32: armour and held-tool passives, armour flight and fall protection. */
class ArmourTest {

    /**
     * The order head, chest, legs, feet matches the order in which pieces are passed to wear.
     */
    static final EquipmentSlot[] SLOTS = {EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET};

    @SafeVarargs
    static void wear(LivingEntity e, Supplier<? extends Item>... pieces) {
        // Slots past the given pieces, or given null, are emptied, so wear(p) strips all armour
        // and wear(p, null, X) leaves only the chest.
        for (int i = 0; i < 4; i++)
            e.m_8061_(SLOTS[i], i < pieces.length && pieces[i] != null ? new ItemStack(pieces[i].get()) : ItemStack.f_41583_);
    }

    static int amp(LivingEntity e, MobEffect effect) {
        MobEffectInstance i = e.m_21124_(effect);
        // -1 marks an absent effect, which keeps it distinct from amplifier 0.
        return i == null ? -1 : i.m_19564_();
    }

    static <T extends Entity> T spawn(Game g, EntityType<T> type, double x, double z) {
        T e = type.m_20615_(g.level);
        // Adding 0.5 centres the entity on the block; the height is fixed at -60 for every spawn.
        e.m_6034_(x + 0.5, -60, z + 0.5);
        g.level.m_7967_(e);
        return e;
    }

    /** The player takes the weapon in hand, waits for a full swing, then strikes. */
    static void hit(Game g, Entity target, ItemStack weapon) {
        g.player.m_8061_(EquipmentSlot.MAINHAND, weapon);
        g.tick(20);
        g.player.m_5706_(target);
    }

    /** Runs the next armour check (every 10 player ticks) on a player cleared of effects, at that day time if given. */
    static void check(Game g, long... dayTime) {
        while (g.player.f_19797_ % 10 != 9) g.tick(1);
        // Effects are cleared only after the wait, so anything seen afterwards comes from the
        // coming check alone.
        g.player.m_21219_();
        // Set one short of the target so that, after the single tick, the check sees the listed
        // time; e.g. 13000 is set as 12999.
        if (dayTime.length > 0) g.level.setDayTime(dayTime[0] - 1);
        // The loop above stops at a tick count of 9 mod 10; this tick makes it a multiple of 10
        // and runs the check.
        g.tick(1);
    }

    @Test
    void j31_armourPassivesByPieceFullSetNightAndHeldTool() {
        Game g = Game.start();
        ServerPlayer p = g.player;

        wear(p, VALVILOR_HELMET, VALVILOR_CHESTPLATE, VALVILOR_LEGGINGS);
        check(g);
        assertEquals(0, amp(p, MobEffects.f_19611_));
        assertEquals(0, amp(p, MobEffects.f_19608_));
        assertEquals(0, amp(p, MobEffects.f_19607_));
        assertEquals(1, amp(p, MobEffects.f_19603_));
        assertEquals(-1, amp(p, MobEffects.f_19596_));
        // Three Valvilor pieces give the per-piece effects but not f_19606_, which needs all four.
        assertEquals(-1, amp(p, MobEffects.f_19606_), "no set bonus with three pieces");
        wear(p, VALVILOR_HELMET, VALVILOR_CHESTPLATE, VALVILOR_LEGGINGS, VALVILOR_BOOTS);
        check(g);
        assertEquals(0, amp(p, MobEffects.f_19596_));
        assertEquals(1, amp(p, MobEffects.f_19606_));
        assertEquals(0, amp(p, MobEffects.f_19600_));

        wear(p, null, ECLIPSIUM_CHESTPLATE);
        check(g);
        assertEquals(0, amp(p, MobEffects.f_19606_), "the lone chestplate gives resistance");
        wear(p, ECLIPSIUM_HELMET, ECLIPSIUM_CHESTPLATE, ECLIPSIUM_LEGGINGS, ECLIPSIUM_BOOTS);
        p.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 200));
        // A plain 10-tick wait also reaches a check here; the poison given just before must be
        // gone afterwards.
        g.tick(10);
        assertEquals(2, amp(p, MobEffects.f_19606_));
        assertEquals(0, amp(p, ModEffects.CELESTIAL_CHILD.get()));
        assertEquals(1, amp(p, MobEffects.f_19598_));
        assertEquals(-1, amp(p, MobEffects.f_19614_), "the full set cures poison");

        wear(p, MOON_SILVER_HELMET, MOON_SILVER_CHESTPLATE, MOON_SILVER_LEGGINGS, MOON_SILVER_BOOTS);
        // Each row is a day time and whether Moon Child is expected: night runs from 13000 to
        // 22999, so 23000 is day. 37000 counts as night too, since 37000 - 24000 = 13000.
        for (long[] t : new long[][]{{12999, 0}, {13000, 1}, {22999, 1}, {23000, 0}, {37000, 1}}) {
            check(g, t[0]);
            assertEquals(t[1] == 1, p.m_21023_(ModEffects.MOON_CHILD.get()), "day time " + t[0]);
            assertEquals(t[1] == 1 ? 1 : -1, amp(p, MobEffects.f_19600_));
        }
        wear(p, MOON_SILVER_HELMET, MOON_SILVER_CHESTPLATE, MOON_SILVER_LEGGINGS);
        check(g);
        assertFalse(p.m_21023_(ModEffects.MOON_CHILD.get()), "three pieces at night");

        wear(p);
        // Each row is a held item, an effect and its expected amplifier; wear(p) first removes all
        // armour so only the tool acts.
        for (Object[] t : new Object[][]{{VALVILOR_PICKAXE_LUNAR, MobEffects.f_19598_, 1}, {VALVILOR_AXE, MobEffects.f_19600_, 0},
                {ECLIPSIUM_SHOVEL, MobEffects.f_19598_, 2}, {ECLIPSIUM_HOE, MobEffects.f_19621_, 3}}) {
            p.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(((Supplier<Item>) t[0]).get()));
            check(g);
            assertEquals(t[2], amp(p, (MobEffect) t[1]), t[0].toString());
        }
    }

    @Test
    void j32_flightWithWingedOrEclipsiumSetAndNoFallDamageInBoots() throws Exception {
        Game g = Game.start();
        ServerPlayer p = g.player;

        wear(p, VALVILOR_HELMET, VALVILOR_CHESTPLATE, VALVILOR_LEGGINGS, VALVILOR_BOOTS);
        g.tick(10);
        // The four plain Valvilor pieces leave f_35936_ false; the winged chestplate sets it.
        assertFalse(p.m_150110_().f_35936_, "the plain chestplate has no wings");
        wear(p, VALVILOR_HELMET, VALVILOR_WINGED_CHESTPLATE, VALVILOR_LEGGINGS, VALVILOR_BOOTS);
        g.tick(10);
        assertTrue(p.m_150110_().f_35936_);
        // With f_35935_ forced true, 100 ticks cost the chestplate 1 damage.
        p.m_150110_().f_35935_ = true;
        g.tick(100);
        assertEquals(1, p.m_6844_(EquipmentSlot.CHEST).m_41773_(), "flying wears the chestplate");
        wear(p, null, VALVILOR_WINGED_CHESTPLATE, VALVILOR_LEGGINGS, VALVILOR_BOOTS);
        g.tick(10);
        assertFalse(p.m_150110_().f_35936_, "flight is removed with the set");
        assertFalse(p.m_150110_().f_35935_);

        wear(p, ECLIPSIUM_HELMET, ECLIPSIUM_CHESTPLATE, ECLIPSIUM_LEGGINGS, ECLIPSIUM_BOOTS);
        g.tick(10);
        assertTrue(p.m_150110_().f_35936_);
        wear(p);
        g.tick(10);
        assertFalse(p.m_150110_().f_35936_);

        // Closing the handle at the end of the try restores the armorFlight setting for the rest
        // of the test.
        try (AutoCloseable off = Game.config("armorFlight", "false")) {
            wear(p, ECLIPSIUM_HELMET, ECLIPSIUM_CHESTPLATE, ECLIPSIUM_LEGGINGS, ECLIPSIUM_BOOTS);
            g.tick(10);
            assertFalse(p.m_150110_().f_35936_, "armorFlight off");
        }

        // Each pair of boots is worn alone from 15 blocks up at 20 health. Valvilor and Eclipsium
        // boots must keep all 20; Moon Silver boots must not.
        for (Supplier<Item> boots : new Supplier[]{VALVILOR_BOOTS, ECLIPSIUM_BOOTS, MOON_SILVER_BOOTS}) {
            wear(p, null, null, null, boots);
            p.m_21153_(20);
            p.m_6034_(0.5, -45, 0.5);
            g.tick(60);
            assertTrue(p.m_20096_());
            assertEquals(boots != MOON_SILVER_BOOTS, p.m_21223_() == 20, boots.get().toString());
        }
    }
}
