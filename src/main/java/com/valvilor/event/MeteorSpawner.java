package com.valvilor.event;

import com.valvilor.ValvilorConfig;
import com.valvilor.entity.MeteorEntity;
import com.valvilor.registry.ModEntities;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BiomeTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.Heightmap;

/** Launches falling meteors at a target position and handles the spawn-near search + announcement. */
public final class MeteorSpawner {

    private MeteorSpawner() {
    }

    /** Attempts to spawn a meteor near {@code origin}. Returns true on success. */
    public static boolean trySpawnNear(ServerLevel level, BlockPos origin, boolean requireMountain) {
        return trySpawnNear(level, origin, requireMountain, false);
    }

    /**
     * Attempts to spawn a meteor near {@code origin}. When {@code celestial} is true the meteor is the
     * celestial variant. Returns true on success.
     */
    public static boolean trySpawnNear(ServerLevel level, BlockPos origin, boolean requireMountain, boolean celestial) {
        RandomSource rnd = level.f_46441_;
        // Up to 24 random probes are tried; any failed check moves to the next probe, and false
        // means nothing was spawned, so callers must handle that case.
        for (int i = 0; i < 24; i++) {
            double angle = rnd.m_188500_() * Math.PI * 2.0;
            // The distance is at least 30 blocks, so the meteor never lands right on the origin;
            // the angle spreads probes around a ring.
            int dist = 30 + rnd.m_188503_(31);
            int x = origin.m_123341_() + (int) Math.round(Math.cos(angle) * dist);
            int z = origin.m_123343_() + (int) Math.round(Math.sin(angle) * dist);
            // x >> 4 gives the chunk coordinate, rounding down for negative values too (-1 >> 4 is
            // -1), so the correct chunk is checked.
            if (!level.m_7232_(x >> 4, z >> 4)) continue;
            int y = level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z);
            // Columns whose heightmap top is below the configured minimum are rejected.
            if (y < ValvilorConfig.MIN_SURFACE_Y.get()) continue;
            BlockPos surface = new BlockPos(x, y, z);
            // This tests the block below the surface point, not the surface point itself.
            if (!level.m_6425_(surface.m_7495_()).m_76178_()) continue;
            if (requireMountain && !isMountain(level.m_204166_(surface))) continue;
            launch(level, surface, celestial);
            return true;
        }
        return false;
    }

    /** A biome counts as "mountainous" if it is in the mountains tag (HILLS only when config opts in). */
    public static boolean isMountain(Holder<Biome> biome) {
        if (biome.m_203656_(BiomeTags.f_207606_)) return true;
        return ValvilorConfig.INCLUDE_HILLS.get() && biome.m_203656_(BiomeTags.f_207608_);
    }

    /** Launches a regular meteor aimed at a fixed ground point. */
    public static void launch(ServerLevel level, BlockPos target) {
        launch(level, target, false);
    }

    /**
     * Spawns a meteor above and beside {@code target} and sends it falling on a diagonal path so it
     * lands on that point. When {@code celestial} is true the meteor is the celestial variant.
     */
    public static void launch(ServerLevel level, BlockPos target, boolean celestial) {
        MeteorEntity meteor = ModEntities.METEOR.get().m_20615_(level);
        if (meteor == null) return;
        meteor.setCelestial(celestial);

        // Starts 150 blocks above the target, capped 4 below the level's upper limit. For target y
        // 64 with room above, startY is 214, fall is 150 and ticks is 75, so a 20-block offset
        // gives a horizontal speed of about 0.27 per tick.
        double startY = Math.min(target.m_123342_() + 150.0, level.m_151558_() - 4.0);
        double fall = startY - target.m_123342_();     // vertical distance to cover
        double speedY = -2.0;                          // blocks per tick (downward)
        double ticks = fall / -speedY;                 // time to reach the ground
        double angle = level.f_46441_.m_188500_() * Math.PI * 2.0;
        double ox = Math.cos(angle) * 20.0, oz = Math.sin(angle) * 20.0;

        meteor.m_7678_(target.m_123341_() + 0.5 + ox, startY, target.m_123343_() + 0.5 + oz, 0.0F, 0.0F);
        // Horizontal velocity cancels the (ox, oz) offset over the fall time.
        meteor.m_20334_(-ox / ticks, speedY, -oz / ticks);
        level.m_7967_(meteor);
        announce(level, target, celestial);
    }

    /** Broadcasts a meteor-fall alert to every player within the configured radius of the impact. */
    private static void announce(ServerLevel level, BlockPos target, boolean celestial) {
        int radius = ValvilorConfig.ANNOUNCE_RADIUS.get();
        // A radius of zero or less turns off the alert, but the meteor is still launched.
        if (radius <= 0) return;
        // Round to the nearest 50 m so players get an approximate location.
        int ax = Math.round(target.m_123341_() / 50.0F) * 50;
        int az = Math.round(target.m_123343_() / 50.0F) * 50;
        Component msg = celestial
                ? Component.m_237110_("message.valvilor.celestial_meteor_fall", ax, az)
                        .m_130944_(ChatFormatting.GOLD, ChatFormatting.ITALIC)
                : Component.m_237110_("message.valvilor.meteor_fall", ax, az)
                        .m_130944_(ChatFormatting.LIGHT_PURPLE, ChatFormatting.ITALIC);
        // Squared distances avoid a square root, and the cast to double happens before multiplying
        // so a large radius cannot overflow int. Only horizontal distance counts; height is
        // ignored.
        double r2 = (double) radius * radius;
        for (ServerPlayer p : level.m_6907_()) {
            double dx = p.m_20185_() - target.m_123341_();
            double dz = p.m_20189_() - target.m_123343_();
            if (dx * dx + dz * dz <= r2) {
                p.m_213846_(msg);
            }
        }
    }
}
