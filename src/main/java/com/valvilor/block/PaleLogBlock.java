package com.valvilor.block;
import java.util.function.Supplier;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
public class PaleLogBlock extends RotatedPillarBlock {
    public PaleLogBlock(BlockBehaviour.Properties p, Supplier<Block> s) { super(p); }
}
