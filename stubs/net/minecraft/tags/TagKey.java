// Stand-in for Minecraft's TagKey: the members Valvilor uses, plain behaviour.
package net.minecraft.tags;

public class TagKey<T> {
}
