// Stand-in for Minecraft's FrostWalkerEnchantment: the members Valvilor uses, plain behaviour.
package net.minecraft.world.item.enchantment;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;

public class FrostWalkerEnchantment extends Enchantment {
    public static void m_45018_(LivingEntity p0, Level p1, BlockPos p2, int p3) { }
    public FrostWalkerEnchantment(Enchantment.Rarity rarity, EquipmentSlot... slots) { super(rarity, EnchantmentCategory.ARMOR_FEET, slots); }
}
