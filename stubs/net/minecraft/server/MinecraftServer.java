// Stand-in for Minecraft's MinecraftServer: the members Valvilor uses, plain behaviour.
package net.minecraft.server;

public class MinecraftServer {
}
