// Stand-in for Minecraft's HorizontalDirectionalBlock: the members Valvilor uses, plain behaviour.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.DirectionProperty;

public abstract class HorizontalDirectionalBlock extends Block {
    public static final DirectionProperty f_54117_ = null;
    protected HorizontalDirectionalBlock(BlockBehaviour.Properties props) { super(props); }
}
