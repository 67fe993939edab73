// Stand-in for Minecraft's Ingredient: the members Valvilor uses, plain behaviour.
package net.minecraft.world.item.crafting;

import java.util.function.Predicate;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public final class Ingredient implements Predicate<ItemStack> {
    public static final Ingredient EMPTY = new Ingredient(s -> false);

    private final Predicate<ItemStack> test;

    private Ingredient(Predicate<ItemStack> test) { this.test = test; }

    public static Ingredient m_204132_(TagKey<Item> tag) { return new Ingredient(s -> s.m_204117_(tag)); }

    public static Ingredient m_43929_(ItemLike... items) {
        Item[] wanted = new Item[items.length];
        for (int i = 0; i < items.length; i++) wanted[i] = items[i].m_5456_();
        return new Ingredient(s -> {
            for (Item item : wanted) if (s.m_150930_(item)) return true;
            return false;
        });
    }

    /**
     * Minecraft's EMPTY ingredient matches an empty stack; here an empty stack never matches.
     */
    public boolean test(ItemStack stack) { return stack != null && !stack.m_41619_() && test.test(stack); }
}
