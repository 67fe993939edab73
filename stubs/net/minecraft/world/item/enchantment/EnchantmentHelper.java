// Stand-in for Minecraft's EnchantmentHelper: the members Valvilor uses, plain behaviour.
package net.minecraft.world.item.enchantment;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public class EnchantmentHelper {
    public static CompoundTag storeEnchantment(Enchantment enchantment, int level) {
        CompoundTag entry = new CompoundTag();
        entry.m_128359_("id", String.valueOf(ForgeRegistries.ENCHANTMENTS.getKey(enchantment)));
        entry.putShort("lvl", (short) level);
        return entry;
    }

    public static Map<Enchantment, Integer> deserializeEnchantments(ListTag list) {
        Map<Enchantment, Integer> out = new LinkedHashMap<>();
        for (Tag t : list) {
            CompoundTag entry = (CompoundTag) t;
            ResourceLocation id = ResourceLocation.tryParse(entry.m_128461_("id"));
            Enchantment e = id == null ? null : ForgeRegistries.ENCHANTMENTS.getValue(id);
            if (e != null) out.put(e, Math.max(0, Math.min(255, entry.m_128451_("lvl"))));
        }
        return out;
    }

    public static Map<Enchantment, Integer> getEnchantments(ItemStack stack) {
        // Reads only the stack's own enchantment list, unlike Minecraft, which reads an enchanted
        // book's stored enchantments instead.
        return deserializeEnchantments(stack.getEnchantmentTags());
    }

    public static int m_44843_(Enchantment enchantment, ItemStack stack) {
        if (stack.m_41619_()) return 0;
        Integer level = getEnchantments(stack).get(enchantment);
        return level == null ? 0 : level;
    }
}
