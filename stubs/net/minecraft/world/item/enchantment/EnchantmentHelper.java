// Stand-in for Minecraft's EnchantmentHelper: the members Valvilor uses, plain behaviour.
package net.minecraft.world.item.enchantment;

import net.minecraft.world.item.ItemStack;

public class EnchantmentHelper {
    public static int m_44843_(Enchantment p0, ItemStack p1) { return 0; }
}
