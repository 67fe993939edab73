// Stand-in for Minecraft's BowItem: the members Valvilor uses, plain behaviour.
package net.minecraft.world.item;

import net.minecraft.world.entity.projectile.AbstractArrow;

public class BowItem extends Item {
    public static float m_40661_(int p0) { return 0.0F; }
    public BowItem(Item.Properties props) { super(props); }
    public AbstractArrow customArrow(AbstractArrow arrow) { return arrow; }
}
