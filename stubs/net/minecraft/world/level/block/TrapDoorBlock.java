// Stand-in for Minecraft's TrapDoorBlock: the members Valvilor uses, plain behaviour.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.BlockSetType;

public class TrapDoorBlock extends HorizontalDirectionalBlock {
    public TrapDoorBlock(BlockBehaviour.Properties props, BlockSetType type) { super(props); }
}
