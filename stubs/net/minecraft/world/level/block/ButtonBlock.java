// Stand-in for Minecraft's ButtonBlock: the members Valvilor uses, plain behaviour.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.BlockSetType;

public class ButtonBlock extends Block {
    public ButtonBlock(BlockBehaviour.Properties props, BlockSetType type, int ticksToStayPressed, boolean arrowsCanPress) { super(props); }
}
