// Stand-in for Minecraft's FenceGateBlock: the members Valvilor uses, plain behaviour.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.WoodType;

public class FenceGateBlock extends HorizontalDirectionalBlock {
    public FenceGateBlock(BlockBehaviour.Properties props, WoodType type) { super(props); }
}
