// Stand-in for Minecraft's HoeItem: the members Valvilor uses, plain behaviour.
package net.minecraft.world.item;

public class HoeItem extends DiggerItem {
    public HoeItem(Tier tier, int attackDamage, float attackSpeed, Item.Properties props) { super(attackDamage, attackSpeed, tier, null, props); }
}
