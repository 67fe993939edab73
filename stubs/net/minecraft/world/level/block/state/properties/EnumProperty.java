// Stand-in for Minecraft's EnumProperty: the members Valvilor uses, plain behaviour.
package net.minecraft.world.level.block.state.properties;

public class EnumProperty<T extends Enum<T>> extends Property<T> {
}
