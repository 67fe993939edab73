// Stand-in for Minecraft's AbstractClientPlayer: the members Valvilor uses, plain behaviour.
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;

public abstract class AbstractClientPlayer extends Player {
    public String modelName = "default";

    public AbstractClientPlayer(ClientLevel level, GameProfile profile) { super(level, BlockPos.ZERO, 0F, profile); }

    /**
     * Returns whatever the field holds, whereas Minecraft reads the model name from the player's
     * skin info.
     */
    public String getModelName() { return modelName; }
}
