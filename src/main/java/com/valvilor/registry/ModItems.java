/*
 * Declares and registers the mod's items under the "valvilor" namespace through one
 * DeferredRegister, ITEMS, and keeps a RegistryObject handle for each in a public static field.
 * Every item is built inside a supplier lambda, so nothing is constructed while the class loads;
 * Forge calls the suppliers later, when the item registry is populated. Block items read their
 * block from ModBlocks, and spawn eggs get an entity handle from ModEntities, from inside those
 * suppliers. Small helpers such as gear(), moon() and copper() return a fresh Item.Properties on
 * each call, so each item can append its own settings. The rune loop fills an EnumMap so a rune
 * can be mapped to its item handle.
 */
package com.valvilor.registry;

import com.valvilor.item.AbyssalArmorItem;
import com.valvilor.item.AbyssalScytheItem;
import com.valvilor.item.AncientCopperArmorItem;
import com.valvilor.item.AncientCrossbowItem;
import com.valvilor.item.CelestialBowItem;
import com.valvilor.item.CelestialStaffItem;
import com.valvilor.item.CelestiumArmorItem;
import com.valvilor.item.CelestiumTools;
import com.valvilor.item.EclipseGlaiveItem;
import com.valvilor.item.EclipsiumArmorItem;
import com.valvilor.item.EclipsiumBowItem;
import com.valvilor.item.EclipsiumSwordItem;
import com.valvilor.item.FenrirAmuletItem;
import com.valvilor.item.FenrirBiteItem;
import com.valvilor.item.FinirArmorItem;
import com.valvilor.item.FrostChestItem;
import com.valvilor.item.ValvilorArmorItem;
import com.valvilor.item.ValvilorHoeItem;
import com.valvilor.item.ValvilorSwordItem;
import com.valvilor.item.LoreItem;
import com.valvilor.item.ModBowItem;
import com.valvilor.item.ModShieldItem;
import com.valvilor.item.MoonSilverArmorItem;
import com.valvilor.item.MoonSilverHoeItem;
import com.valvilor.item.MoonSilverSpearItem;
import com.valvilor.item.NidhoggrArmorItem;
import com.valvilor.item.PaleBoatItem;
import com.valvilor.item.RuneItem;
import com.valvilor.item.TailSpearItem;
import com.valvilor.item.YmirAxeItem;
import com.valvilor.rune.Rune;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.DoubleHighBlockItem;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.ShearsItem;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * All state here is static and is set up during class initialization. That step runs field
 * initializers and the static block strictly from top to bottom, so a value read eagerly must be
 * declared above the line that reads it. Values read inside supplier lambdas are only read later,
 * once initialization has finished.
 */
public class ModItems {
    /**
     * Every name registered below gets this namespace, so "raw_valvilor" becomes
     * valvilor:raw_valvilor. A handle's get() has no item to return until the registry event has
     * run the matching supplier.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "valvilor");

    /**
     * Builds a new Properties on every call. This matters because the builder's setters mutate and
     * return the same object. When VALVILOR_SHEARS appends m_41503_(2031), only its own copy
     * changes, and the other gear() items are unaffected. eclipse(), frost() and holy() build
     * exactly the same chain.
     */
    private static Item.Properties gear() {
        return new Item.Properties().m_41486_().m_41497_(Rarity.EPIC);
    }

    /**
     * Same two calls as gear() but with Rarity.RARE, so the raw form is written out inline instead
     * of reusing the helper.
     */
    public static final RegistryObject<Item> RAW_VALVILOR = ITEMS.register("raw_valvilor",
            () -> new Item(new Item.Properties().m_41486_().m_41497_(Rarity.RARE)));
    public static final RegistryObject<Item> VALVILOR_INGOT = ITEMS.register("valvilor_ingot",
            () -> new Item(gear()));

    public static final RegistryObject<Item> VALVILOR_NUGGET = ITEMS.register("valvilor_nugget",
            () -> new Item(gear()));

    /**
     * m_41503_ receives 2031 and is chained onto a fresh gear() builder, so only the shears carry
     * that value.
     */
    public static final RegistryObject<Item> VALVILOR_SHEARS = ITEMS.register("valvilor_shears",
            () -> new ShearsItem(gear().m_41503_(2031)));

    /**
     * Sets only the rarity. Unlike gear(), it has no m_41486_ call, so moon silver items built
     * from it lack that setting.
     */
    private static Item.Properties moon() {
        return new Item.Properties().m_41497_(Rarity.RARE);
    }

    public static final RegistryObject<Item> RAW_MOON_SILVER = ITEMS.register("raw_moon_silver",
            () -> new Item(moon()));

    public static final RegistryObject<Item> MOON_SILVER_INGOT = ITEMS.register("moon_silver_ingot",
            () -> new Item(moon()));

    public static final RegistryObject<Item> MOON_SILVER_NUGGET = ITEMS.register("moon_silver_nugget",
            () -> new Item(moon()));

    /**
     * ModBlocks.FUSION_BENCH.get() runs inside the supplier, that is, when items are being
     * registered. Forge registers blocks before items, so the block already exists at that point.
     * Calling get() outside a lambda here would fail during class loading.
     */
    public static final RegistryObject<Item> FUSION_BENCH = ITEMS.register("fusion_bench",
            () -> new BlockItem(ModBlocks.FUSION_BENCH.get(),
                    new Item.Properties().m_41497_(Rarity.EPIC)));

    public static final RegistryObject<Item> ECLIPSIUM_INGOT = ITEMS.register("eclipsium_ingot",
            () -> new Item(new Item.Properties().m_41497_(Rarity.EPIC).m_41486_()));

