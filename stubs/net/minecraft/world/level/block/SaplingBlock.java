// Stand-in for Minecraft's SaplingBlock: the members Valvilor uses, plain behaviour.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.grower.AbstractTreeGrower;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class SaplingBlock extends Block {
    public SaplingBlock(AbstractTreeGrower grower, BlockBehaviour.Properties props) { super(props); }
}
