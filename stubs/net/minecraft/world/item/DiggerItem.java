// Stand-in for Minecraft's DiggerItem: the members Valvilor uses, plain behaviour.
package net.minecraft.world.item;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

public class DiggerItem extends TieredItem {
    public DiggerItem(float attackDamage, float attackSpeed, Tier tier, TagKey<Block> blocks, Item.Properties props) { super(tier, props); }
}
