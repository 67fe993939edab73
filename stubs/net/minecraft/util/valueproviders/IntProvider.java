// Stand-in for Minecraft's IntProvider: the members Valvilor uses, plain behaviour.
package net.minecraft.util.valueproviders;

public interface IntProvider {
}