    /**
     * The RegistryObject for the entity is passed itself, not its get() result, so
     * ForgeSpawnEggItem resolves the entity type only when it needs it. The two ints go to the
     * constructor's two color parameters. Later spawn eggs follow the same pattern with plain
     * Properties.
     */
    public static final RegistryObject<Item> LUNARETH_SPAWN_EGG = ITEMS.register("lunareth_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntities.LUNARETH, 15265528, 2834336,
                    new Item.Properties()));
    /**
     * Ore and storage block items reuse moon(), so they share the material's rarity without
     * m_41486_.
     */
    public static final RegistryObject<Item> MOON_SILVER_ORE = ITEMS.register("moon_silver_ore",
            () -> new BlockItem(ModBlocks.MOON_SILVER_ORE.get(), moon()));

    public static final RegistryObject<Item> MOON_SILVER_BLOCK = ITEMS.register("moon_silver_block",
            () -> new BlockItem(ModBlocks.MOON_SILVER_BLOCK.get(), moon()));

    public static final RegistryObject<Item> ASH_SAND = ITEMS.register("ash_sand",
            () -> new BlockItem(ModBlocks.ASH_SAND.get(), new Item.Properties()));

    /**
     * Declared just before the static block, so it is handed to ITEMS before any rune item is.
     */
    public static final RegistryObject<Item> RUNE_BLANK = ITEMS.register("rune_blank",
            () -> new Item(moon()));

    /**
     * Filled once by the static block below and never reassigned. EnumMap iterates in the Rune
     * enum's declaration order, so code walking this map sees runes in that order.
     */
    public static final Map<Rune, RegistryObject<Item>> RUNES =
            new EnumMap<>(Rune.class);
    static {
        // One rune item per rune type
        for (Rune r : Rune.values()) {
            // The name is "rune_" followed by the rune's id field. The enhanced for gives r a
            // fresh effectively-final variable on each pass, so each lambda captures its own rune
            // rather than the last one. Two runes sharing an id would register the same name
            // twice, which DeferredRegister rejects. Each rune item gets m_41487_(16) and RARE.
            RUNES.put(r, ITEMS.register("rune_" + r.id,
                    () -> new RuneItem(r,
                            new Item.Properties().m_41487_(16).m_41497_(Rarity.RARE))));
        }
    }

    /**
     * Textual order puts the rune registrations between RUNE_BLANK and this altar, because the
     * static block runs at this point in class initialization.
     */
    public static final RegistryObject<Item> RUNE_ALTAR = ITEMS.register("rune_altar",
            () -> new BlockItem(ModBlocks.RUNE_ALTAR.get(), moon()));

    /**
     * The float is added to the player's base attack speed of 4.0, so -2.4F gives 4.0 − 2.4 = 1.6
     * swings per second. The int is added to the tier's damage bonus.
     */
    public static final RegistryObject<Item> MOON_SILVER_SWORD = ITEMS.register("moon_silver_sword",
            () -> new SwordItem(ModTiers.MOON_SILVER, 3, -2.4F, moon()));

    /**
     * -2.1F gives 4.0 − 2.1 = 1.9 swings per second, faster than the sword's 1.6, with a smaller
     * int bonus of 2.
     */
    public static final RegistryObject<Item> MOON_SILVER_SPEAR = ITEMS.register("moon_silver_spear",
            () -> new MoonSilverSpearItem(ModTiers.MOON_SILVER, 2, -2.1F, moon()));

    /**
     * -2.8F gives 1.2 swings per second. Every pickaxe in this file uses the pair 1, -2.8F.
     */
    public static final RegistryObject<Item> MOON_SILVER_PICKAXE = ITEMS.register("moon_silver_pickaxe",
            () -> new PickaxeItem(ModTiers.MOON_SILVER, 1, -2.8F, moon()));

    /**
     * Axes take a float damage value. Here 5.0F with -3.0F gives 1.0 swing per second.
     */
    public static final RegistryObject<Item> MOON_SILVER_AXE = ITEMS.register("moon_silver_axe",
            () -> new AxeItem(ModTiers.MOON_SILVER, 5.0F, -3.0F, moon()));

    public static final RegistryObject<Item> MOON_SILVER_SHOVEL = ITEMS.register("moon_silver_shovel",
            () -> new ShovelItem(ModTiers.MOON_SILVER, 1.5F, -3.0F, moon()));

    /**
     * A speed modifier of 0.0F leaves the base 4.0 swings per second unchanged. The negative int
     * is added to the tier's bonus, so the damage stays lower.
     */
    public static final RegistryObject<Item> MOON_SILVER_HOE = ITEMS.register("moon_silver_hoe",
            () -> new MoonSilverHoeItem(ModTiers.MOON_SILVER, -3, 0.0F, moon()));

    /**
     * All four pieces share ModArmorMaterials.MOON_SILVER and differ only in ArmorItem.Type. Each
     * calls moon() separately, so none share a builder.
     */
    public static final RegistryObject<Item> MOON_SILVER_HELMET = ITEMS.register("moon_silver_helmet",
            () -> new MoonSilverArmorItem(ModArmorMaterials.MOON_SILVER, ArmorItem.Type.HELMET, moon()));

    public static final RegistryObject<Item> MOON_SILVER_CHESTPLATE = ITEMS.register("moon_silver_chestplate",
            () -> new MoonSilverArmorItem(ModArmorMaterials.MOON_SILVER, ArmorItem.Type.CHESTPLATE, moon()));

    public static final RegistryObject<Item> MOON_SILVER_LEGGINGS = ITEMS.register("moon_silver_leggings",
            () -> new MoonSilverArmorItem(ModArmorMaterials.MOON_SILVER, ArmorItem.Type.LEGGINGS, moon()));

    public static final RegistryObject<Item> MOON_SILVER_BOOTS = ITEMS.register("moon_silver_boots",
            () -> new MoonSilverArmorItem(ModArmorMaterials.MOON_SILVER, ArmorItem.Type.BOOTS, moon()));

    public static final RegistryObject<Item> PALE_BLOOM = ITEMS.register("pale_bloom",
            () -> new BlockItem(ModBlocks.PALE_BLOOM.get(), new Item.Properties()));

    /**
     * Uses RARE without m_41486_, unlike VALVILOR_BLOCK just below, whose inline chain equals
     * gear().
     */
    public static final RegistryObject<Item> VALVILOR_ORE = ITEMS.register("valvilor_ore",
            () -> new BlockItem(ModBlocks.VALVILOR_ORE.get(),
                    new Item.Properties().m_41497_(Rarity.RARE)));

    public static final RegistryObject<Item> VALVILOR_BLOCK = ITEMS.register("valvilor_block",
            () -> new BlockItem(ModBlocks.VALVILOR_BLOCK.get(),
                    new Item.Properties().m_41486_().m_41497_(Rarity.EPIC)));

    public static final RegistryObject<Item> METEOR_ROCK = ITEMS.register("meteor_rock",
            () -> new BlockItem(ModBlocks.METEOR_ROCK.get(), new Item.Properties()));

    /**
     * ValvilorSwordItem serves both the plain VALVILOR tier and VALVILOR_LUNAR. The lunar sword
     * passes 4 instead of 3 and keeps the same -2.4F, so both swing at 1.6 per second.
     */
    public static final RegistryObject<Item> VALVILOR_SWORD = ITEMS.register("valvilor_sword",
            () -> new ValvilorSwordItem(ModTiers.VALVILOR, 3, -2.4F, gear()));

    public static final RegistryObject<Item> VALVILOR_PICKAXE = ITEMS.register("valvilor_pickaxe",
            () -> new PickaxeItem(ModTiers.VALVILOR, 1, -2.8F, gear()));

    /**
     * The lunar set uses a separate tier and larger numbers than the plain set: sword 4 vs 3, axe
     * 6.7F vs 5.0F, shovel 2.0F vs 1.5F, hoe -5 vs -4. The pickaxe keeps 1, -2.8F.
     */
    public static final RegistryObject<Item> VALVILOR_SWORD_LUNAR = ITEMS.register("valvilor_sword_lunar",
            () -> new ValvilorSwordItem(ModTiers.VALVILOR_LUNAR, 4, -2.4F, gear()));

    public static final RegistryObject<Item> VALVILOR_PICKAXE_LUNAR = ITEMS.register("valvilor_pickaxe_lunar",
            () -> new PickaxeItem(ModTiers.VALVILOR_LUNAR, 1, -2.8F, gear()));

    public static final RegistryObject<Item> VALVILOR_AXE_LUNAR = ITEMS.register("valvilor_axe_lunar",
            () -> new AxeItem(ModTiers.VALVILOR_LUNAR, 6.7F, -3.0F, gear()));

    public static final RegistryObject<Item> VALVILOR_SHOVEL_LUNAR = ITEMS.register("valvilor_shovel_lunar",
            () -> new ShovelItem(ModTiers.VALVILOR_LUNAR, 2.0F, -3.0F, gear()));

    /**
     * ValvilorHoeItem is also used for the plain valvilor hoe and the eclipsium hoe, with ints -4
     * and -6. All three keep 0.0F, so they swing at 4.0 per second.
     */
    public static final RegistryObject<Item> VALVILOR_HOE_LUNAR = ITEMS.register("valvilor_hoe_lunar",
            () -> new ValvilorHoeItem(ModTiers.VALVILOR_LUNAR, -5, 0.0F, gear()));

    public static final RegistryObject<Item> VALVILOR_AXE = ITEMS.register("valvilor_axe",
            () -> new AxeItem(ModTiers.VALVILOR, 5.0F, -3.0F, gear()));

    public static final RegistryObject<Item> VALVILOR_SHOVEL = ITEMS.register("valvilor_shovel",
            () -> new ShovelItem(ModTiers.VALVILOR, 1.5F, -3.0F, gear()));

    public static final RegistryObject<Item> VALVILOR_HOE = ITEMS.register("valvilor_hoe",
            () -> new ValvilorHoeItem(ModTiers.VALVILOR, -4, 0.0F, gear()));

    /**
     * All four pieces use ValvilorArmorItem with ModArmorMaterials.VALVILOR and a fresh gear()
     * builder. VALVILOR_WINGED_CHESTPLATE further down uses the same arguments as the chestplate
     * here.
     */
    public static final RegistryObject<Item> VALVILOR_HELMET = ITEMS.register("valvilor_helmet",
            () -> new ValvilorArmorItem(ModArmorMaterials.VALVILOR, ArmorItem.Type.HELMET, gear()));

    public static final RegistryObject<Item> VALVILOR_CHESTPLATE = ITEMS.register("valvilor_chestplate",
            () -> new ValvilorArmorItem(ModArmorMaterials.VALVILOR, ArmorItem.Type.CHESTPLATE, gear()));

    public static final RegistryObject<Item> VALVILOR_LEGGINGS = ITEMS.register("valvilor_leggings",
            () -> new ValvilorArmorItem(ModArmorMaterials.VALVILOR, ArmorItem.Type.LEGGINGS, gear()));

    public static final RegistryObject<Item> VALVILOR_BOOTS = ITEMS.register("valvilor_boots",
            () -> new ValvilorArmorItem(ModArmorMaterials.VALVILOR, ArmorItem.Type.BOOTS, gear()));

    /**
     * Sets only UNCOMMON rarity. The copper shield and crossbow append m_41503_ values to their
     * own fresh copies.
     */
    private static Item.Properties copper() {
        return new Item.Properties().m_41497_(Rarity.UNCOMMON);
    }

    public static final RegistryObject<Item> ANCIENT_COPPER_INGOT = ITEMS.register("ancient_copper_ingot",
            () -> new Item(copper()));

    public static final RegistryObject<Item> ANCIENT_COPPER_NUGGET = ITEMS.register("ancient_copper_nugget",
            () -> new Item(copper()));

    public static final RegistryObject<Item> ANCIENT_COPPER_SWORD = ITEMS.register("ancient_copper_sword",
            () -> new SwordItem(ModTiers.ANCIENT_COPPER, 3, -2.4F, copper()));

    public static final RegistryObject<Item> ANCIENT_COPPER_PICKAXE = ITEMS.register("ancient_copper_pickaxe",
            () -> new PickaxeItem(ModTiers.ANCIENT_COPPER, 1, -2.8F, copper()));

    /**
     * -3.1F gives 0.9 swings per second, slower than the 1.0 of the other tier axes, which use
     * -3.0F.
     */
    public static final RegistryObject<Item> ANCIENT_COPPER_AXE = ITEMS.register("ancient_copper_axe",
            () -> new AxeItem(ModTiers.ANCIENT_COPPER, 6.0F, -3.1F, copper()));

    public static final RegistryObject<Item> ANCIENT_COPPER_SHOVEL = ITEMS.register("ancient_copper_shovel",
            () -> new ShovelItem(ModTiers.ANCIENT_COPPER, 1.5F, -3.0F, copper()));

    /**
     * Uses vanilla HoeItem rather than a mod subclass. -1.0F gives 3.0 swings per second.
     */
    public static final RegistryObject<Item> ANCIENT_COPPER_HOE = ITEMS.register("ancient_copper_hoe",
            () -> new HoeItem(ModTiers.ANCIENT_COPPER, -2, -1.0F, copper()));

    /**
     * m_41503_ receives 640 on a fresh copper() builder.
     */
    public static final RegistryObject<Item> ANCIENT_COPPER_CROSSBOW = ITEMS.register("ancient_copper_crossbow",
            () -> new AncientCrossbowItem(copper().m_41503_(640)));

    public static final RegistryObject<Item> ANCIENT_COPPER_HELMET = ITEMS.register("ancient_copper_helmet",
            () -> new AncientCopperArmorItem(ModArmorMaterials.ANCIENT_COPPER, ArmorItem.Type.HELMET, copper()));

    public static final RegistryObject<Item> ANCIENT_COPPER_CHESTPLATE = ITEMS.register("ancient_copper_chestplate",
            () -> new AncientCopperArmorItem(ModArmorMaterials.ANCIENT_COPPER, ArmorItem.Type.CHESTPLATE, copper()));

    public static final RegistryObject<Item> ANCIENT_COPPER_LEGGINGS = ITEMS.register("ancient_copper_leggings",
            () -> new AncientCopperArmorItem(ModArmorMaterials.ANCIENT_COPPER, ArmorItem.Type.LEGGINGS, copper()));

    public static final RegistryObject<Item> ANCIENT_COPPER_BOOTS = ITEMS.register("ancient_copper_boots",
            () -> new AncientCopperArmorItem(ModArmorMaterials.ANCIENT_COPPER, ArmorItem.Type.BOOTS, copper()));

    /**
     * Each abyssal piece builds its own Properties inline with RARE and m_41486_, instead of using
     * a helper. A change to these settings has to be repeated in all four.
     */
    public static final RegistryObject<Item> ABYSSAL_HELMET = ITEMS.register("abyssal_helmet",
            () -> new AbyssalArmorItem(ModArmorMaterials.ABYSSAL, ArmorItem.Type.HELMET,
                    new Item.Properties().m_41497_(Rarity.RARE).m_41486_()));

    public static final RegistryObject<Item> ABYSSAL_CHESTPLATE = ITEMS.register("abyssal_chestplate",
            () -> new AbyssalArmorItem(ModArmorMaterials.ABYSSAL, ArmorItem.Type.CHESTPLATE,
                    new Item.Properties().m_41497_(Rarity.RARE).m_41486_()));

    public static final RegistryObject<Item> ABYSSAL_LEGGINGS = ITEMS.register("abyssal_leggings",
            () -> new AbyssalArmorItem(ModArmorMaterials.ABYSSAL, ArmorItem.Type.LEGGINGS,
                    new Item.Properties().m_41497_(Rarity.RARE).m_41486_()));

    public static final RegistryObject<Item> ABYSSAL_BOOTS = ITEMS.register("abyssal_boots",
            () -> new AbyssalArmorItem(ModArmorMaterials.ABYSSAL, ArmorItem.Type.BOOTS,
                    new Item.Properties().m_41497_(Rarity.RARE).m_41486_()));

    public static final RegistryObject<Item> ANCIENT_KNIGHT_SPAWN_EGG = ITEMS.register("ancient_knight_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntities.ANCIENT_KNIGHT, 4872766, 12088122,
                    new Item.Properties()));

    /**
     * The two bows differ in every argument to ModBowItem: 3.0, 25 and true here, against 1.5, 18
     * and false for moon silver. m_41503_ receives 1600 and 900 respectively.
     */
    public static final RegistryObject<Item> VALVILOR_BOW = ITEMS.register("valvilor_bow",
            () -> new ModBowItem(gear().m_41503_(1600), 3.0, 25, true));

    public static final RegistryObject<Item> MOON_SILVER_BOW = ITEMS.register("moon_silver_bow",
            () -> new ModBowItem(moon().m_41503_(900), 1.5, 18, false));

    /**
     * Uses the VALVILOR tier with 6 and -2.8F, so it swings at 1.2 per second. m_41503_ receives
     * 3600.
     */
    public static final RegistryObject<Item> ABYSSAL_SCYTHE = ITEMS.register("abyssal_scythe",
            () -> new AbyssalScytheItem(ModTiers.VALVILOR, 6, -2.8F,
                    gear().m_41503_(3600)));

    /**
     * An anonymous Item subclass created inside the supplier, so it exists only once registration
     * runs. The override ignores its stack argument and returns true for every stack. The
     * Properties add m_41487_(16) to EPIC and m_41486_.
     */
    public static final RegistryObject<Item> ABYSSAL_HEART = ITEMS.register("abyssal_heart",
            () -> new Item(new Item.Properties().m_41497_(Rarity.EPIC).m_41486_().m_41487_(16)) {
                @Override
                public boolean m_5812_(ItemStack stack) { return true; }
            });

    public static final RegistryObject<Item> KRYZTHAR_SPAWN_EGG = ITEMS.register("kryzthar_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntities.KRYZTHAR, 1315356, 10215484,
                    new Item.Properties()));

    /**
     * Resolves its block lazily like the other block items, with EPIC rarity set inline.
     */
    public static final RegistryObject<Item> ABYSS_ALTAR = ITEMS.register("abyss_altar",
            () -> new BlockItem(ModBlocks.ABYSS_ALTAR.get(),
                    new Item.Properties().m_41497_(Rarity.EPIC)));

    /**
     * Builds exactly the same chain as gear(), frost() and holy(). The eclipsium items below use
     * this one, so changing it affects only them.
     */
    private static Item.Properties eclipse() {
        return new Item.Properties().m_41486_().m_41497_(Rarity.EPIC);
    }

    public static final RegistryObject<Item> ECLIPSIUM_SWORD = ITEMS.register("eclipsium_sword",
            () -> new EclipsiumSwordItem(ModTiers.ECLIPSIUM, 4, -2.4F, eclipse()));

    public static final RegistryObject<Item> ECLIPSIUM_PICKAXE = ITEMS.register("eclipsium_pickaxe",
            () -> new PickaxeItem(ModTiers.ECLIPSIUM, 1, -2.8F, eclipse()));

    public static final RegistryObject<Item> ECLIPSIUM_AXE = ITEMS.register("eclipsium_axe",
            () -> new AxeItem(ModTiers.ECLIPSIUM, 5.0F, -3.0F, eclipse()));

    public static final RegistryObject<Item> ECLIPSIUM_SHOVEL = ITEMS.register("eclipsium_shovel",
            () -> new ShovelItem(ModTiers.ECLIPSIUM, 1.5F, -3.0F, eclipse()));

    /**
     * Borrows ValvilorHoeItem with the ECLIPSIUM tier; the int -6 is the lowest of the hoes in
     * that class.
     */
    public static final RegistryObject<Item> ECLIPSIUM_HOE = ITEMS.register("eclipsium_hoe",
            () -> new ValvilorHoeItem(ModTiers.ECLIPSIUM, -6, 0.0F, eclipse()));

    /**
     * m_41503_ receives 2400 on a fresh eclipse() builder.
     */
    public static final RegistryObject<Item> ECLIPSIUM_BOW = ITEMS.register("eclipsium_bow",
            () -> new EclipsiumBowItem(eclipse().m_41503_(2400)));

    /**
     * 6 and -2.8F give the same pair as ABYSSAL_SCYTHE, but the ECLIPSIUM tier applies.
     */
    public static final RegistryObject<Item> ECLIPSE_GLAIVE = ITEMS.register("eclipse_glaive",
            () -> new EclipseGlaiveItem(ModTiers.ECLIPSIUM, 6, -2.8F, eclipse()));

    public static final RegistryObject<Item> ECLIPSIUM_HELMET = ITEMS.register("eclipsium_helmet",
            () -> new EclipsiumArmorItem(ModArmorMaterials.ECLIPSIUM, ArmorItem.Type.HELMET, eclipse()));

    public static final RegistryObject<Item> ECLIPSIUM_CHESTPLATE = ITEMS.register("eclipsium_chestplate",
            () -> new EclipsiumArmorItem(ModArmorMaterials.ECLIPSIUM, ArmorItem.Type.CHESTPLATE, eclipse()));

    public static final RegistryObject<Item> ECLIPSIUM_LEGGINGS = ITEMS.register("eclipsium_leggings",
            () -> new EclipsiumArmorItem(ModArmorMaterials.ECLIPSIUM, ArmorItem.Type.LEGGINGS, eclipse()));

    public static final RegistryObject<Item> ECLIPSIUM_BOOTS = ITEMS.register("eclipsium_boots",
            () -> new EclipsiumArmorItem(ModArmorMaterials.ECLIPSIUM, ArmorItem.Type.BOOTS, eclipse()));

    /**
     * The third argument is a supplier for the shield's ingot, not the ingot item itself. It runs
     * only when the shield calls it, after registration, when VALVILOR_INGOT.get() has a value.
     * Kind tags the material, and m_41503_ receives 1400.
     */
    public static final RegistryObject<Item> VALVILOR_SHIELD = ITEMS.register("valvilor_shield",
            () -> new ModShieldItem(gear().m_41503_(1400), ModShieldItem.Kind.VALVILOR,
                    () -> VALVILOR_INGOT.get()));

    public static final RegistryObject<Item> MOON_SILVER_SHIELD = ITEMS.register("moon_silver_shield",
            () -> new ModShieldItem(moon().m_41503_(900), ModShieldItem.Kind.MOON_SILVER,
                    () -> MOON_SILVER_INGOT.get()));

    public static final RegistryObject<Item> ANCIENT_COPPER_SHIELD = ITEMS.register("ancient_copper_shield",
            () -> new ModShieldItem(copper().m_41503_(700), ModShieldItem.Kind.ANCIENT_COPPER,
                    () -> ANCIENT_COPPER_INGOT.get()));

    public static final RegistryObject<Item> ECLIPSIUM_SHIELD = ITEMS.register("eclipsium_shield",
            () -> new ModShieldItem(eclipse().m_41503_(2600), ModShieldItem.Kind.ECLIPSIUM,
                    () -> ECLIPSIUM_INGOT.get()));

    /**
     * The ingot field is written as ModItems.CELESTIUM_INGOT because it is declared further down.
     * A simple-name read of a later static field inside this initializer's lambda is an illegal
     * forward reference. The field is still null while this line initializes, but the lambda reads
     * it only once initialization has finished. holy() is a static method, so calling it before
     * its declaration is allowed.
     */
    public static final RegistryObject<Item> CELESTIUM_SHIELD = ITEMS.register("celestium_shield",
            () -> new ModShieldItem(holy().m_41503_(2000), ModShieldItem.Kind.CELESTIUM,
                    () -> ModItems.CELESTIUM_INGOT.get()));

    /**
     * blockItem is declared further down, but static methods can be called from any position. Each
     * call registers a plain BlockItem with default Properties.
     */
    public static final RegistryObject<Item> PALE_LOG = blockItem("pale_log", ModBlocks.PALE_LOG);
    public static final RegistryObject<Item> PALE_WOOD = blockItem("pale_wood", ModBlocks.PALE_WOOD);
    public static final RegistryObject<Item> STRIPPED_PALE_LOG = blockItem("stripped_pale_log", ModBlocks.STRIPPED_PALE_LOG);
    public static final RegistryObject<Item> STRIPPED_PALE_WOOD = blockItem("stripped_pale_wood", ModBlocks.STRIPPED_PALE_WOOD);
    public static final RegistryObject<Item> PALE_PLANKS = blockItem("pale_planks", ModBlocks.PALE_PLANKS);
    public static final RegistryObject<Item> PALE_STAIRS = blockItem("pale_stairs", ModBlocks.PALE_STAIRS);
    public static final RegistryObject<Item> PALE_SLAB = blockItem("pale_slab", ModBlocks.PALE_SLAB);
    public static final RegistryObject<Item> PALE_FENCE = blockItem("pale_fence", ModBlocks.PALE_FENCE);
    public static final RegistryObject<Item> PALE_FENCE_GATE = blockItem("pale_fence_gate", ModBlocks.PALE_FENCE_GATE);
    /**
     * The door uses DoubleHighBlockItem rather than blockItem, so placing it also fills the block
     * above.
     */
    public static final RegistryObject<Item> PALE_DOOR = ITEMS.register("pale_door",
            () -> new DoubleHighBlockItem(ModBlocks.PALE_DOOR.get(), new Item.Properties()));
    public static final RegistryObject<Item> PALE_TRAPDOOR = blockItem("pale_trapdoor", ModBlocks.PALE_TRAPDOOR);
    /**
     * The two boats differ only in the boolean passed to PaleBoatItem: false here, true for the
     * chest boat. Both set m_41487_(1).
     */
    public static final RegistryObject<Item> PALE_BOAT = ITEMS.register("pale_boat",
            () -> new PaleBoatItem(false, new Item.Properties().m_41487_(1)));
    public static final RegistryObject<Item> PALE_CHEST_BOAT = ITEMS.register("pale_chest_boat",
            () -> new PaleBoatItem(true, new Item.Properties().m_41487_(1)));
    public static final RegistryObject<Item> PALE_BUTTON = blockItem("pale_button", ModBlocks.PALE_BUTTON);
    public static final RegistryObject<Item> PALE_PRESSURE_PLATE = blockItem("pale_pressure_plate", ModBlocks.PALE_PRESSURE_PLATE);

    public static final RegistryObject<Item> PALE_LEAVES = blockItem("pale_leaves", ModBlocks.PALE_LEAVES);
    public static final RegistryObject<Item> PALE_SAPLING = blockItem("pale_sapling", ModBlocks.PALE_SAPLING);

    /**
     * Registers name as a BlockItem for block, with default Properties. block.get() sits inside
     * the supplier, so it is called only when items are registered, after blocks. Reusing an
     * existing name would register it twice, which DeferredRegister rejects.
     */
    private static RegistryObject<Item> blockItem(String name, RegistryObject<Block> block) {
        return ITEMS.register(name, () -> new BlockItem(block.get(), new Item.Properties()));
    }

    public static final RegistryObject<Item> PALE_BRICKS = blockItem("pale_bricks", ModBlocks.PALE_BRICKS);
    public static final RegistryObject<Item> CRACKED_PALE_BRICKS = blockItem("cracked_pale_bricks", ModBlocks.CRACKED_PALE_BRICKS);
    public static final RegistryObject<Item> RUNED_PALE_BRICKS = blockItem("runed_pale_bricks", ModBlocks.RUNED_PALE_BRICKS);
    public static final RegistryObject<Item> PALE_PILLAR = blockItem("pale_pillar", ModBlocks.PALE_PILLAR);
    public static final RegistryObject<Item> PALE_BRICK_STAIRS = blockItem("pale_brick_stairs", ModBlocks.PALE_BRICK_STAIRS);
    public static final RegistryObject<Item> PALE_BRICK_SLAB = blockItem("pale_brick_slab", ModBlocks.PALE_BRICK_SLAB);
    public static final RegistryObject<Item> PALE_BRICK_WALL = blockItem("pale_brick_wall", ModBlocks.PALE_BRICK_WALL);
    public static final RegistryObject<Item> CRACKED_PALE_BRICK_STAIRS = blockItem("cracked_pale_brick_stairs", ModBlocks.CRACKED_PALE_BRICK_STAIRS);
    public static final RegistryObject<Item> CRACKED_PALE_BRICK_SLAB = blockItem("cracked_pale_brick_slab", ModBlocks.CRACKED_PALE_BRICK_SLAB);
    public static final RegistryObject<Item> CRACKED_PALE_BRICK_WALL = blockItem("cracked_pale_brick_wall", ModBlocks.CRACKED_PALE_BRICK_WALL);

    public static final RegistryObject<Item> GLACIAL_STONE = blockItem("glacial_stone", ModBlocks.GLACIAL_STONE);
    public static final RegistryObject<Item> GLACIAL_BRICKS = blockItem("glacial_bricks", ModBlocks.GLACIAL_BRICKS);
    public static final RegistryObject<Item> CRACKED_GLACIAL_BRICKS = blockItem("cracked_glacial_bricks", ModBlocks.CRACKED_GLACIAL_BRICKS);
    public static final RegistryObject<Item> RUNED_GLACIAL_BRICKS = blockItem("runed_glacial_bricks", ModBlocks.RUNED_GLACIAL_BRICKS);
    public static final RegistryObject<Item> GLACIAL_PILLAR = blockItem("glacial_pillar", ModBlocks.GLACIAL_PILLAR);
    public static final RegistryObject<Item> GLACIAL_BRICK_STAIRS = blockItem("glacial_brick_stairs", ModBlocks.GLACIAL_BRICK_STAIRS);
    public static final RegistryObject<Item> GLACIAL_BRICK_SLAB = blockItem("glacial_brick_slab", ModBlocks.GLACIAL_BRICK_SLAB);
    public static final RegistryObject<Item> GLACIAL_BRICK_WALL = blockItem("glacial_brick_wall", ModBlocks.GLACIAL_BRICK_WALL);
    public static final RegistryObject<Item> FROST_CRYSTAL = blockItem("frost_crystal", ModBlocks.FROST_CRYSTAL);
    /**
     * Every FrostChestItem here (frost_chest, rune_reliquary, pale_chest, abyssal_chest) passes a
     * string identical to its own registry name. Only the rarity differs between the four.
     */
    public static final RegistryObject<Item> FROST_CHEST = ITEMS.register("frost_chest",
            () -> new FrostChestItem(ModBlocks.FROST_CHEST.get(), "frost_chest", new Item.Properties()));
    public static final RegistryObject<Item> RUNE_RELIQUARY = ITEMS.register("rune_reliquary",
            () -> new FrostChestItem(ModBlocks.RUNE_RELIQUARY.get(), "rune_reliquary",
                    new Item.Properties().m_41497_(Rarity.RARE)));
    public static final RegistryObject<Item> YMIR_SEAL = blockItem("ymir_seal", ModBlocks.YMIR_SEAL);

    /**
     * m_41487_(1) is chained with EPIC and m_41486_ on a fresh inline builder.
     */
    public static final RegistryObject<Item> FENRIR_AMULET = ITEMS.register("fenrir_amulet",
            () -> new FenrirAmuletItem(
                    new Item.Properties().m_41487_(1).m_41497_(Rarity.EPIC).m_41486_()));
    /**
     * LoreItem receives "fenrir_fang", the same string as the registry name.
     */
    public static final RegistryObject<Item> FENRIR_FANG = ITEMS.register("fenrir_fang",
            () -> new LoreItem("fenrir_fang", new Item.Properties().m_41497_(Rarity.UNCOMMON)));
    /**
     * Uses vanilla Tiers.NETHERITE rather than a ModTiers entry. -2.0F gives 2.0 swings per
     * second.
     */
    public static final RegistryObject<Item> FENRIR_BITE = ITEMS.register("fenrir_bite",
            () -> new FenrirBiteItem(Tiers.NETHERITE, 4, -2.0F,
                    new Item.Properties().m_41497_(Rarity.EPIC).m_41486_()));

    public static final RegistryObject<Item> FENRIR_SPAWN_EGG = ITEMS.register("fenrir_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntities.FENRIR, 3027518, 15775296,
                    new Item.Properties()));

    public static final RegistryObject<Item> FINIR_PELT = ITEMS.register("finir_pelt",
            () -> new Item(new Item.Properties()));
    /**
     * All four FINIR pieces share ModArmorMaterials.FINIR and UNCOMMON, each with its own inline
     * builder.
     */
    public static final RegistryObject<Item> FINIR_HOOD = ITEMS.register("finir_hood",
            () -> new FinirArmorItem(ModArmorMaterials.FINIR, ArmorItem.Type.HELMET,
                    new Item.Properties().m_41497_(Rarity.UNCOMMON)));
    public static final RegistryObject<Item> FINIR_MANTLE = ITEMS.register("finir_mantle",
            () -> new FinirArmorItem(ModArmorMaterials.FINIR, ArmorItem.Type.CHESTPLATE,
                    new Item.Properties().m_41497_(Rarity.UNCOMMON)));
    public static final RegistryObject<Item> FINIR_LEGGINGS = ITEMS.register("finir_leggings",
            () -> new FinirArmorItem(ModArmorMaterials.FINIR, ArmorItem.Type.LEGGINGS,
                    new Item.Properties().m_41497_(Rarity.UNCOMMON)));
    public static final RegistryObject<Item> FINIR_BOOTS = ITEMS.register("finir_boots",
            () -> new FinirArmorItem(ModArmorMaterials.FINIR, ArmorItem.Type.BOOTS,
                    new Item.Properties().m_41497_(Rarity.UNCOMMON)));

    /**
     * Also on Tiers.NETHERITE. 9.0F with -3.1F gives 0.9 swings per second. Its m_41503_ of 2800
     * sits on a fresh builder without m_41486_.
     */
    public static final RegistryObject<Item> YMIR_AXE = ITEMS.register("ymir_axe",
            () -> new YmirAxeItem(Tiers.NETHERITE, 9.0F, -3.1F,
                    new Item.Properties().m_41503_(2800).m_41497_(Rarity.EPIC)));

    /**
     * A stackable block item: m_41487_ receives 16, with m_41486_ and EPIC.
     */
    public static final RegistryObject<Item> NIDHOGGR_EGG = ITEMS.register("nidhoggr_egg",
            () -> new BlockItem(ModBlocks.NIDHOGGR_EGG.get(),
                    new Item.Properties().m_41487_(16).m_41486_().m_41497_(Rarity.EPIC)));
    public static final RegistryObject<Item> NIDHOGGR_SCALE = ITEMS.register("nidhoggr_scale",
            () -> new Item(new Item.Properties().m_41486_().m_41497_(Rarity.RARE)));
    public static final RegistryObject<Item> ICE_HEART = ITEMS.register("ice_heart",
            () -> new Item(new Item.Properties().m_41487_(16).m_41486_().m_41497_(Rarity.EPIC)));
    /**
     * Uses ModTiers.ECLIPSIUM with 5 and -2.6F, so it swings at 4.0 − 2.6 = 1.4 per second.
     */
    public static final RegistryObject<Item> NIDHOGGR_TAIL_SPEAR = ITEMS.register("nidhoggr_tail_spear",
            () -> new TailSpearItem(ModTiers.ECLIPSIUM, 5, -2.6F,
                    new Item.Properties().m_41486_().m_41497_(Rarity.EPIC)));
    /**
     * Builds the same chain as gear(), eclipse() and holy(); it is used only by the NIDHOGGR armor
     * below.
     */
    private static Item.Properties frost() {
        return new Item.Properties().m_41486_().m_41497_(Rarity.EPIC);
    }
    public static final RegistryObject<Item> NIDHOGGR_HELMET = ITEMS.register("nidhoggr_helmet",
            () -> new NidhoggrArmorItem(ModArmorMaterials.NIDHOGGR, ArmorItem.Type.HELMET, frost()));
    public static final RegistryObject<Item> NIDHOGGR_CHESTPLATE = ITEMS.register("nidhoggr_chestplate",
            () -> new NidhoggrArmorItem(ModArmorMaterials.NIDHOGGR, ArmorItem.Type.CHESTPLATE, frost()));
    public static final RegistryObject<Item> NIDHOGGR_LEGGINGS = ITEMS.register("nidhoggr_leggings",
            () -> new NidhoggrArmorItem(ModArmorMaterials.NIDHOGGR, ArmorItem.Type.LEGGINGS, frost()));
    public static final RegistryObject<Item> NIDHOGGR_BOOTS = ITEMS.register("nidhoggr_boots",
            () -> new NidhoggrArmorItem(ModArmorMaterials.NIDHOGGR, ArmorItem.Type.BOOTS, frost()));

    /**
     * Same spawn egg pattern as LUNARETH_SPAWN_EGG: the entity handle is passed unresolved, and
     * two ints go to the color parameters.
     */
    public static final RegistryObject<Item> NIDHOGGR_DRAKE_SPAWN_EGG = ITEMS.register("nidhoggr_drake_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntities.NIDHOGGR_DRAKE, 2772614, 13627391,
                    new Item.Properties()));
    public static final RegistryObject<Item> NIDHOGGR_SPAWN_EGG = ITEMS.register("nidhoggr_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntities.NIDHOGGR, 1317936, 5953791,
                    new Item.Properties()));
    public static final RegistryObject<Item> YMIR_SPAWN_EGG = ITEMS.register("ymir_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntities.YMIR, 7320808, 8384767,
                    new Item.Properties()));

    public static final RegistryObject<Item> PALE_CHEST = ITEMS.register("pale_chest",
            () -> new FrostChestItem(ModBlocks.PALE_CHEST.get(), "pale_chest",
                    new Item.Properties().m_41497_(Rarity.UNCOMMON)));
    public static final RegistryObject<Item> ABYSSAL_CHEST = ITEMS.register("abyssal_chest",
            () -> new FrostChestItem(ModBlocks.ABYSSAL_CHEST.get(), "abyssal_chest",
                    new Item.Properties().m_41497_(Rarity.UNCOMMON)));

    public static final RegistryObject<Item> GREEN_BLAZE_ROD = ITEMS.register("green_blaze_rod",
            () -> new Item(new Item.Properties().m_41497_(Rarity.UNCOMMON)));
    public static final RegistryObject<Item> TOXIC_ORB = ITEMS.register("toxic_orb",
            () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> VALVILOR_FORGE_TEMPLATE = ITEMS.register("valvilor_forge_template",
            () -> new Item(new Item.Properties().m_41497_(Rarity.EPIC)));
    public static final RegistryObject<Item> VALVILOR_CORE = ITEMS.register("valvilor_core",
            () -> new Item(new Item.Properties().m_41486_().m_41497_(Rarity.EPIC)));

    public static final RegistryObject<Item> GREEN_BLAZE_SPAWN_EGG = ITEMS.register("green_blaze_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntities.GREEN_BLAZE, 2059054, 11992891,
                    new Item.Properties()));
    public static final RegistryObject<Item> FINIR_SPAWN_EGG = ITEMS.register("finir_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntities.FINIR, 9214644, 7329535,
                    new Item.Properties()));
    public static final RegistryObject<Item> LIRIAL_SPAWN_EGG = ITEMS.register("lirial_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntities.LIRIAL, 15920618, 13117498,
                    new Item.Properties()));

    /**
     * A plain item with m_41486_ and EPIC and no behavior subclass.
     */
    public static final RegistryObject<Item> VALVILOR_WINGS_UPGRADE = ITEMS.register("valvilor_wings_upgrade",
            () -> new Item(new Item.Properties().m_41486_().m_41497_(Rarity.EPIC)));
    /**
     * Built with exactly the same arguments as VALVILOR_CHESTPLATE. In this file only the registry
     * name tells them apart.
     */
    public static final RegistryObject<Item> VALVILOR_WINGED_CHESTPLATE = ITEMS.register("valvilor_winged_chestplate",
            () -> new ValvilorArmorItem(ModArmorMaterials.VALVILOR, ArmorItem.Type.CHESTPLATE, gear()));

    /**
     * Builds the same chain as gear(). CELESTIUM_SHIELD already calls it above, which is allowed
     * because it is a static method.
     */
    private static Item.Properties holy() {
        return new Item.Properties().m_41486_().m_41497_(Rarity.EPIC);
    }

    /**
     * The ore sets EPIC without m_41486_, while the storage block uses holy() and so has both.
     */
    public static final RegistryObject<Item> CELESTIUM_ORE = ITEMS.register("celestium_ore",
            () -> new BlockItem(ModBlocks.CELESTIUM_ORE.get(), new Item.Properties().m_41497_(Rarity.EPIC)));
    public static final RegistryObject<Item> CELESTIUM_BLOCK = ITEMS.register("celestium_block",
            () -> new BlockItem(ModBlocks.CELESTIUM_BLOCK.get(), holy()));
    public static final RegistryObject<Item> CELESTIAL_ROCK = blockItem("celestial_rock", ModBlocks.CELESTIAL_ROCK);
    public static final RegistryObject<Item> RAW_CELESTIUM = ITEMS.register("raw_celestium",
            () -> new Item(holy()));
    /**
     * This is the field that the CELESTIUM_SHIELD supplier reads through ModItems.CELESTIUM_INGOT.
     */
    public static final RegistryObject<Item> CELESTIUM_INGOT = ITEMS.register("celestium_ingot",
            () -> new Item(holy()));
    /**
     * Unlike the raw and ingot forms, the nugget is RARE, with m_41486_ kept.
     */
    public static final RegistryObject<Item> CELESTIUM_NUGGET = ITEMS.register("celestium_nugget",
            () -> new Item(new Item.Properties().m_41486_().m_41497_(Rarity.RARE)));

    /**
     * The nested CelestiumTools classes take the same numbers used by the other sets: 3/-2.4F,
     * 1/-2.8F, 5.0F/-3.0F, 1.5F/-3.0F, with the hoe at -6/0.0F like ECLIPSIUM_HOE.
     */
    public static final RegistryObject<Item> CELESTIUM_SWORD = ITEMS.register("celestium_sword",
            () -> new CelestiumTools.Sword(ModTiers.CELESTIUM, 3, -2.4F, holy()));
    public static final RegistryObject<Item> CELESTIUM_PICKAXE = ITEMS.register("celestium_pickaxe",
            () -> new CelestiumTools.Pickaxe(ModTiers.CELESTIUM, 1, -2.8F, holy()));
    public static final RegistryObject<Item> CELESTIUM_AXE = ITEMS.register("celestium_axe",
            () -> new CelestiumTools.Axe(ModTiers.CELESTIUM, 5.0F, -3.0F, holy()));
    public static final RegistryObject<Item> CELESTIUM_SHOVEL = ITEMS.register("celestium_shovel",
            () -> new CelestiumTools.Shovel(ModTiers.CELESTIUM, 1.5F, -3.0F, holy()));
    public static final RegistryObject<Item> CELESTIUM_HOE = ITEMS.register("celestium_hoe",
            () -> new CelestiumTools.Hoe(ModTiers.CELESTIUM, -6, 0.0F, holy()));
    /**
     * The staff and the bow build their own Properties with m_41503_ of 1500 and 2200, plus
     * m_41486_ and EPIC, instead of appending to holy().
     */
    public static final RegistryObject<Item> CELESTIAL_STAFF = ITEMS.register("celestial_staff",
            () -> new CelestialStaffItem(
                    new Item.Properties().m_41503_(1500).m_41486_().m_41497_(Rarity.EPIC)));
    public static final RegistryObject<Item> CELESTIAL_BOW = ITEMS.register("celestial_bow",
            () -> new CelestialBowItem(
                    new Item.Properties().m_41503_(2200).m_41486_().m_41497_(Rarity.EPIC)));

    /**
     * All four pieces share ModArmorMaterials.CELESTIUM, each with a fresh holy() builder.
     */
    public static final RegistryObject<Item> CELESTIUM_HELMET = ITEMS.register("celestium_helmet",
            () -> new CelestiumArmorItem(ModArmorMaterials.CELESTIUM, ArmorItem.Type.HELMET, holy()));
    public static final RegistryObject<Item> CELESTIUM_CHESTPLATE = ITEMS.register("celestium_chestplate",
            () -> new CelestiumArmorItem(ModArmorMaterials.CELESTIUM, ArmorItem.Type.CHESTPLATE, holy()));
    public static final RegistryObject<Item> CELESTIUM_LEGGINGS = ITEMS.register("celestium_leggings",
            () -> new CelestiumArmorItem(ModArmorMaterials.CELESTIUM, ArmorItem.Type.LEGGINGS, holy()));
    public static final RegistryObject<Item> CELESTIUM_BOOTS = ITEMS.register("celestium_boots",
            () -> new CelestiumArmorItem(ModArmorMaterials.CELESTIUM, ArmorItem.Type.BOOTS, holy()));
}
