// Stand-in for Minecraft's ArrowItem: the members Valvilor uses, plain behaviour.
package net.minecraft.world.item;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.level.Level;

public class ArrowItem extends Item {
    public AbstractArrow m_6394_(Level p0, ItemStack p1, LivingEntity p2) { return null; }
    public boolean isInfinite(ItemStack stack, ItemStack bow, Player player) { return false; }
    public ArrowItem(Item.Properties props) { super(props); }
}
