// Stand-in for Minecraft's MenuProvider: the members Valvilor uses, plain behaviour.
package net.minecraft.world;

public interface MenuProvider {
}
