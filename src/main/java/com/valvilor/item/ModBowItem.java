package com.valvilor.item;

import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.Item;

/**
 * Vanilla-style bow with an arrow stat. bonusDamage is added to the arrow's
 * base damage; when {@code valvilor} is set, arrows are tagged "ValvilorBolt"
 * in their persistent data, otherwise they fire as critical arrows.
 */
public class ModBowItem extends BowItem {

    /**
     * Added to whatever m_36789_ returns when the arrow reaches customArrow, so a bow with 2.0 on
     * an arrow at 2.0 gives 4.0.
     */
    private final double bonusDamage;
    private final int enchantability;
    private final boolean valvilor;

    public ModBowItem(Properties properties, double bonusDamage, int enchantability, boolean valvilor) {
        super(properties);
        this.bonusDamage = bonusDamage;
        this.enchantability = enchantability;
        this.valvilor = valvilor;
    }

    @Override
    public AbstractArrow customArrow(AbstractArrow arrow) {
        arrow.m_36781_(arrow.m_36789_() + bonusDamage);
        // Tagging and the crit flag exclude each other: a valvilor bow never sets m_36762_.
        if (valvilor) {
            arrow.getPersistentData().m_128379_("ValvilorBolt", true);
        } else {
            arrow.m_36762_(true); // crit particles
        }
        return arrow;
    }

    @Override
    public int m_6473_() {
        return enchantability;
    }
}
