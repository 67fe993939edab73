// Stand-in for Minecraft's SwordItem: the members Valvilor uses, plain behaviour.
package net.minecraft.world.item;

public class SwordItem extends TieredItem {
    public SwordItem(Tier tier, int attackDamage, float attackSpeed, Item.Properties props) { super(tier, props); }
}
