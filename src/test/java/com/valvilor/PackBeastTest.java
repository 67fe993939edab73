/*
 * Exercises the Fenrir and Finir mobs in a default game: bites with their effects, the pack howl,
 * pounces and Fenrir's spawn placement rules. Every mob passes through seeded, which gives it the
 * next number in a counter as its random seed. The level's random source is seeded once in the
 * constructor. Combined, these make each run repeat exactly. The helpers count entities by class
 * and played sounds by event from the level's records. tickHealed keeps the player alive through
 * long stretches.
 */
package com.valvilor;

import static org.junit.jupiter.api.Assertions.*;

import com.valvilor.entity.Fenrir;
import com.valvilor.entity.Finir;
import com.valvilor.registry.ModEntities;
import com.valvilor.registry.ModItems;
import com.valvilor.registry.ModSounds;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

/** J47 Fenrir and J48 Finir: bites that slow and freeze, pack howls, pounces; Fenrir's spawn rules. */
class PackBeastTest {
    final Game g = Game.start();
    /**
     * Counter behind seeded; the first mob gets seed 1, the next seed 2, and so on.
     */
    private long seeds;

    PackBeastTest() {
        g.level.f_46441_.setSeed(0);
    }

    /** Each beast rolls its own seeded random, so a run plays out the same way every time. */
    <T extends Mob> T seeded(T mob) {
        mob.m_217043_().setSeed(++seeds);
        return mob;
    }

    <T extends Mob> T spawn(EntityType<T> type, double x, double z) {
        // Builds the mob directly instead of using natural spawning, seeds it, places it on the
        // ground at y -60, prepares it as MOB_SUMMONED and adds it to the level.
        T mob = seeded(type.m_20615_(g.level));
        mob.m_7678_(x, -60, z, 0, 0);
        mob.m_6518_(g.level, g.level.m_6436_(mob.m_20183_()), MobSpawnType.MOB_SUMMONED, null, null);
        g.level.m_7967_(mob);
        return mob;
    }

    <T> List<T> all(Class<T> type) {
        return g.level.getAllEntities().stream().filter(type::isInstance).map(type::cast).toList();
    }

    long sounds(SoundEvent sound) {
        // Counts every record of the sound played so far, not just new ones.
        return g.level.records.stream().filter(r -> r.what() == sound).count();
    }

    void tickHealed(int ticks) {
        for (int i = 0; i < ticks; i++) {
            // Health is reset to 20 before every tick, so a fight of any length never kills the
            // player.
            g.player.m_21153_(20);
            g.tick(1);
        }
    }

