// Stand-in for Minecraft's EnchantmentInstance: the members Valvilor uses, plain behaviour.
package net.minecraft.world.item.enchantment;

public class EnchantmentInstance {
    public EnchantmentInstance(Enchantment enchantment, int level) { }
}
