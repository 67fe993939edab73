// Stand-in for Minecraft's DifficultyInstance: the members Valvilor uses, plain behaviour.
package net.minecraft.world;

public class DifficultyInstance {
}
