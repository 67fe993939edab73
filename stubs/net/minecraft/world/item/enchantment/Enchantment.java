// Stand-in for Minecraft's Enchantment: the members Valvilor uses, plain behaviour.
package net.minecraft.world.item.enchantment;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public abstract class Enchantment {
    private final Enchantment.Rarity rarity;
    public final EnchantmentCategory category;

    /**
     * The slots argument is dropped in this stub, unlike Minecraft, which keeps it to decide which
     * equipped items the enchantment reads.
     */
    protected Enchantment(Enchantment.Rarity rarity, EnchantmentCategory category, EquipmentSlot[] slots) {
        this.rarity = rarity;
        this.category = category;
    }

    public Enchantment.Rarity getRarity() { return rarity; }
    public int m_6586_() { return 1; }
    public int m_6183_(int level) { return 1 + level * 10; }
    public int m_6175_(int level) { return m_6183_(level) + 5; }
    public boolean m_6591_() { return false; }
    protected boolean m_5975_(Enchantment other) { return this != other; }
    public boolean canEnchant(ItemStack stack) { return category.canEnchant(stack.m_41720_()); }

    public String getDescriptionId() {
        ResourceLocation id = ForgeRegistries.ENCHANTMENTS.getKey(this);
        return id == null ? "enchantment.unregistered" : "enchantment." + id.m_135827_() + "." + id.m_135815_();
    }

    public Component getFullname(int level) {
        var name = Component.m_237115_(getDescriptionId()).m_130940_(m_6591_() ? ChatFormatting.RED : ChatFormatting.GRAY);
        if (level != 1 || m_6586_() != 1) name.m_7220_(Component.m_237113_(" ")).m_7220_(Component.m_237115_("enchantment.level." + level));
        return name;
    }

    public enum Rarity {
        COMMON, UNCOMMON, RARE, VERY_RARE;
    }
}
