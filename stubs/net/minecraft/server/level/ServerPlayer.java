// Stand-in for Minecraft's ServerPlayer: the members Valvilor uses, plain behaviour.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public ServerGamePacketListenerImpl f_8906_;
    public ServerLevel m_284548_() { return null; }
    public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile) { super(level, new BlockPos(0, 0, 0), 0, profile); }
}
