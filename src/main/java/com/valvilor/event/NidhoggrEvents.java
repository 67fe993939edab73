package com.valvilor.event;

import com.valvilor.celestium.Holy;
import com.valvilor.entity.Nidhoggr;
import com.valvilor.entity.NidhoggrVortex;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Difficulty;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Occasionally opens a {@link NidhoggrVortex} near players who have slain
 * Ymir, while they stand in a cold overworld spot under open sky.
 */
@Mod.EventBusSubscriber(modid = "valvilor")
public class NidhoggrEvents {

    /**
     * Persistent key with the game time the last vortex opened. It drives the 40-minute cooldown.
     */
    public static final String LAST = "ValvilorNidhoggrLast";

    private static final int CHECK_EVERY = 400;      // 20 seconds
    private static final int CHANCE = 40;            // 2.5% per check
    private static final long AFTER_YMIR = 12000L;   // wait after slaying Ymir
    private static final long COOLDOWN = 48000L;     // wait between vortices

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Only the END phase on a server player, so each player is checked once per tick.
        if (event.phase != TickEvent.Phase.END || !(event.player instanceof ServerPlayer p)) return;
        // Each player is checked only every 400 ticks of their own age, which spreads checks
        // across players.
        if (p.f_19797_ % CHECK_EVERY != 0) return;
        if (p.m_7500_() || p.m_5833_()) return;

        ServerLevel level = p.m_284548_();
        // Overworld only, and never on Peaceful.
        if (level.m_46472_() != Level.f_46428_ || level.m_46791_() == Difficulty.PEACEFUL) return;

        CompoundTag data = Holy.persisted(p);
        if (!data.m_128471_("ValvilorSlewYmir")) return;   // no Ymir, no Nidhoggr

        long now = level.m_46467_();
        // With no recorded slay time, the post-Ymir wait is skipped.
        if (data.m_128441_("ValvilorSlewYmirTime") && now - data.m_128454_("ValvilorSlewYmirTime") < AFTER_YMIR) return;
        if (data.m_128441_(LAST) && now - data.m_128454_(LAST) < COOLDOWN) return;

        BlockPos pos = p.m_20183_();
        // The biome must be cold enough to snow at the player's feet, and the sky must be visible
        // there.
        if (!level.m_204166_(pos).m_203334_().m_198904_(pos) || !level.m_45527_(pos)) return;
        // A 1-in-40 roll every 20 seconds averages about 800 seconds of eligible standing per
        // vortex.
        if (p.m_217043_().m_188503_(CHANCE) != 0) return;

        // Only one Nidhoggr or vortex within 300 blocks.
        if (!level.m_45976_(Nidhoggr.class, new AABB(pos).m_82400_(300.0)).isEmpty()) return;
        // The 300 is a half-width of a cube, so corners reach further than 300 blocks.
        if (!level.m_45976_(NidhoggrVortex.class, new AABB(pos).m_82400_(300.0)).isEmpty()) return;

        openVortexNear(level, p);
        // The time is stamped only after a vortex is actually opened.
        data.m_128356_(LAST, now);
    }

    /**
     * Opens the vortex 25 blocks ahead of the player's facing.
     */
    public static NidhoggrVortex openVortexNear(ServerLevel level, ServerPlayer p) {
        // Yaw 0 faces +z. Example: yaw 90 gives x − 25, z + 0.
        double yaw = Math.toRadians(p.m_146908_());
        double x = p.m_20185_() - Math.sin(yaw) * 25.0;
        double z = p.m_20189_() + Math.cos(yaw) * 25.0;

        // 45 blocks above the higher of the ground there and the player,
        // kept 10 blocks under the build limit
        int ground = level.m_6924_(Heightmap.Types.MOTION_BLOCKING, (int) Math.floor(x), (int) Math.floor(z));
        // Example: ground 70, player at 64 gives 115. Anything above the build limit minus 10 is
        // capped there.
        double y = Math.min(level.m_151558_() - 10, Math.max(ground, p.m_20186_()) + 45.0);

        NidhoggrVortex vortex = NidhoggrVortex.spawn(level, new Vec3(x, y, z));
        level.m_7967_(vortex);

        return vortex;
    }
}
