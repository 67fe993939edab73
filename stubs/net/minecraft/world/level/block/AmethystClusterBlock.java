// Stand-in for Minecraft's AmethystClusterBlock: the members Valvilor uses, plain behaviour.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class AmethystClusterBlock extends Block {
    public AmethystClusterBlock(int height, int offset, BlockBehaviour.Properties props) { super(props); }
}
