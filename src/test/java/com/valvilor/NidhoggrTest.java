/*
 * Drives the Nidhoggr boss through its encounter in a cold-biome test game: killing Ymir, the
 * spawn vortex opening, emergence, the three phases, the storm vortex and death. A second test
 * covers leaving through a vortex with no target, and a third covers the rules that stop the spawn
 * vortex from opening. The helpers fight, egg, strike, all and bar come from YmirTest. Every step
 * uses fight with the same coordinates, so the player's situation stays fixed while the boss acts.
 * Fixed random seeds make the rolls repeatable.
 */
package com.valvilor;

import static com.valvilor.YmirTest.*;
import static org.junit.jupiter.api.Assertions.*;

import com.valvilor.celestium.Holy;
import com.valvilor.entity.IceBoulder;
import com.valvilor.entity.IceSpike;
import com.valvilor.entity.Nidhoggr;
import com.valvilor.entity.NidhoggrVortex;
import com.valvilor.entity.Ymir;
import com.valvilor.event.NidhoggrEvents;
import com.valvilor.registry.ModItems;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.BossEvent;
import net.minecraft.world.Difficulty;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

/** J42: Nidhoggr comes through a vortex after Ymir is slain, fights by phase, calls a storm vortex, leaves without a target, dies. */
class NidhoggrTest {
    /**
     * Each test gets its own game in snowy plains, a cold biome; the last test starts a default
     * game to show the vortex stays shut elsewhere.
     */
    final Game g = Game.start("snowy_plains");

    /** Ticks until a vortex of that mode is open, at most {@code ticks}; it or null. */
    NidhoggrVortex vortexWithin(int ticks, int mode) {
        // The check runs before each tick, so ticks = 0 checks once without ticking, and a found
        // vortex is returned on the tick it appeared. Only a vortex of the given mode that the
        // removal check does not flag counts.
        for (int i = 0; i <= ticks; i++) {
            for (NidhoggrVortex v : all(g, NidhoggrVortex.class)) if (v.getMode() == mode && !v.m_213877_()) return v;
            if (i < ticks) fight(g, 1, 0.5, -60, 0.5);
        }
        return null;
    }

