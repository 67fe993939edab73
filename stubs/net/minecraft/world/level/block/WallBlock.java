// Stand-in for Minecraft's WallBlock: the members Valvilor uses, plain behaviour.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class WallBlock extends Block {
    public WallBlock(BlockBehaviour.Properties props) { super(props); }
}
