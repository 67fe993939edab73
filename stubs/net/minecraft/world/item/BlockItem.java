// Stand-in for Minecraft's BlockItem: the members Valvilor uses, plain behaviour.
package net.minecraft.world.item;

import net.minecraft.world.level.block.Block;

public class BlockItem extends Item {
    public BlockItem(Block block, Item.Properties props) { super(props); }
}
