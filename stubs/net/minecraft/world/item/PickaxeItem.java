// Stand-in for Minecraft's PickaxeItem: the members Valvilor uses, plain behaviour.
package net.minecraft.world.item;

public class PickaxeItem extends DiggerItem {
    public PickaxeItem(Tier tier, int attackDamage, float attackSpeed, Item.Properties props) {
        super(attackDamage, attackSpeed, tier, mineable("pickaxe"), props);
    }
}
