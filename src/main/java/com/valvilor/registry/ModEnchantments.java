/*
 * Registers twelve enchantments under the valvilor namespace, all built as Ench instances. Each
 * one's max level, linear cost, treasure flag and extra incompatibilities come from constructor
 * arguments. The items an enchantment fits are chosen by custom categories that test an item's
 * class, or for Valvilor Touch its registry id, alongside vanilla categories. Each enchantment
 * object is created only when the register fires, through the supplier handed to reg. The level
 * helper lets other code read an enchantment's level on a stack through its RegistryObject.
 */
package com.valvilor.registry;

import com.valvilor.item.AbyssalScytheItem;
import com.valvilor.item.AncientCrossbowItem;
import com.valvilor.item.EclipsiumBowItem;
import com.valvilor.item.FinirArmorItem;
import com.valvilor.item.MoonSilverSpearItem;

import java.util.Set;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Valvilor's enchantment set.
 *
 * Items are categorized via custom {@link EnchantmentCategory}s that match exact item
 * classes or ids. Armor enchants use the shared ARMOR category.
 */
public class ModEnchantments {

    public static final DeferredRegister<Enchantment> ENCHANTMENTS =
            DeferredRegister.create(ForgeRegistries.ENCHANTMENTS, "valvilor");

    /**
     * These slot arrays are shared by every enchantment that uses them, so they must not be
     * modified. HAND covers the main hand only.
     */
    private static final EquipmentSlot[] HAND  = {EquipmentSlot.MAINHAND};
    private static final EquipmentSlot[] ARMOR = {EquipmentSlot.HEAD, EquipmentSlot.CHEST,
            EquipmentSlot.LEGS, EquipmentSlot.FEET};
    private static final EquipmentSlot[] ALL = EquipmentSlot.values();

    // ── Item category sets (exact-item targeting) ──────────────────────────────

    /** The Valvilor swords/axes only — used by Valvilor Touch. */
    private static final Set<String> VALVILOR_BLADES = Set.of(
            "valvilor_sword", "valvilor_sword_lunar",
            "valvilor_axe", "valvilor_axe_lunar");

    // ── Custom enchantment categories — match exact item classes ───────────────

    public static final EnchantmentCategory SCYTHE = EnchantmentCategory.create(
            "valvilor_scythe", i -> i instanceof AbyssalScytheItem);

    public static final EnchantmentCategory SPEAR = EnchantmentCategory.create(
            "valvilor_spear", i -> i instanceof MoonSilverSpearItem);

    public static final EnchantmentCategory ECLIPSIUM_BOW = EnchantmentCategory.create(
            "valvilor_eclipsium_bow", i -> i instanceof EclipsiumBowItem);

    public static final EnchantmentCategory COPPER_CROSSBOW = EnchantmentCategory.create(
            "valvilor_copper_crossbow", i -> i instanceof AncientCrossbowItem);

    public static final EnchantmentCategory VALVILOR_BLADE = EnchantmentCategory.create(
            "valvilor_blade", ModEnchantments::isValvilorBlade);

    /**
     * instanceof also matches subclasses, so this covers vanilla and modded swords and axes alike,
     * unlike the id-based VALVILOR_BLADE.
     */
    public static final EnchantmentCategory MELEE = EnchantmentCategory.create(
            "valvilor_melee", i -> i instanceof SwordItem || i instanceof AxeItem);

    /**
     * An unregistered item (null key) returns false. So does an id outside the valvilor namespace
     * or a path not in VALVILOR_BLADES. For example, valvilor:valvilor_axe_lunar matches, while
     * valvilor:moon_silver_sword does not.
     */
    private static boolean isValvilorBlade(Item item) {
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(item);
        return id != null && "valvilor".equals(id.m_135827_()) && VALVILOR_BLADES.contains(id.m_135815_());
    }

    public static final RegistryObject<Enchantment> ABYSSAL_FURY =
            reg("abyssal_fury", () -> new Ench(Enchantment.Rarity.RARE, SCYTHE, HAND,
                    3, 15, 10, false, Set::of));

    public static final RegistryObject<Enchantment> LUNAR_HOWL =
            reg("lunar_howl", () -> new Ench(Enchantment.Rarity.RARE, SPEAR, HAND,
                    3, 12, 10, false, Set::of));

    /**
     * Worked cost at level 2: 20 + (2 - 1) * 15 = 35 from m_6183_, and m_6175_ gives 35 + 30 = 65.
     */
    public static final RegistryObject<Enchantment> TOTAL_ECLIPSE =
            reg("total_eclipse", () -> new Ench(Enchantment.Rarity.VERY_RARE, ECLIPSIUM_BOW, HAND,
                    2, 20, 15, false, () -> Set.of(Enchantments.f_44959_)));

    public static final RegistryObject<Enchantment> QUICK_GEARS =
            reg("quick_gears", () -> new Ench(Enchantment.Rarity.UNCOMMON, COPPER_CROSSBOW, HAND,
                    3, 10, 10, false, () -> Set.of(Enchantments.f_44960_)));

    public static final RegistryObject<Enchantment> VALVILOR_TOUCH =
            reg("valvilor_touch", () -> new Ench(Enchantment.Rarity.RARE, VALVILOR_BLADE, HAND,
                    2, 15, 12, false, () -> Set.of(Enchantments.f_44981_)));

