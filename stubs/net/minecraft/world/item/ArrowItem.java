// Stand-in for Minecraft's ArrowItem: the members Valvilor uses, plain behaviour.
package net.minecraft.world.item;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;

public class ArrowItem extends Item {
    public ArrowItem(Item.Properties props) { super(props); }

    /**
     * The stack is ignored here, whereas Minecraft copies potion effects from it onto the arrow.
     */
    public AbstractArrow m_6394_(Level level, ItemStack stack, LivingEntity shooter) { return new Arrow(level, shooter); }

    public boolean isInfinite(ItemStack stack, ItemStack bow, Player player) {
        return EnchantmentHelper.m_44843_(Enchantments.f_44952_, bow) > 0 && getClass() == ArrowItem.class;
    }
}
