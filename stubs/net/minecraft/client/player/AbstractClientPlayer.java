// Stand-in for Minecraft's AbstractClientPlayer: the members Valvilor uses, plain behaviour.
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;

public abstract class AbstractClientPlayer extends Player {
    public AbstractClientPlayer(ClientLevel level, GameProfile profile) { super(level, new BlockPos(0, 0, 0), 0, profile); }
}
