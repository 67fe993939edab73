// Stand-in for Minecraft's DoubleHighBlockItem: the members Valvilor uses, plain behaviour.
package net.minecraft.world.item;

import net.minecraft.world.level.block.Block;

public class DoubleHighBlockItem extends BlockItem {
    public DoubleHighBlockItem(Block block, Item.Properties props) { super(block, props); }
}
