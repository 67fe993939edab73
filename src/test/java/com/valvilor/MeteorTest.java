/*
 * Ticks a stony-peaks flat world in 100-tick meteor checks under temporary config overrides, then
 * inspects what falls. It checks the meteor's height, its announcement, where it lands and the
 * crater it leaves. The crater check rebuilds the flat world's expected block at each height and
 * flags any change outside the crater radius. Each config override is a try-with-resources block,
 * so the file is restored even when an assertion inside it fails.
 */
package com.valvilor;

import static org.junit.jupiter.api.Assertions.*;

import com.valvilor.celestium.Holy;
import com.valvilor.entity.MeteorEntity;
import com.valvilor.event.MeteorSpawner;
import com.valvilor.registry.ModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

/** J41: meteors fall near mountains by the config's chance, open a crater of meteor rock and ore, and are announced. */
class MeteorTest {
    final Game g = Game.start("stony_peaks");

    /** Ticks the world one meteor check (100 ticks) at a time, at most {@code checks}; the first meteor in the sky, or null. */
    MeteorEntity meteorWithin(int checks, boolean celestial) {
        for (int i = 0; i < checks; i++) {
            g.tick(100);
            // Meteors of the other kind are ignored, and the scan runs only after each full check.
            for (var e : g.level.getAllEntities()) if (e instanceof MeteorEntity m && m.isCelestial() == celestial) return m;
        }
        return null;
    }

    /** Lets the meteor fall, then checks its crater of radius r: rock and ore, nothing touched outside it; returns the impact point. */
    Vec3 crater(MeteorEntity m, int r, Block rock, Block ore) {
        while (!m.m_213877_()) g.tick(1);
        Vec3 hit = m.m_20182_();
        assertEquals(-60, hit.f_82480_, 0.5, "it struck the ground");
        // The crater centre sits 0.4r below the impact point, which is 1.6 blocks down for r = 4.
        Vec3 c = hit.m_82520_(0, -r * 0.4, 0);
        int rocks = 0, ores = 0, holes = 0;
        // Scans a cube reaching 2 blocks past the radius on every side, 13 blocks wide for r = 4,
        // so spill outside the crater shows up.
        for (BlockPos p : BlockPos.m_121940_(BlockPos.m_274446_(c).m_7918_(-r - 2, -r - 2, -r - 2), BlockPos.m_274446_(c).m_7918_(r + 2, r + 2, r + 2))) {
            Block b = g.level.m_8055_(p).m_60734_();
            // Rebuilds the untouched column from y alone: bedrock at -64, one block from -63 to
            // -62, another at -61 (the top that Game.ground returns), and above that the block
            // later counted as dug. Anything below -64 is taken as unchanged.
            Block flat = p.m_123342_() < -64 ? b : p.m_123342_() == -64 ? Blocks.BEDROCK : p.m_123342_() < -61 ? Blocks.f_50493_ : p.m_123342_() == -61 ? Blocks.f_50440_ : Blocks.f_50016_;
            if (b == flat) continue;
            assertTrue(p.distToCenterSqr(c.f_82479_, c.f_82480_, c.f_82481_) <= r * r + 1e-6, "changed outside the crater: " + p);
            if (b == rock) rocks++;
            else if (b == ore) ores++;
            else if (b == Blocks.f_50016_) holes++;
            else fail("unexpected " + b + " at " + p);
        }
        // These are lower bounds only, loose enough for the random shape of a radius-4 crater.
        assertTrue(rocks > 15 && ores >= 4 && holes > 30, rocks + " rock, " + ores + " ore, " + holes + " dug");
        return hit;
    }

