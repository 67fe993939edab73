// Stand-in for Minecraft's SlabType: the members Valvilor uses, plain behaviour.
package net.minecraft.world.level.block.state.properties;

public enum SlabType {
    TOP, BOTTOM, DOUBLE;
}
