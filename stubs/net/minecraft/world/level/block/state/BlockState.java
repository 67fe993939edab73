// Stand-in for Minecraft's BlockState: the members Valvilor uses, plain behaviour.
package net.minecraft.world.level.block.state;

public class BlockState extends BlockBehaviour.BlockStateBase {
}
