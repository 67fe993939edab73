// Stand-in for Minecraft's DropExperienceBlock: the members Valvilor uses, plain behaviour.
package net.minecraft.world.level.block;

import net.minecraft.util.valueproviders.IntProvider;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class DropExperienceBlock extends Block {
    public DropExperienceBlock(BlockBehaviour.Properties props) { super(props); }
    public DropExperienceBlock(BlockBehaviour.Properties props, IntProvider xpRange) { super(props); }
}
