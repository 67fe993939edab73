// Stand-in for Minecraft's ClientLevel: the members Valvilor uses, plain behaviour.
package net.minecraft.client.multiplayer;

import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
}
