// Stand-in for Minecraft's Ingredient: the members Valvilor uses, plain behaviour.
package net.minecraft.world.item.crafting;

import java.util.function.Predicate;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public final class Ingredient implements Predicate<ItemStack> {
    public static Ingredient m_204132_(TagKey<Item> p0) { return null; }
    public static Ingredient m_43929_(ItemLike... p0) { return null; }
    public boolean test(ItemStack stack) { return false; }
}
