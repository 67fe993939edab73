// Stand-in for Minecraft's EnchantmentCategory: the members Valvilor uses, plain behaviour.
package net.minecraft.world.item.enchantment;

import java.util.function.Predicate;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.DiggerItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.SwordItem;

public class EnchantmentCategory {
    public static final EnchantmentCategory ARMOR = create("ARMOR", i -> i instanceof ArmorItem);
    public static final EnchantmentCategory ARMOR_FEET = create("ARMOR_FEET", i -> i instanceof ArmorItem a && a.m_40402_() == EquipmentSlot.FEET);
    public static final EnchantmentCategory ARMOR_CHEST = create("ARMOR_CHEST", i -> i instanceof ArmorItem a && a.m_40402_() == EquipmentSlot.CHEST);
    public static final EnchantmentCategory WEAPON = create("WEAPON", i -> i instanceof SwordItem);
    public static final EnchantmentCategory DIGGER = create("DIGGER", i -> i instanceof DiggerItem);
    public static final EnchantmentCategory BREAKABLE = create("BREAKABLE", Item::canBeDepleted);
    public static final EnchantmentCategory BOW = create("BOW", i -> i instanceof BowItem);
    /**
     * Matches no item in this stub, unlike Minecraft, where CROSSBOW accepts crossbow items.
     */
    public static final EnchantmentCategory CROSSBOW = create("CROSSBOW", i -> false);

    private final String name;
    private final Predicate<Item> delegate;

    private EnchantmentCategory(String name, Predicate<Item> delegate) {
        this.name = name;
        this.delegate = delegate;
    }

    public static EnchantmentCategory create(String name, Predicate<Item> delegate) { return new EnchantmentCategory(name, delegate); }

    public boolean canEnchant(Item item) { return delegate.test(item); }

    @Override
    public String toString() { return name; }
}
