// Stand-in for Minecraft's ServerLevel: the members Valvilor uses, plain behaviour.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.FixedBiomeSource;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;

public class ServerLevel extends Level implements WorldGenLevel {
    private final MinecraftServer server;
    private static final long seed = 0L;
    private final ServerChunkCache chunkSource;

    public ServerLevel(MinecraftServer server, ResourceLocation biome) {
        this(server, new ChunkGenerator(new FixedBiomeSource(Biome.holder(biome)), seed));
    }

    private ServerLevel(MinecraftServer server, ChunkGenerator generator) {
        super(false, generator::biomeAt);
        this.server = server;
        this.chunkSource = new ServerChunkCache(this, generator);
    }

    public MinecraftServer getServer() { return server; }
    @Override public ServerLevel m_6018_() { return this; }
    @Override public ServerChunkCache m_7726_() { return chunkSource; }
    /**
     * The seed is always 0 here, whereas Minecraft returns the world's own seed.
     */
    @Override public long m_7328_() { return seed; }

    public Entity m_8791_(UUID id) {
        for (Entity e : getAllEntities()) if (id.equals(e.m_20148_())) return e;
        return null;
    }

    @Override
    public List<ServerPlayer> m_6907_() {
        List<ServerPlayer> out = new ArrayList<>();
        for (Player p : super.m_6907_()) if (p instanceof ServerPlayer sp) out.add(sp);
        return out;
    }

    public <T extends ParticleOptions> int m_8767_(T options, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        record("particle", options, x, y, z);
        int sent = 0;
        for (ServerPlayer p : m_6907_()) if (p.m_20275_(x, y, z) < 32 * 32) sent++;
        return sent;
    }

    public <T extends ParticleOptions> boolean m_8624_(ServerPlayer player, T options, boolean force, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        if (player.m_9236_() != this || player.m_20275_(x, y, z) >= (force ? 512 * 512 : 32 * 32)) return false;
        record("particle", options, x, y, z);
        return true;
    }

    @Override
    protected void tickBlocks() {
        blockTicks.tick(m_46467_(), (pos, block) -> {
            BlockState state = m_8055_(pos);
            if (state.m_60713_(block)) state.m_222963_(this, pos, f_46441_);
        });
        List<ServerPlayer> players = m_6907_();
        for (BlockPos pos : new ArrayList<>(randomTicking)) {
            // Only positions listed in randomTicking get random ticks, at a fixed 3 in 4096 per
            // tick and with a player within 32 blocks on each axis, whereas Minecraft picks random
            // positions in every ticking chunk section as often as the randomTickSpeed rule says.
            if (f_46441_.m_188503_(4096) >= 3 || players.stream().noneMatch(p -> near(p, pos))) continue;
            BlockState state = m_8055_(pos);
            if (state.isRandomlyTicking()) state.randomTick(this, pos, f_46441_);
        }
    }

    private static boolean near(Player p, BlockPos pos) {
        return Math.abs(p.m_20185_() - pos.getX()) <= 32 && Math.abs(p.m_20189_() - pos.getZ()) <= 32 && Math.abs(p.m_20186_() - pos.getY()) <= 32;
    }
}