    @Test
    void j42_nidhoggrArrivesAfterYmirFightsByPhaseAndDies() {
        Ymir ymir = egg(g, ModItems.YMIR_SPAWN_EGG, 6, 0, Ymir.class);
        fight(g, 62, 0.5, -60, 0.5);
        strike(g, ymir, 0F);
        // Seed 0 is pinned, and the next line proves its first roll below 40 is 0, so the first
        // spawn check succeeds.
        g.player.m_217043_().setSeed(0);
        assertEquals(0, RandomSource.m_216335_(0).m_188503_(40), "the first 1-in-40 roll wins");
        fight(g, 50, 0.5, -60, 0.5);
        long slain = Holy.persisted(g.player).m_128454_(Ymir.SLEW_YMIR_TIME);

        // Waits up to 13000 ticks, which leaves room past the 12000-tick delay for a check to
        // land.
        NidhoggrVortex vortex = vortexWithin(13000, NidhoggrVortex.MODE_SPAWN);
        long wait = g.level.m_46467_() - slain;
        // The 400-tick margin allows for checks that are not run on every tick.
        assertTrue(wait >= 12000 && wait <= 12400, "at the first check 12000 ticks after Ymir fell: " + wait);
        assertEquals(0.5, vortex.m_20185_(), 0.01);
        // Ground is at -60, so -15 is 45 blocks up; z 25.5 is the player's 0.5 plus 25 blocks
        // along the look direction.
        assertEquals(25.5, vortex.m_20189_(), 0.01, "25 blocks where the player looks");
        assertEquals(-15, vortex.m_20186_(), 0.01, "45 above the ground");
        g.tick(1);
        assertTrue(g.player.messages.stream().anyMatch(m -> m.getString().equals("message.valvilor.vortex_opens")));

        // The boss appears some ticks after the vortex opens, so this polls for up to 130 ticks.
        for (int i = 0; i < 130 && all(g, Nidhoggr.class).isEmpty(); i++) fight(g, 1, 0.5, -60, 0.5);
        Nidhoggr n = all(g, Nidhoggr.class).get(0);
        n.m_217043_().setSeed(42);
        assertEquals(Nidhoggr.MODE_EMERGE, n.getMode());
        fight(g, 1, 0.5, -60, 0.5);
        ServerBossEvent bar = bar(g.player);
        assertEquals("entity.valvilor.nidhoggr", bar.getName().getString());
        // The player attacks while it emerges; health must stay at 600.
        g.player.m_5706_(n);
        assertEquals(600, n.m_21223_(), "untouchable while it emerges");
        boolean slowed = false;
        for (int i = 0; i < 130; i++) {
            fight(g, 1, 0.5, -60, 0.5);
            slowed |= g.player.m_21023_(MobEffects.f_19597_);
        }
        assertTrue(slowed, "its roar slows the player");
        assertNotEquals(Nidhoggr.MODE_EMERGE, n.getMode());
        fight(g, 300, 0.5, -60, 0.5);
        assertTrue(vortex.m_213877_(), "the vortex closed behind it");

        // fight's return value must exceed 10 over 600 ticks of phase 1.
        assertTrue(fight(g, 600, 0.5, -60, 0.5) > 10, "phase 1: bites, breath and gusts hurt");
        assertTrue(all(g, IceBoulder.class).isEmpty() && all(g, IceSpike.class).isEmpty(), "but no volleys or crashes yet");

        // Cutting health to 0.66 of the bar moves it to phase 2; 70 ticks give the switch time to
        // show in phase and bar colour.
        strike(g, n, 0.66F);
        fight(g, 70, 0.5, -60, 0.5);
        assertEquals(2, n.getPhase());
        assertEquals(BossEvent.BossBarColor.PURPLE, bar.getColor());
        // Volleys are random, so this polls up to 2000 ticks for either projectile to exist.
        for (int i = 0; i < 2000 && all(g, IceBoulder.class).isEmpty() && all(g, IceSpike.class).isEmpty(); i++) fight(g, 1, 0.5, -60, 0.5);
        assertFalse(all(g, IceBoulder.class).isEmpty() && all(g, IceSpike.class).isEmpty(), "phase 2 adds volleys and crashes");

        assertNull(vortexWithin(0, NidhoggrVortex.MODE_STORM));
        // Waiting 40 ticks lets an attack already under way finish before the phase-3 cut, so the
        // storm call is not blocked.
        g.tick(40); // let a running attack end
        strike(g, n, 0.33F);
        NidhoggrVortex storm = vortexWithin(60, NidhoggrVortex.MODE_STORM);
        assertNotNull(storm, "phase 3 calls the storm vortex");
        assertTrue(storm.m_20186_() >= n.m_20186_() + 20);
        fight(g, 30, 0.5, -60, 0.5);
        assertEquals(3, n.getPhase());
        assertEquals(BossEvent.BossBarColor.RED, bar.getColor());
        boolean rain = false;
        for (int i = 0; i < 150 && !rain; i++) {
            fight(g, 1, 0.5, -60, 0.5);
            // A boulder counts as storm rain when it is less than 8 blocks below the storm and
            // within 8 blocks horizontally of (0.5, 0.5).
            for (IceBoulder b : all(g, IceBoulder.class)) rain |= b.m_20186_() > storm.m_20186_() - 8 && Math.hypot(b.m_20185_() - 0.5, b.m_20189_() - 0.5) < 8;
        }
        assertTrue(rain, "once open, the storm rains ice boulders on the player");

        strike(g, n, 0F);
        assertEquals(0, bar.getProgress());
        assertTrue(g.player.messages.stream().anyMatch(m -> m.getString().equals("message.valvilor.nidhoggr_defeated")));
        // A close time of 0 or more means a close is scheduled.
        assertTrue(storm.getCloseAt() >= 0, "its storm closes");
        // The body stays exactly 100 ticks: present after 99 and removed on the 100th, together
        // with the storm.
        g.tick(99);
        assertFalse(n.m_213877_());
        g.tick(1);
        assertTrue(n.m_213877_() && storm.m_213877_());
    }

