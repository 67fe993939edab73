// Stand-in for Minecraft's ClientLevel: a Level on the client side holding the entities the client added.
package net.minecraft.client.multiplayer;

import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    public ClientLevel() { super(true, pos -> null); }
}
