// Stand-in for Minecraft's BoneMealItem: the members Valvilor uses, plain behaviour.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public class BoneMealItem extends Item {
    public static boolean m_40627_(ItemStack p0, Level p1, BlockPos p2) { return false; }
    public BoneMealItem(Item.Properties props) { super(props); }
}