    @Test
    void j47_fenrirBitesThenHowlsUpAWolfPack() {
        g.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.FENRIR_SPAWN_EGG.get()));
        g.player.useItemOn(g.ground(4, 0), Direction.UP, InteractionHand.MAIN_HAND);
        // The egg-spawned Fenrir is reseeded here because it did not pass through spawn.
        Fenrir fenrir = seeded(all(Fenrir.class).get(0));
        // Ticks at most 60 times, stopping on the first hit so only one bite is measured: 20 − 10
        // = 10 health left.
        for (int i = 0; i < 60 && g.player.m_21223_() == 20; i++) g.tick(1);
        assertEquals(10, g.player.m_21223_(), 0.01); // the bite: 10 damage, slowness, freezing
        assertTrue(g.player.m_21023_(MobEffects.f_19597_));
        assertEquals(60, g.player.m_146888_());

        // At 40 health it is below the 60 % threshold named in the comment, so the howl follows
        // within the next 150 ticks.
        fenrir.m_21153_(40); // below 60 %: it howls
        tickHealed(150);
        assertEquals("message.valvilor.fenrir_howl", g.player.messages.get(0).getString());
        // The howl raises the slowing effect to amplifier 1.
        assertEquals(1, g.player.m_21124_(MobEffects.f_19597_).m_19564_());
        assertTrue(g.player.m_21023_(MobEffects.f_19613_));
        assertTrue(fenrir.m_21023_(MobEffects.f_19596_) && fenrir.m_21023_(MobEffects.f_19600_));
        List<Wolf> pack = all(Wolf.class);
        // A howl with no wolves present brings two, each tagged for the pack and aimed at the
        // player.
        assertEquals(2, pack.size());
        for (Wolf w : pack) {
            assertTrue(w.m_19880_().contains("fenrir_pack"));
            assertEquals(g.player, w.m_5448_());
        }
    }

    @Test
    void fenrirHowlsOnlyWhenWoundedAndKeepsThePackAtFour() {
        Fenrir fenrir = spawn(ModEntities.FENRIR.get(), 4.5, 0.5);
        // After 160 ticks at full health it has a target but has sent no message and played no
        // howl sound.
        tickHealed(160);
        assertEquals(g.player, fenrir.m_5448_());
        assertTrue(g.player.messages.isEmpty());
        assertEquals(0, sounds(SoundEvents.f_12620_));

        // Three tagged wolves are placed beside it before it is wounded.
        for (int i = 0; i < 3; i++) spawn(EntityType.f_20499_, fenrir.m_20185_() + 3, fenrir.m_20189_() + i).m_20049_("fenrir_pack");
        fenrir.m_21153_(50);
        tickHealed(80);
        assertEquals(1, g.player.messages.size());
        // One howl message, yet only one wolf joins the three, so the pack stops at four.
        assertEquals(4, all(Wolf.class).size());
    }

    @Test
    void fenrirPouncesAtNightAndLandsWithAnImpact() {
        Fenrir fenrir = spawn(ModEntities.FENRIR.get(), 9.5, 0.5);
        // At 9 blocks by day it takes no target within 61 ticks; day time 18000 is night.
        g.tick(61); // by day it leaves a player 9 blocks away alone
        assertNull(fenrir.m_5448_());
        g.level.setDayTime(18000);
        double top = -60;
        for (int i = 0; i < 400 && sounds(SoundEvents.f_12474_) == 0; i++) {
            // Until it has risen above -59, whenever it closes to 6 blocks the player is moved 9
            // blocks away, so it has to leap rather than walk up.
            if (top < -59 && fenrir.m_20270_(g.player) < 6) g.player.m_6034_(fenrir.m_20185_() - 9, -60, fenrir.m_20189_()); // flees
            g.tick(1);
            top = Math.max(top, fenrir.m_20186_());
        }
        assertEquals(1, sounds(SoundEvents.f_12474_)); // the landing
        // Peak height above -58 means it rose more than two blocks off the ground.
        assertTrue(top > -58, "leapt " + top);
        assertTrue(g.player.m_21223_() < 20);
    }

    @Test
    void fenrirSpawnRules() {
        EntityType<Fenrir> type = ModEntities.FENRIR.get();
        // The roofed spot gets a block three above it, so it is not under open sky.
        BlockPos ground = new BlockPos(3, -60, 3), air = new BlockPos(3, -50, 3), roofed = new BlockPos(9, -60, 9);
        g.level.m_46597_(roofed.above(3), Blocks.f_50069_.m_49966_());
        RandomSource random = RandomSource.m_216335_(7);
        assertTrue(SpawnPlacements.checkSpawnRules(type, g.level, MobSpawnType.SPAWN_EGG, ground, random));
        assertFalse(SpawnPlacements.checkSpawnRules(type, g.level, MobSpawnType.SPAWN_EGG, air, random));
        int open = 0;
        for (int i = 0; i < 300; i++) {
            assertFalse(SpawnPlacements.checkSpawnRules(type, g.level, MobSpawnType.NATURAL, roofed, random));
            assertFalse(SpawnPlacements.checkSpawnRules(type, g.level, MobSpawnType.CHUNK_GENERATION, air, random));
            if (SpawnPlacements.checkSpawnRules(type, g.level, MobSpawnType.NATURAL, ground, random)) open++;
        }
        // With 300 natural tries, a one-in-three chance gives about 100; the 70–130 bounds allow
        // for chance.
        assertTrue(open > 70 && open < 130, "a third of natural spawns under the sky: " + open);
        g.level.setDifficulty(Difficulty.PEACEFUL);
        // Peaceful difficulty refuses even spawn-egg placement.
        assertFalse(SpawnPlacements.checkSpawnRules(type, g.level, MobSpawnType.SPAWN_EGG, ground, random));
    }

    @Test
    void j48_finirPackHowlsPouncesAndBites() {
        // Builds a wall four blocks high across x -2..2 at z 6, between the player and b at z 9.5.
        for (int x = -2; x <= 2; x++) // a wall hides b from the player
            for (int y = -60; y <= -57; y++) g.level.m_46597_(new BlockPos(x, y, 6), Blocks.f_50069_.m_49966_());
        // In creative mode neither beast takes the player as target for 61 ticks.
        g.player.setGameMode(GameType.CREATIVE); // unseen while their cooldowns run out
        Finir a = spawn(ModEntities.FINIR.get(), 8.5, 0.5);
        Finir b = spawn(ModEntities.FINIR.get(), 0.5, 9.5);
        g.tick(61);
        g.player.setGameMode(GameType.SURVIVAL);
        // Waits until b has the effect that marks the howl; b cannot see the player, so its target
        // can only come from a's howl.
        for (int i = 0; i < 200 && !b.m_21023_(MobEffects.f_19596_); i++) g.tick(1);
        assertTrue(a.m_21023_(MobEffects.f_19600_) && b.m_21023_(MobEffects.f_19600_) && b.m_21023_(MobEffects.f_19596_));
        assertEquals(g.player, b.m_5448_()); // the howl shares the target
        // Two sound records mean one howl, since each howl plays two layered sounds.
        assertEquals(2, sounds(ModSounds.FINIR_HOWL.get())); // one howl (two layered sounds)

        b.m_146870_();
        double leap = 0;
        // Loops until a has reached a horizontal speed of 0.55 and the player has been hurt; the
        // player is moved 7 blocks away whenever a closes to 5 before leaping.
        for (int i = 0; i < 400 && (leap < 0.55 || g.player.m_21223_() == 20); i++) {
            if (leap < 0.55 && a.m_20270_(g.player) < 5) g.player.m_6034_(a.m_20185_() - 7, -60, a.m_20189_()); // flees
            g.tick(1);
            leap = Math.max(leap, a.m_20184_().m_165924_());
        }
        assertTrue(leap >= 0.55);
        assertTrue(g.player.m_21223_() < 20);
        assertTrue(g.player.m_21023_(MobEffects.f_19597_));
        assertTrue(g.player.m_146888_() > 30);
    }
}
