// Stand-in for Minecraft's LeavesBlock: the members Valvilor uses, plain behaviour (no decay, no drops without shears).
package net.minecraft.world.level.block;

import java.util.List;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class LeavesBlock extends Block {
    public LeavesBlock(BlockBehaviour.Properties props) { super(props); }

    @Override
    protected List<ItemStack> getDrops(BlockState state) { return List.of(); }
}
