// Stand-in for Minecraft's AxeItem: the members Valvilor uses, plain behaviour.
package net.minecraft.world.item;

public class AxeItem extends DiggerItem {
    public AxeItem(Tier tier, float attackDamage, float attackSpeed, Item.Properties props) { super(attackDamage, attackSpeed, tier, null, props); }
}
