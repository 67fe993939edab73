// Stand-in for Minecraft's ClientLevel: a Level on the client side holding the entities the client added; where the client
// set no block, the server's (the chunks the server sends).
package net.minecraft.client.multiplayer;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class ClientLevel extends Level {
    private final Level server;

    public ClientLevel(Level server) {
        super(true, pos -> null);
        this.server = server;
    }

    @Override
    protected BlockState unset(BlockPos pos) { return server.m_8055_(pos); }
}
