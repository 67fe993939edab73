// Stand-in for Minecraft's StemBlock: the members Valvilor uses, plain behaviour.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class StemBlock extends Block {
    public StemBlock(BlockBehaviour.Properties props) { super(props); }
}
