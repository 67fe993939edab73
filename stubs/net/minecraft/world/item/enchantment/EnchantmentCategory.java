// Stand-in for Minecraft's EnchantmentCategory: the members Valvilor uses, plain behaviour.
package net.minecraft.world.item.enchantment;

import java.util.function.Predicate;
import net.minecraft.world.item.Item;

public class EnchantmentCategory {
    public static EnchantmentCategory create(String name, Predicate<Item> delegate) { return null; }
    public static final EnchantmentCategory ARMOR = null;
    public static final EnchantmentCategory BREAKABLE = null;
    public static final EnchantmentCategory DIGGER = null;
    public static final EnchantmentCategory WEAPON = null;
    public static final EnchantmentCategory BOW = null;
    public static final EnchantmentCategory ARMOR_FEET = null;
}
