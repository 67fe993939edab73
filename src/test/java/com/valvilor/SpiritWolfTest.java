/*
 * Checks the Fenrir amulet. summon sets night, readies the amulet with ready, requires the use to
 * return CONSUME, and hands back whatever wolves lists. Further tests check that the pair holds
 * exactly one Skoll and is tamed and owned by the player, that the owner can't hurt them, that
 * they fight a zombie, that the amulet is on cooldown, and that they vanish after 1800 ticks or
 * when the player dies.
 */
package com.valvilor;

import static com.valvilor.ArmourTest.spawn;
import static com.valvilor.RelicWeaponTest.*;
import static com.valvilor.registry.ModItems.FENRIR_AMULET;
import static org.junit.jupiter.api.Assertions.*;

import com.valvilor.entity.SpiritWolf;

import java.util.List;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Zombie;

import org.junit.jupiter.api.Test;

/** J24: the Fenrir amulet summons Skoll and Hati for the player, for a time and while their owner lives. */
class SpiritWolfTest {

    static List<SpiritWolf> wolves(Game g) {
        // Scans every entity in the level, so the list includes wolves from any earlier summon
        // that are still alive.
        return g.level.getAllEntities().stream().filter(e -> e instanceof SpiritWolf).map(e -> (SpiritWolf) e).toList();
    }

    static List<SpiritWolf> summon(Game g) {
        g.level.setDayTime(18000);
        ready(g, FENRIR_AMULET.get());
        assertEquals(InteractionResult.CONSUME, g.player.useItem(InteractionHand.MAIN_HAND));
        return wolves(g);
    }

    @Test
    void j24_fenrirAmuletSummonsSkollAndHatiThatFightForThePlayer() {
        Game g = Game.start();
        List<SpiritWolf> pack = summon(g);
        assertEquals(2, pack.size());
        assertEquals(1, pack.stream().filter(SpiritWolf::isSkoll).count());
        for (SpiritWolf w : pack) {
            assertTrue(w.m_21824_());
            assertSame(g.player, w.m_269323_());
            g.tick(20);
            // The owner strikes each wolf after 20 ticks; health staying at maximum shows the hit
            // did nothing.
            g.player.m_5706_(w);
            assertEquals(w.m_21233_(), w.m_21223_(), "its owner cannot hurt it");
        }
        Zombie foe = spawn(g, EntityType.ZOMBIE, 0, 6);
        g.tick(100);
        assertTrue(foe.m_21223_() < foe.m_21233_(), "the wolves attacked the zombie");
        assertTrue(foe.m_6060_() || foe.m_21023_(MobEffects.f_19613_), "with Skoll's fire or Hati's weakness");
        // This second use comes far inside 4800 ticks (4 minutes) of the first, so it returns
        // PASS.
        assertEquals(InteractionResult.PASS, g.player.useItem(InteractionHand.MAIN_HAND), "4 minute cooldown");
    }

    @Test
    void spiritWolvesVanishAfter1800TicksOrWithoutTheirOwner() {
        Game g = Game.start();
        summon(g);
        // 1798 and then 2 more ticks: both wolves are present at 1798 and gone by 1800.
        g.tick(1798);
        assertEquals(2, wolves(g).size());
        g.tick(2);
        assertEquals(0, wolves(g).size());

        // Waiting another 4800 ticks clears the amulet's cooldown before the second summon.
        g.tick(4800);
        List<SpiritWolf> pack = summon(g);
        assertEquals(2, pack.size());
        g.player.m_6074_();
        g.tick(1);
        assertEquals(0, wolves(g).size(), "gone when the owner dies");
    }
}
