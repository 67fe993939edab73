// Stand-in for Minecraft's Property: the members Valvilor uses, plain behaviour.
package net.minecraft.world.level.block.state.properties;

public abstract class Property<T extends Comparable<T>> {
}