    @Test
    void nidhoggrLeavesThroughAVortexWithoutATarget() {
        // In creative mode the player is no target, so the boss has nobody to fight.
        g.player.setGameMode(GameType.CREATIVE);
        Nidhoggr n = egg(g, ModItems.NIDHOGGR_SPAWN_EGG, 0, 10, Nidhoggr.class);
        // 1200 ticks is 60 seconds at 20 ticks per second; the exit vortex must not exist yet but
        // must appear within the next 10 ticks.
        g.tick(1200);
        assertNull(vortexWithin(0, NidhoggrVortex.MODE_LEAVE));
        NidhoggrVortex exit = vortexWithin(10, NidhoggrVortex.MODE_LEAVE);
        assertNotNull(exit, "after 60 s with nobody to fight");
        assertTrue(exit.m_20186_() > n.m_20186_() + 40);
        // After 141 ticks the boss has gone through, and 100 ticks later the vortex itself is
        // removed.
        g.tick(141);
        assertTrue(n.m_213877_(), "gone through it");
        g.tick(100);
        assertTrue(exit.m_213877_(), "and it closed");
    }

    @Test
    void vortexOpensOnlyForYmirSlayersOutInTheCold() {
        // Marks Ymir as slain at time -20000, so the waiting period has long passed.
        CompoundTag data = Holy.persisted(g.player);
        data.m_128379_(Ymir.SLEW_YMIR, true);
        data.m_128356_(Ymir.SLEW_YMIR_TIME, -20000);
        // The roof sits 10 blocks above ground at the origin.
        BlockPos roof = new BlockPos(0, -50, 0);
        // Each pair holds one change that must keep the vortex shut and the change that undoes it:
        // the slain flag cleared, a block placed over the player, creative mode, peaceful
        // difficulty, and a last-vortex time of now.
        List<Runnable[]> refusals = List.of(
                new Runnable[] {() -> data.m_128473_(Ymir.SLEW_YMIR), () -> data.m_128379_(Ymir.SLEW_YMIR, true)},
                new Runnable[] {() -> g.level.m_46597_(roof, Blocks.f_50069_.m_49966_()), () -> g.level.m_46597_(roof, Blocks.f_50016_.m_49966_())},
                new Runnable[] {() -> g.player.setGameMode(GameType.CREATIVE), () -> g.player.setGameMode(GameType.SURVIVAL)},
                new Runnable[] {() -> g.level.setDifficulty(Difficulty.PEACEFUL), () -> g.level.setDifficulty(Difficulty.NORMAL)},
                new Runnable[] {() -> data.m_128356_(NidhoggrEvents.LAST, g.level.m_46467_()), () -> data.m_128473_(NidhoggrEvents.LAST)});
        for (Runnable[] refusal : refusals) {
            refusal[0].run();
            // The seed is reset each time, so the winning first roll is offered and only the
            // refusal can stop the vortex.
            g.player.m_217043_().setSeed(0);
            assertNull(vortexWithin(800, NidhoggrVortex.MODE_SPAWN), "refusal " + refusals.indexOf(refusal));
            refusal[1].run();
        }
        g.player.m_217043_().setSeed(0);
        NidhoggrVortex v = vortexWithin(400, NidhoggrVortex.MODE_SPAWN);
        assertNotNull(v);
        // vortexWithin returns on the spawn tick, so the stored last time equals the current game
        // time.
        assertEquals(g.level.m_46467_(), data.m_128454_(NidhoggrEvents.LAST));
        v.m_146870_();
        data.m_128473_(NidhoggrEvents.LAST);
        // A live Nidhoggr 150 blocks away must block a new vortex; the message sets the range at
        // 300 blocks.
        egg(g, ModItems.NIDHOGGR_SPAWN_EGG, 150, 0, Nidhoggr.class);
        g.player.m_217043_().setSeed(0);
        assertNull(vortexWithin(800, NidhoggrVortex.MODE_SPAWN), "one Nidhoggr within 300 blocks at a time");

        // A default game with the slain flag set and the same seed still gets no vortex in 800
        // ticks, because the biome is not cold.
        Game plains = Game.start();
        Holy.persisted(plains.player).m_128379_(Ymir.SLEW_YMIR, true);
        plains.player.m_217043_().setSeed(0);
        fight(plains, 800, 0.5, -60, 0.5);
        assertTrue(all(plains, NidhoggrVortex.class).isEmpty(), "not in a warm biome");
    }
}