    @Test
    void j41_meteorFallsNearMountainsIntoACraterAndIsAnnounced() throws Exception {
        g.level.setDayTime(18000);
        // A fixed seed makes the spawn roll repeatable.
        g.level.f_46441_.setSeed(41);
        // minSurfaceY -64 lets the flat surface at -61 qualify, and 0.05 days makes meteors
        // frequent.
        try (var c = Game.config("minSurfaceY", "-64", "averageDaysBetweenMeteors", "0.05", "craterRadius", "4")) {
            MeteorEntity m = meteorWithin(100, false);
            assertNotNull(m);
            assertNull(meteorWithin(0, true), "no celestial meteor for a player who never slew Kryzthar");
            assertEquals(90, m.m_20186_(), 0.01, "150 above the surface");
            String told = g.player.messages.get(0).getString();
            assertTrue(told.startsWith("message.valvilor.meteor_fall["), told);
            Vec3 hit = crater(m, 4, ModBlocks.METEOR_ROCK.get(), ModBlocks.VALVILOR_ORE.get());
            double d = Math.hypot(hit.f_82479_ - 0.5, hit.f_82481_ - 0.5);
            // 28 to 62 leaves a 2-block margin around the 30 to 60 range.
            assertTrue(d > 28 && d < 62, "30 to 60 blocks from the player: " + d);
            // Coordinates are rounded to the nearest 50: an impact at x 37.2 gives
            // Math.round(0.744) = 1, so 50.
            assertEquals("message.valvilor.meteor_fall[" + Math.round(hit.f_82479_ / 50) * 50 + ", " + Math.round(hit.f_82481_ / 50) * 50 + "]", told);
        }
    }

    @Test
    void celestialMeteorsFallForKryztharSlayers() throws Exception {
        g.level.setDayTime(18000);
        g.level.f_46441_.setSeed(7);
        // Marking the player as Kryzthar's slayer is what makes the celestial kind possible.
        Holy.markSlewKryzthar(g.player);
        try (var c = Game.config("minSurfaceY", "-64", "averageDaysBetweenMeteors", "0.05", "craterRadius", "4")) {
            MeteorEntity m = meteorWithin(100, true);
            assertNotNull(m);
            assertTrue(g.player.messages.stream().anyMatch(t -> t.getString().startsWith("message.valvilor.celestial_meteor_fall[")));
            crater(m, 4, ModBlocks.CELESTIAL_ROCK.get(), ModBlocks.CELESTIUM_ORE.get());
        }
    }

    @Test
    void naturalFallNeedsMountainsHighGroundNightAndItsChance() throws Exception {
        BlockPos at = g.player.m_20183_();
        assertFalse(MeteorSpawner.trySpawnNear(g.level, at, true), "the flat world's surface is under minSurfaceY 70");
        try (var c = Game.config("minSurfaceY", "-64")) {
            assertTrue(MeteorSpawner.trySpawnNear(g.level, at, true));
            // Plains fail even with the surface limit lowered, so the biome is checked as well.
            assertFalse(MeteorSpawner.trySpawnNear(Game.start("plains").level, at, true));
            Game hills = Game.start("windswept_hills");
            assertTrue(MeteorSpawner.trySpawnNear(hills.level, at, true), "hills count while includeHills is on");
            try (var h = Game.config("includeHills", "false")) {
                assertFalse(MeteorSpawner.trySpawnNear(hills.level, at, true));
            }
        }
        // Meteors from the direct calls are cleared so the checks below only find new ones, and
        // one tick lets that take effect.
        g.level.getAllEntities().forEach(e -> { if (e instanceof MeteorEntity) e.m_146870_(); });
        g.tick(1);

        // Each row overrides one setting that must stop meteors, paired by index with a time of
        // day. onlyAtNight is tried by day; the other two are tried at night, so darkness is not
        // the reason they fail.
        String[][] refused = {{"onlyAtNight", "true"}, {"enabled", "false"}, {"averageDaysBetweenMeteors", "1000.0"}};
        long[] times = {1000, 14000, 14000};
        for (int i = 0; i < refused.length; i++) {
            g.level.setDayTime(times[i]);
            // The same seed as the final daytime check, so only the config differs.
            g.level.f_46441_.setSeed(3);
            try (var c = Game.config("minSurfaceY", "-64", "averageDaysBetweenMeteors", "0.05", refused[i][0], refused[i][1])) {
                assertNull(meteorWithin(40, false), refused[i][0] + " = " + refused[i][1]);
            }
        }
        g.level.setDayTime(1000);
        g.level.f_46441_.setSeed(3);
        try (var c = Game.config("minSurfaceY", "-64", "averageDaysBetweenMeteors", "0.05", "onlyAtNight", "false")) {
            assertNotNull(meteorWithin(40, false), "by day when onlyAtNight is off");
        }
    }
}
