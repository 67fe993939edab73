// Stand-in for Minecraft's Enchantments: the members Valvilor uses, plain behaviour.
package net.minecraft.world.item.enchantment;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraftforge.registries.ForgeRegistries;

public class Enchantments {
    private static final EquipmentSlot[] HAND = {EquipmentSlot.MAINHAND};
    private static final EquipmentSlot[] ARMOR = {EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET};
    private static final EquipmentSlot[] ALL = EquipmentSlot.values();

    /**
     * Only chest armor accepts thorns here, unlike Minecraft, whose thorns enchantment also
     * accepts every other armor piece.
     */
    public static final Enchantment f_44972_ = register("thorns", Enchantment.Rarity.VERY_RARE, EnchantmentCategory.ARMOR_CHEST, ARMOR, 3, false);
    public static final Enchantment FROST_WALKER = register("frost_walker", new FrostWalkerEnchantment(Enchantment.Rarity.RARE, EquipmentSlot.FEET));
    public static final Enchantment f_44981_ = register("fire_aspect", Enchantment.Rarity.RARE, EnchantmentCategory.WEAPON, HAND, 2, false);
    public static final Enchantment f_44985_ = register("silk_touch", Enchantment.Rarity.VERY_RARE, EnchantmentCategory.DIGGER, HAND, 1, false);
    public static final Enchantment f_44988_ = register("power", Enchantment.Rarity.COMMON, EnchantmentCategory.BOW, HAND, 5, false);
    public static final Enchantment f_44989_ = register("punch", Enchantment.Rarity.RARE, EnchantmentCategory.BOW, HAND, 2, false);
    public static final Enchantment f_44990_ = register("flame", Enchantment.Rarity.RARE, EnchantmentCategory.BOW, HAND, 1, false);
    public static final Enchantment f_44952_ = register("infinity", Enchantment.Rarity.VERY_RARE, EnchantmentCategory.BOW, HAND, 1, false);
    public static final Enchantment f_44959_ = register("multishot", Enchantment.Rarity.RARE, EnchantmentCategory.CROSSBOW, HAND, 1, false);
    public static final Enchantment f_44960_ = register("quick_charge", Enchantment.Rarity.UNCOMMON, EnchantmentCategory.CROSSBOW, HAND, 3, false);
    public static final Enchantment f_44962_ = register("mending", Enchantment.Rarity.RARE, EnchantmentCategory.BREAKABLE, ALL, 1, true);

    /**
     * Each enchantment built here keeps the base cost formula and compatibility rule, unlike
     * Minecraft, whose enchantments have their own costs and exclusions, such as infinity with
     * mending.
     */
    private static Enchantment register(String id, Enchantment.Rarity rarity, EnchantmentCategory category, EquipmentSlot[] slots, int maxLevel, boolean treasure) {
        return register(id, new Enchantment(rarity, category, slots) {
            public int m_6586_() { return maxLevel; }
            public boolean m_6591_() { return treasure; }
        });
    }

    private static Enchantment register(String id, Enchantment enchantment) {
        ForgeRegistries.ENCHANTMENTS.register(new ResourceLocation(id), enchantment);
        return enchantment;
    }
}
