// Stand-in for Minecraft's ShovelItem: the members Valvilor uses, plain behaviour.
package net.minecraft.world.item;

public class ShovelItem extends DiggerItem {
    public ShovelItem(Tier tier, float attackDamage, float attackSpeed, Item.Properties props) {
        super(attackDamage, attackSpeed, tier, mineable("shovel"), props);
    }
}
