/*
 * Tests the Ancient Knight inside one running Game. knight() reseeds the level random, spawns a
 * knight from the egg and replays the same draws on a fresh RandomSource to predict its armour,
 * weapon and ammo. watch() ticks with the player held in place, records the tick each new arrow
 * appears and collects who hurt the player. The test spawns six knights and keeps the first
 * crossbow holder. It checks that knight's burst rhythm and range, then turns it into an abyssal
 * servant and checks that it switches to melee. The helpers egg, all and fight come from YmirTest.
 */
package com.valvilor;

import static com.valvilor.YmirTest.*;
import static com.valvilor.registry.ModItems.*;
import static org.junit.jupiter.api.Assertions.*;

import com.valvilor.entity.AncientKnight;
import com.valvilor.item.AncientCrossbowItem;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.Item;

import org.junit.jupiter.api.Test;

/** J46: the Ancient Knight's spawn kit, its crossbow bursts or melee, and its abyssal servant form. */
class AncientKnightTest {
    /**
     * One Game per test instance; knight, watch and the test all share its level and player.
     */
    final Game g = Game.start();

    /** A knight from the spawn egg, 12 blocks ahead, with the level's random seeded; its kit is checked against the same rolls. */
    AncientKnight knight(long seed) {
        // Seeding the level's random before using the egg makes the spawn draws repeatable. A
        // fresh RandomSource from the same seed can then replay them in the same order.
        g.level.f_46441_.setSeed(seed);
        AncientKnight k = egg(g, ANCIENT_KNIGHT_SPAWN_EGG, 0, 12, AncientKnight.class);
        RandomSource r = RandomSource.m_216335_(seed);
        r.m_188501_(); // the egg's roll for the way it faces
        Item[] armour = {ANCIENT_COPPER_HELMET.get(), ANCIENT_COPPER_CHESTPLATE.get(), ANCIENT_COPPER_LEGGINGS.get(), ANCIENT_COPPER_BOOTS.get()};
        EquipmentSlot[] slots = {EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET};
        for (int i = 0; i < 4; i++) {
            // Replays one draw per slot in head, chest, legs, feet order. Head and chest expect a
            // piece below 0.9, legs and feet below 0.8; e.g. a draw of 0.85 gives a helmet but
            // leaves the leggings slot as AIR.
            boolean worn = r.m_188501_() < (i < 2 ? 0.9F : 0.8F);
            assertEquals(worn ? armour[i] : net.minecraft.world.item.Items.AIR, k.m_6844_(slots[i]).m_41720_(), "seed " + seed + " " + slots[i]);
        }
        // The weapon draw comes after the four armour draws, so the replay must take them in this
        // same order to stay in step.
        float roll = r.m_188501_();
        // Splits the draw into three bands: below 0.25 a crossbow, below 0.7 a sword, otherwise an
        // axe; e.g. 0.5 expects the sword.
        Item weapon = roll < 0.25F ? ANCIENT_COPPER_CROSSBOW.get() : roll < 0.7F ? ANCIENT_COPPER_SWORD.get() : ANCIENT_COPPER_AXE.get();
        assertEquals(weapon, k.m_21205_().m_41720_(), "seed " + seed);
        // A knight that spawns with the crossbow must start with 6 ammo in it.
        if (k.hasCrossbow()) assertEquals(6, AncientCrossbowItem.getAmmo(k.m_21205_()));
        assertFalse(k.m_6162_(), "never a baby");
        return k;
    }

    /** Ticks with the player holding still; the ticks on which arrows were loosed, and who hurt the player. */
    Set<Entity> watch(int ticks, List<Integer> shots) {
        // seen starts with the arrows already in the level, so only arrows loosed during this
        // watch count. hurtBy gains the player's last attacker on each tick where fight reports a
        // value above zero.
        Set<Entity> seen = new HashSet<>(all(g, Arrow.class)), hurtBy = new HashSet<>();
        for (int t = 0; t < ticks; t++) {
            if (fight(g, 1, 0.5, -60, 0.5) > 0) hurtBy.add(g.player.getLastHurtByMob());
            // Set.add is true only for an arrow not seen before, so each arrow records exactly
            // once, at the tick it first appeared.
            for (Arrow a : all(g, Arrow.class)) if (seen.add(a)) shots.add(t);
        }
        return hurtBy;
    }

    @Test
    void j46_knightSpawnsArmedThenShootsBurstsOrFightsAndServesTheAbyss() {
        Set<Item> weapons = new HashSet<>();
        AncientKnight archer = null;
        // Seeds 0 to 5 must between them give all three weapons and at least one crossbow; if none
        // holds a crossbow, archer stays null and the later checks fail.
        for (long seed = 0; seed < 6; seed++) {
            AncientKnight k = knight(seed);
            weapons.add(k.m_21205_().m_41720_());
            // Only the first crossbow knight stays; every other one is removed so that only the
            // archer can hurt or shoot at the player.
            if (k.hasCrossbow() && archer == null) archer = k;
            else k.m_146870_();
        }
        assertEquals(3, weapons.size(), "crossbow, sword and axe all came up");

        List<Integer> shots = new ArrayList<>();
        assertEquals(Set.of(archer), watch(160, shots), "its bolts hurt the player");
        assertTrue(shots.size() >= 6, "shots " + shots);
        // Expects the gaps between the first six shots to be 6, 6 within a burst, 50 between
        // bursts, then 6, 6 again; e.g. shots at ticks 10, 16, 22, 72, 78, 84 pass.
        assertEquals(List.of(6, 6, 50, 6, 6), List.of(shots.get(1) - shots.get(0), shots.get(2) - shots.get(1),
                shots.get(3) - shots.get(2), shots.get(4) - shots.get(3), shots.get(5) - shots.get(4)), "bursts of three: " + shots);
        assertTrue(archer.m_20270_(g.player) > 6, "it keeps its distance");

        // After the change, the head, legs and feet must hold abyssal items and the main hand a
        // Valvilor sword or axe; the chest is not checked.
        archer.becomeAbyssalServant();
        assertTrue(archer.isAbyssalServant());
        assertEquals("entity.valvilor.abyssal_servant", archer.getCustomName().getString());
        for (EquipmentSlot slot : new EquipmentSlot[] {EquipmentSlot.HEAD, EquipmentSlot.LEGS, EquipmentSlot.FEET})
            assertTrue(archer.m_6844_(slot).m_41720_().toString().startsWith("valvilor:abyssal_"), slot.toString());
        assertTrue(List.of(VALVILOR_SWORD.get(), VALVILOR_AXE.get()).contains(archer.m_21205_().m_41720_()));
        fight(g, 2, 0.5, -60, 0.5); // its burst goal sees the change at the next full goal pass
        shots.clear();
        // A fresh watch over 150 ticks: the player must be hurt only by the servant, no arrow may
        // appear, and it must close to under 2.5 blocks.
        assertEquals(Set.of(archer), watch(150, shots), "the servant fights in melee");
        assertTrue(shots.isEmpty(), "and no longer shoots");
        assertTrue(archer.m_20270_(g.player) < 2.5);
    }
}
