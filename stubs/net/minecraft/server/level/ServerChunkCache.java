// Stand-in for Minecraft's ServerChunkCache: the members Valvilor uses, plain behaviour.
package net.minecraft.server.level;

import net.minecraft.world.level.chunk.ChunkGenerator;

public class ServerChunkCache {
    public final ServerLevel level;
    private final ChunkGenerator generator;

    public ServerChunkCache(ServerLevel level, ChunkGenerator generator) {
        this.level = level;
        this.generator = generator;
    }

    public ChunkGenerator m_8481_() { return generator; }
}
