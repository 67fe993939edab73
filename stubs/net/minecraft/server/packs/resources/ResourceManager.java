// Stand-in for Minecraft's ResourceManager: the members Valvilor uses, plain behaviour.
package net.minecraft.server.packs.resources;

public interface ResourceManager {
}
