// Stand-in for Minecraft's DoorBlock: the members Valvilor uses, plain behaviour.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.BlockSetType;

public class DoorBlock extends Block {
    public DoorBlock(BlockBehaviour.Properties props, BlockSetType type) { super(props); }
}
