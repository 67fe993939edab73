/*
 * Spawns a Green Blaze at a chosen x near the player and ticks the world, watching its target, its
 * charged flag and the GreenFireball entities in the level. One test places it at x 6.5 to see the
 * charge, a three-shot burst and the effects that follow. The other places it at x 2.0 for the
 * close-range strike.
 */
package com.valvilor;

import static org.junit.jupiter.api.Assertions.*;

import com.valvilor.entity.GreenBlaze;
import com.valvilor.entity.GreenFireball;
import com.valvilor.registry.ModEffects;
import com.valvilor.registry.ModEntities;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.MobSpawnType;

import org.junit.jupiter.api.Test;

/** J49: the Green Blaze charges, then fires three green fireballs (green fire + poison); at point blank it strikes and poisons. */
class GreenBlazeTest {
    final Game g = Game.start();

    GreenBlaze blaze(double x) {
        GreenBlaze blaze = ModEntities.GREEN_BLAZE.get().m_20615_(g.level);
        // A fixed seed keeps its random choices, and so the tick counts the tests wait on, the
        // same on every run.
        blaze.m_217043_().setSeed(49);
        blaze.m_7678_(x, -60, 0.5, 0, 0);
        blaze.m_6518_(g.level, g.level.m_6436_(blaze.m_20183_()), MobSpawnType.MOB_SUMMONED, null, null);
        g.level.m_7967_(blaze);
        return blaze;
    }

    /**
     * Fireballs are gathered into a set every tick, so one fireball seen over many ticks counts
     * once and a short-lived one is still caught.
     */
    Set<Entity> fired(int ticks) {
        Set<Entity> seen = new HashSet<>();
        for (int i = 0; i < ticks; i++) {
            g.tick(1);
            g.level.getAllEntities().stream().filter(e -> e instanceof GreenFireball).forEach(seen::add);
        }
        return seen;
    }

    long fireballs() {
        return g.level.getAllEntities().stream().filter(e -> e instanceof GreenFireball).count();
    }

    @Test
    void j49_greenBlazeChargesThenFiresGreenFireballs() {
        GreenBlaze blaze = blaze(6.5);
        for (int i = 0; i < 200 && !blaze.isCharged(); i++) g.tick(1);
        assertEquals(g.player, blaze.m_5448_());
        assertEquals(0, fired(55).size()); // still winding up
        // The 55- and 25-tick windows run back to back, so the burst falls between 55 and 80 ticks
        // after charging.
        assertEquals(3, fired(25).size()); // then a burst of three
        assertFalse(blaze.isCharged());
        for (int i = 0; i < 4000 && !g.player.m_21023_(ModEffects.GREEN_FIRE.get()); i++) {
            // Health is topped up to 20 each tick, so the player survives the whole wait of up to
            // 4000 ticks.
            g.player.m_21153_(20);
            g.tick(1);
        }
        assertTrue(g.player.m_21023_(ModEffects.GREEN_FIRE.get()));
        // Setting the bar at 800 ticks leaves room below the 900 ticks that 45 s makes.
        assertTrue(g.player.m_21124_(MobEffects.f_19614_).m_19557_() > 800); // 45 s of poison
        assertEquals(blaze.m_20185_(), 6.5, 1e-6); // it kept its distance
    }

    @Test
    void pointBlankMeleePoisonsWithoutFire() {
        blaze(2.0);
        for (int i = 0; i < 400 && g.player.m_21223_() == 20; i++) g.tick(1);
        // The loop stops at the first drop from 20, so 15 means a single blow of 5.
        assertEquals(15, g.player.m_21223_(), 0.01);
        // At most 100 ticks of poison, far shorter than what a fireball leaves.
        assertTrue(g.player.m_21124_(MobEffects.f_19614_).m_19557_() <= 100);
        assertFalse(g.player.m_21023_(ModEffects.GREEN_FIRE.get()));
        assertEquals(0, fireballs());
    }
}
