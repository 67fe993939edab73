// Stand-in for Minecraft's SandBlock: the members Valvilor uses, plain behaviour.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class SandBlock extends Block {
    public SandBlock(int dustColor, BlockBehaviour.Properties props) { super(props); }
}
