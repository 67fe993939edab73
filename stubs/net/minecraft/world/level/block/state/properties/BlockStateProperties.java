// Stand-in for Minecraft's BlockStateProperties: the members Valvilor uses, plain behaviour.
package net.minecraft.world.level.block.state.properties;

public class BlockStateProperties {
}
