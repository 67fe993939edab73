/*
 * Applies the mod's green fire and bleeding effects to the game's player and reads health after
 * set tick counts to check how often they deal damage.
 */
package com.valvilor;

import static org.junit.jupiter.api.Assertions.*;

import com.valvilor.registry.ModEffects;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

/** J35: green fire and bleeding. */
class EffectTest {

    @Test
    void j35_greenFireBurnsEveryTenTicksUntilWater() {
        Game g = Game.start();
        ServerPlayer p = g.player;
        p.m_7292_(new MobEffectInstance(ModEffects.GREEN_FIRE.get(), 200, 3));
        g.tick(40);
        // At amplifier 3, 40 ticks still give 4 hits of 1, taking health from 20 to 16.
        assertEquals(16, p.m_21223_(), 0.01, "1 damage every 10 ticks whatever the amplifier");
        // Places a block at the player's feet; the assertions below expect it to put out green
        // fire with no further loss of health.
        g.level.m_46597_(new BlockPos(0, -60, 0), Blocks.f_49990_.m_49966_());
        g.tick(20);
        assertFalse(p.m_21023_(ModEffects.GREEN_FIRE.get()), "water puts it out");
        assertEquals(16, p.m_21223_(), 0.01);
    }

    @Test
    void j35_bleedingHurtsFasterByAmplifier() {
        Game g = Game.start();
        ServerPlayer p = g.player;
        // Each round starts at full health; clearing effects and ticking 20 more keeps one round's
        // bleeding out of the next.
        int[][] cases = {{0, 2}, {2, 4}, {3, 6}}; // amplifier, hits in 60 ticks: every 30, 14, then no faster than 10
        for (int[] c : cases) {
            p.m_21153_(20);
            p.m_7292_(new MobEffectInstance(ModEffects.BLEEDING.get(), 600, c[0]));
            g.tick(60);
            assertEquals(20 - c[1], p.m_21223_(), 0.01, "amplifier " + c[0]);
            p.m_21219_();
            g.tick(20);
        }
    }
}
