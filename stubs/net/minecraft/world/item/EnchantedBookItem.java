// Stand-in for Minecraft's EnchantedBookItem: the members Valvilor uses, plain behaviour.
package net.minecraft.world.item;

import java.util.List;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.EnchantmentInstance;
import net.minecraft.world.level.Level;

public class EnchantedBookItem extends Item {
    public EnchantedBookItem(Item.Properties props) { super(props); }

    public static ListTag getEnchantments(ItemStack book) {
        CompoundTag tag = book.m_41783_();
        return tag == null ? new ListTag() : tag.m_128437_("StoredEnchantments", 10);
    }

    public static ItemStack m_41161_(EnchantmentInstance inst) {
        ItemStack book = new ItemStack(Items.ENCHANTED_BOOK);
        ListTag list = new ListTag();
        list.add(EnchantmentHelper.storeEnchantment(inst.enchantment, inst.level));
        book.m_41784_().m_128365_("StoredEnchantments", list);
        return book;
    }

    public boolean m_5812_(ItemStack stack) { return true; }

    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        EnchantmentHelper.deserializeEnchantments(getEnchantments(stack)).forEach((e, lvl) -> tooltip.add(e.getFullname(lvl)));
    }
}