    /**
     * EnchantmentCategory.ARMOR is the vanilla category, while the trailing ARMOR is this class's
     * four-slot array. The two share a name but are different values.
     */
    public static final RegistryObject<Enchantment> FROST_WARD =
            reg("frost_ward", () -> new Ench(Enchantment.Rarity.UNCOMMON, EnchantmentCategory.ARMOR, ARMOR,
                    3, 8, 10, false, () -> Set.of(Enchantments.f_44972_)));

    public static final RegistryObject<Enchantment> ABYSSAL_VIGOR =
            reg("abyssal_vigor", () -> new Ench(Enchantment.Rarity.VERY_RARE, EnchantmentCategory.ARMOR, ARMOR,
                    2, 18, 15, false, Set::of));

    public static final RegistryObject<Enchantment> PROSPECTOR =
            reg("prospector", () -> new Ench(Enchantment.Rarity.RARE, EnchantmentCategory.DIGGER, HAND,
                    3, 15, 10, false, () -> Set.of(Enchantments.f_44985_)));

    public static final RegistryObject<Enchantment> BLOODTHIRST =
            reg("bloodthirst", () -> new Ench(Enchantment.Rarity.RARE, MELEE, HAND,
                    3, 12, 10, false, Set::of));

    /**
     * The only treasure enchantment here. With a maximum level of 1 and zero per-level growth, its
     * two cost values are always 25 and 55.
     */
    public static final RegistryObject<Enchantment> MOONLIGHT_MENDING =
            reg("moonlight_mending", () -> new Ench(Enchantment.Rarity.VERY_RARE, EnchantmentCategory.BREAKABLE, ALL,
                    1, 25, 0, true, () -> Set.of(Enchantments.f_44962_)));

    // ── Finir armor-specific enchantments ─────────────────────────────────────

    /** Exact-item category for Finir's armor set. */
    public static final EnchantmentCategory FINIR_ARMOR = EnchantmentCategory.create(
            "valvilor_finir_armor", i -> i instanceof FinirArmorItem);

    /**
     * Wild Moon and Frost Fangs share FINIR_ARMOR and the ARMOR slots and differ only in base
     * cost, so at level 3 they cost 10 + 2 * 10 = 30 and 12 + 2 * 10 = 32.
     */
    public static final RegistryObject<Enchantment> WILD_MOON =
            reg("wild_moon", () -> new Ench(Enchantment.Rarity.UNCOMMON, FINIR_ARMOR, ARMOR,
                    3, 10, 10, false, Set::of));

    public static final RegistryObject<Enchantment> FROST_FANGS =
            reg("frost_fangs", () -> new Ench(Enchantment.Rarity.UNCOMMON, FINIR_ARMOR, ARMOR,
                    3, 12, 10, false, Set::of));

    /**
     * Only stores the supplier with the register, so no Ench is constructed while this class
     * loads.
     */
    private static RegistryObject<Enchantment> reg(String name, Supplier<Enchantment> sup) {
        return ENCHANTMENTS.register(name, sup);
    }

    /** Level of {@code ench} on {@code stack} (0 if absent). */
    public static int level(RegistryObject<Enchantment> ench, ItemStack stack) {
        // The stack test short-circuits to 0 without calling ench.get(). Otherwise the lookup
        // needs the enchantment to be registered already.
        return stack.m_41619_() ? 0 : EnchantmentHelper.m_44843_(ench.get(), stack);
    }

    /** Configurable enchantment: max level, cost curve, category, slots. */
    public static class Ench extends Enchantment {
        private final int maxLevel, baseCost, perLevel;
        private final boolean treasure;
        /**
         * Kept as a supplier so the vanilla Enchantments fields it names are read at each
         * compatibility check, not when this object is built.
         */
        private final Supplier<Set<Enchantment>> incompatible;

        Ench(Rarity rarity, EnchantmentCategory category, EquipmentSlot[] slots,
             int maxLevel, int baseCost, int perLevel, boolean treasure,
             Supplier<Set<Enchantment>> incompatible) {
            super(rarity, category, slots);
            this.maxLevel = maxLevel;
            this.baseCost = baseCost;
            this.perLevel = perLevel;
            this.treasure = treasure;
            this.incompatible = incompatible;
        }

        @Override public int m_6586_() { return maxLevel; }
        /**
         * Level 1 costs baseCost and each further level adds perLevel, so ABYSSAL_FURY (15, 10)
         * gives 15, 25 and 35 for levels 1 to 3.
         */
        @Override public int m_6183_(int level) { return baseCost + (level - 1) * perLevel; }
        /**
         * Always exactly 30 above m_6183_ for the same level; level 3 Abyssal Fury gives 35 and
         * 65.
         */
        @Override public int m_6175_(int level) { return m_6183_(level) + 30; }
        @Override public boolean m_6591_() { return treasure; }

        @Override
        protected boolean m_5975_(Enchantment other) {
            // Both tests must pass: the inherited compatibility check and absence from the extra
            // set. An empty Set::of leaves only the inherited rule. The set is fetched anew on
            // every call.
            return super.m_5975_(other) && !incompatible.get().contains(other);
        }
    }
}
