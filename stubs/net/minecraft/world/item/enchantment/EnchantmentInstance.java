// Stand-in for Minecraft's EnchantmentInstance: the members Valvilor uses, plain behaviour.
package net.minecraft.world.item.enchantment;

public class EnchantmentInstance {
    public final Enchantment enchantment;
    public final int level;

    /**
     * Holds no selection weight, unlike Minecraft's.
     */
    public EnchantmentInstance(Enchantment enchantment, int level) {
        this.enchantment = enchantment;
        this.level = level;
    }
}
