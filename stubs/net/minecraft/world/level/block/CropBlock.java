// Stand-in for Minecraft's CropBlock: the members Valvilor uses, plain behaviour.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class CropBlock extends Block {
    public boolean m_52307_(BlockState p0) { return false; }
    public CropBlock(BlockBehaviour.Properties props) { super(props); }
}
