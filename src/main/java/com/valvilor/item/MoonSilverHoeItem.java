/*
 * Hoe with no behaviour of its own: the constructor passes tier, damage, speed and properties
 * straight to HoeItem.
 */
package com.valvilor.item;

import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Tier;

public class MoonSilverHoeItem extends HoeItem {

    public MoonSilverHoeItem(Tier tier, int attackDamage, float attackSpeed, Properties properties) {
        super(tier, attackDamage, attackSpeed, properties);
    }
}
