// Stand-in for Minecraft's DropExperienceBlock: the members Valvilor uses, plain behaviour.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.valueproviders.IntProvider;
import net.minecraft.util.valueproviders.UniformInt;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class DropExperienceBlock extends Block {
    private final IntProvider xpRange;

    public DropExperienceBlock(BlockBehaviour.Properties props) { this(props, UniformInt.m_146622_(0, 0)); }

    public DropExperienceBlock(BlockBehaviour.Properties props, IntProvider xpRange) {
        super(props);
        this.xpRange = xpRange;
    }

    @Override
    public void m_213646_(BlockState state, ServerLevel level, BlockPos pos, ItemStack tool, boolean dropXp) {
        if (dropXp) m_220822_(level, pos, tool, xpRange);
    }
}
