// Stand-in for Minecraft's ServerChunkCache: the members Valvilor uses, plain behaviour.
package net.minecraft.server.level;

import net.minecraft.world.level.chunk.ChunkGenerator;

public class ServerChunkCache {
    public ChunkGenerator m_8481_() { return null; }
}
