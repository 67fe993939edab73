// Stand-in for Minecraft's Fluid: the members Valvilor uses, plain behaviour.
package net.minecraft.world.level.material;

public class Fluid {
}
