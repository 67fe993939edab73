// Stand-in for Minecraft's Stat: the members Valvilor uses, plain behaviour.
package net.minecraft.stats;

public class Stat<T> {
}
