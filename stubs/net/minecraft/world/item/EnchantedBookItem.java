// Stand-in for Minecraft's EnchantedBookItem: the members Valvilor uses, plain behaviour.
package net.minecraft.world.item;

import net.minecraft.world.item.enchantment.EnchantmentInstance;

public class EnchantedBookItem extends Item {
    public static ItemStack m_41161_(EnchantmentInstance p0) { return null; }
    public EnchantedBookItem(Item.Properties props) { super(props); }
}
