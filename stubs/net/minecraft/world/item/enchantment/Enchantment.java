// Stand-in for Minecraft's Enchantment: the members Valvilor uses, plain behaviour.
package net.minecraft.world.item.enchantment;

import net.minecraft.world.entity.EquipmentSlot;

public abstract class Enchantment {
    protected boolean m_5975_(Enchantment p0) { return false; }
    public int m_6175_(int p0) { return 0; }
    public int m_6586_() { return 0; }
    public int m_6183_(int p0) { return 0; }
    public boolean m_6591_() { return false; }
    protected Enchantment(Enchantment.Rarity rarity, EnchantmentCategory category, EquipmentSlot[] slots) { }

    public enum Rarity {
        EPIC, RARE, UNCOMMON, VERY_RARE;
    }
}
