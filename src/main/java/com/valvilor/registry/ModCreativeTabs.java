/*
 * Registers one creative tab for the valvilor namespace and fills it each time its contents are
 * built. The fill callback first emits the items of a hand-ordered list, then every other item
 * from the ModItems register except the toxic orb. Last, it adds an enchanted book for each
 * enchantment in ModEnchantments. A set of already-emitted items joins the first two passes so no
 * item appears twice. The books are added as stacks and skip that set.
 */
package com.valvilor.registry;

import com.valvilor.rune.Rune;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.EnchantedBookItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentInstance;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModCreativeTabs {

    /**
     * Entries added here are created only when this deferred register fires, so MAIN holds no tab
     * before then.
     */
    public static final DeferredRegister<CreativeModeTab> TABS =
            DeferredRegister.create(Registries.f_279569_, "valvilor");

    /**
     * Explicit item display order for the creative tab.
     */
    private static List<RegistryObject<Item>> order() {
        // A new list is built on each call, and it is read only inside the tab's fill callback. So
        // the ModItems fields and RUNES lookups are resolved when the tab is populated, not when
        // this class loads. List.of throws on a null element, so every entry, including each
        // RUNES.get(...) result, must be non-null at that time. Duplicates are allowed here
        // because the fill callback drops repeats. Items left out of this list still appear, after
        // all listed ones, through the second pass.
        return List.of(
                // ── Tier 1: Valvilor ─────────────────────────────────────────
                ModItems.VALVILOR_ORE, ModItems.RAW_VALVILOR, ModItems.VALVILOR_INGOT,
                ModItems.VALVILOR_NUGGET, ModItems.VALVILOR_BLOCK, ModItems.METEOR_ROCK,
                // ── Moon Silver ───────────────────────────────────────────────
                ModItems.MOON_SILVER_ORE, ModItems.RAW_MOON_SILVER,
                ModItems.MOON_SILVER_INGOT, ModItems.MOON_SILVER_NUGGET, ModItems.MOON_SILVER_BLOCK,
                // ── Extra Resources ───────────────────────────────────────────
                ModItems.ECLIPSIUM_INGOT, ModItems.ANCIENT_COPPER_INGOT,
                ModItems.ANCIENT_COPPER_NUGGET, ModItems.GREEN_BLAZE_ROD,
                // ── Progression ───────────────────────────────────────────────
                ModItems.VALVILOR_CORE, ModItems.VALVILOR_FORGE_TEMPLATE, ModItems.VALVILOR_WINGS_UPGRADE,
                ModItems.ABYSSAL_HEART,
                // ── Crafting Blocks ───────────────────────────────────────────
                ModItems.FUSION_BENCH, ModItems.ABYSS_ALTAR,
                // ── Chests ────────────────────────────────────────────────────
                ModItems.ABYSSAL_CHEST, ModItems.PALE_CHEST,
                // ── Tier 1 Tools ─────────────────────────────────────────────
                ModItems.VALVILOR_SWORD, ModItems.VALVILOR_PICKAXE, ModItems.VALVILOR_AXE,
                ModItems.VALVILOR_SHOVEL, ModItems.VALVILOR_HOE, ModItems.VALVILOR_SHEARS,
                ModItems.VALVILOR_BOW, ModItems.VALVILOR_SHIELD,
                // ── Tier 1 Armor ─────────────────────────────────────────────
                ModItems.VALVILOR_HELMET, ModItems.VALVILOR_CHESTPLATE,
                ModItems.VALVILOR_WINGED_CHESTPLATE, ModItems.VALVILOR_LEGGINGS, ModItems.VALVILOR_BOOTS,
                // ── Moonlight Set ─────────────────────────────────────────────
                ModItems.VALVILOR_SWORD_LUNAR, ModItems.VALVILOR_PICKAXE_LUNAR,
                ModItems.VALVILOR_AXE_LUNAR, ModItems.VALVILOR_SHOVEL_LUNAR, ModItems.VALVILOR_HOE_LUNAR,
                // ── Moon Silver Tools + Armor ─────────────────────────────────
                ModItems.MOON_SILVER_SWORD, ModItems.MOON_SILVER_SPEAR,
                ModItems.MOON_SILVER_PICKAXE, ModItems.MOON_SILVER_AXE,
                ModItems.MOON_SILVER_SHOVEL, ModItems.MOON_SILVER_HOE, ModItems.MOON_SILVER_BOW,
                ModItems.MOON_SILVER_SHIELD,
                ModItems.MOON_SILVER_HELMET, ModItems.MOON_SILVER_CHESTPLATE,
                ModItems.MOON_SILVER_LEGGINGS, ModItems.MOON_SILVER_BOOTS,
                // ── Rune System ───────────────────────────────────────────────
                ModItems.RUNE_ALTAR, ModItems.RUNE_BLANK,
                ModItems.RUNES.get(Rune.FEHU),
                ModItems.RUNES.get(Rune.URUZ),
                ModItems.RUNES.get(Rune.RAIDHO),
                ModItems.RUNES.get(Rune.ISA),
                ModItems.RUNES.get(Rune.SOWILO),
                ModItems.RUNES.get(Rune.TIWAZ),
                ModItems.RUNES.get(Rune.BERKANA),
                ModItems.RUNES.get(Rune.LAGUZ),
                ModItems.RUNES.get(Rune.ALGIZ),
                // ── Tier 2: Celestium Tools ───────────────────────────────────
                ModItems.CELESTIUM_ORE, ModItems.CELESTIAL_ROCK, ModItems.RAW_CELESTIUM,
                ModItems.CELESTIUM_INGOT, ModItems.CELESTIUM_NUGGET, ModItems.CELESTIUM_BLOCK,
                ModItems.CELESTIUM_SWORD, ModItems.CELESTIUM_PICKAXE, ModItems.CELESTIUM_AXE,
                ModItems.CELESTIUM_SHOVEL, ModItems.CELESTIUM_HOE,
                ModItems.CELESTIAL_STAFF, ModItems.CELESTIAL_BOW,
                // ── Tier 2: Celestium Armor ───────────────────────────────────
                ModItems.CELESTIUM_HELMET, ModItems.CELESTIUM_CHESTPLATE,
                ModItems.CELESTIUM_LEGGINGS, ModItems.CELESTIUM_BOOTS,
                // ── Tier 3: Eclipsium Tools ───────────────────────────────────
                ModItems.ECLIPSIUM_SWORD, ModItems.ECLIPSIUM_PICKAXE, ModItems.ECLIPSIUM_AXE,
                ModItems.ECLIPSIUM_SHOVEL, ModItems.ECLIPSIUM_HOE,
                ModItems.ECLIPSE_GLAIVE, ModItems.ECLIPSIUM_BOW,
                ModItems.ECLIPSIUM_SHIELD, ModItems.CELESTIUM_SHIELD,
                // ── Tier 3: Eclipsium Armor ───────────────────────────────────
                ModItems.ECLIPSIUM_HELMET, ModItems.ECLIPSIUM_CHESTPLATE,
                ModItems.ECLIPSIUM_LEGGINGS, ModItems.ECLIPSIUM_BOOTS,
                // ── Ancient Copper ────────────────────────────────────────────
                ModItems.ANCIENT_COPPER_SWORD, ModItems.ANCIENT_COPPER_PICKAXE,
                ModItems.ANCIENT_COPPER_AXE, ModItems.ANCIENT_COPPER_SHOVEL,
                ModItems.ANCIENT_COPPER_HOE, ModItems.ANCIENT_COPPER_CROSSBOW,
                ModItems.ANCIENT_COPPER_SHIELD,
                ModItems.ANCIENT_COPPER_HELMET, ModItems.ANCIENT_COPPER_CHESTPLATE,
                ModItems.ANCIENT_COPPER_LEGGINGS, ModItems.ANCIENT_COPPER_BOOTS,
                // ── Abyssal Set ───────────────────────────────────────────────
                ModItems.ABYSSAL_SCYTHE,
                ModItems.ABYSSAL_HELMET, ModItems.ABYSSAL_CHESTPLATE,
                ModItems.ABYSSAL_LEGGINGS, ModItems.ABYSSAL_BOOTS,
                // ── Pale Building Blocks ──────────────────────────────────────
                ModItems.PALE_LOG, ModItems.PALE_WOOD,
                ModItems.STRIPPED_PALE_LOG, ModItems.STRIPPED_PALE_WOOD,
                ModItems.PALE_PLANKS, ModItems.PALE_STAIRS, ModItems.PALE_SLAB,
                ModItems.PALE_FENCE, ModItems.PALE_FENCE_GATE, ModItems.PALE_DOOR,
                ModItems.PALE_TRAPDOOR, ModItems.PALE_BUTTON, ModItems.PALE_PRESSURE_PLATE,
                ModItems.PALE_LEAVES, ModItems.PALE_SAPLING,
                // ── Pale Decorative ───────────────────────────────────────────
                ModItems.PALE_BRICKS, ModItems.PALE_BRICK_STAIRS,
                ModItems.PALE_BRICK_SLAB, ModItems.PALE_BRICK_WALL,
                ModItems.CRACKED_PALE_BRICKS, ModItems.CRACKED_PALE_BRICK_STAIRS,
                ModItems.CRACKED_PALE_BRICK_SLAB, ModItems.CRACKED_PALE_BRICK_WALL,
                ModItems.RUNED_PALE_BRICKS, ModItems.PALE_PILLAR,
                // ── Pale Natural ──────────────────────────────────────────────
                ModItems.ASH_SAND, ModItems.PALE_BLOOM,
                ModItems.PALE_BOAT, ModItems.PALE_CHEST_BOAT,
                // ── Glacial Biome ─────────────────────────────────────────────
                ModItems.GLACIAL_STONE, ModItems.GLACIAL_BRICKS,
                ModItems.CRACKED_GLACIAL_BRICKS, ModItems.RUNED_GLACIAL_BRICKS,
                ModItems.GLACIAL_PILLAR,
                ModItems.GLACIAL_BRICK_STAIRS, ModItems.GLACIAL_BRICK_SLAB, ModItems.GLACIAL_BRICK_WALL,
                ModItems.FROST_CRYSTAL,
                // ── Chests + Reliquaries ──────────────────────────────────────
                ModItems.FROST_CHEST, ModItems.RUNE_RELIQUARY,
                // ── Glacial Key Item ──────────────────────────────────────────
                ModItems.YMIR_SEAL,
                // ── Glacial Boss Drops ────────────────────────────────────────
                ModItems.NIDHOGGR_EGG, ModItems.NIDHOGGR_SCALE, ModItems.ICE_HEART,
                ModItems.NIDHOGGR_TAIL_SPEAR,
                ModItems.NIDHOGGR_HELMET, ModItems.NIDHOGGR_CHESTPLATE,
                ModItems.NIDHOGGR_LEGGINGS, ModItems.NIDHOGGR_BOOTS,
                // ── Fenrir Drops ──────────────────────────────────────────────
                ModItems.FENRIR_AMULET, ModItems.FENRIR_FANG, ModItems.FENRIR_BITE,
                // ── Finir Drops ───────────────────────────────────────────────
                ModItems.FINIR_PELT,
                ModItems.FINIR_HOOD, ModItems.FINIR_MANTLE,
                ModItems.FINIR_LEGGINGS, ModItems.FINIR_BOOTS,
                // ── Ymir Drops ────────────────────────────────────────────────
                ModItems.YMIR_AXE,
                // ── Spawn Eggs ────────────────────────────────────────────────
                ModItems.LUNARETH_SPAWN_EGG, ModItems.LIRIAL_SPAWN_EGG,
                ModItems.GREEN_BLAZE_SPAWN_EGG, ModItems.ANCIENT_KNIGHT_SPAWN_EGG,
                ModItems.FINIR_SPAWN_EGG,
                ModItems.FENRIR_SPAWN_EGG, ModItems.YMIR_SPAWN_EGG,
                ModItems.NIDHOGGR_SPAWN_EGG, ModItems.NIDHOGGR_DRAKE_SPAWN_EGG,
                ModItems.KRYZTHAR_SPAWN_EGG
        );
    }

    /**
     * The register builds the tab lazily. The builder receives a translated title from the key
     * itemGroup.valvilor, an icon supplier that makes a new Abyssal Heart stack each time it runs,
     * and the fill callback below. The final builder call produces the tab.
     */
    public static final RegistryObject<CreativeModeTab> MAIN = TABS.register("main", () ->
            CreativeModeTab.builder()
                    .m_257941_(Component.m_237115_("itemGroup.valvilor"))
                    .m_257737_(() -> new ItemStack(ModItems.ABYSSAL_HEART.get()))
                    .m_257501_((params, output) -> {
                        // Tracks Item instances already emitted across both item passes, and a
                        // fresh set is made on every run of the callback. For example,
                        // VALVILOR_SWORD is output by the ordered pass, so when it comes up again
                        // among the register's entries, add returns false and it is skipped.
                        Set<Item> shown = new HashSet<>();
                        // Ordered items first
                        for (RegistryObject<Item> item : order()) {
                            // add returns true only the first time an item is seen, so an item
                            // listed twice in order() is output once, at its first position.
                            if (shown.add(item.get())) output.m_246326_(item.get());
                        }
                        // Then any registered items missing from order(); the toxic orb is left out of this tab.
                        for (RegistryObject<Item> item : ModItems.ITEMS.getEntries()) {
                            // The exclusion compares RegistryObject references, and it applies
                            // only to this pass: if TOXIC_ORB were placed in order(), it would
                            // still be shown. Leftover items appear in the order the register's
                            // entries iterate.
                            if (item != ModItems.TOXIC_ORB && shown.add(item.get()))
                                output.m_246326_(item.get());
                        }
                        // All Valvilor enchantments as enchanted books at max level
                        for (RegistryObject<Enchantment> ench : ModEnchantments.ENCHANTMENTS.getEntries()) {
                            // Each enchantment is fetched while the tab is being built, so all of
                            // them must be registered by then.
                            Enchantment e = ench.get();
                            // For an Ench the level used is its configured maximum: ABYSSAL_FURY
                            // gives a level 3 book and MOONLIGHT_MENDING a level 1 book. Books are
                            // not checked against the shown set, so one book per registered
                            // enchantment is added on every build.
                            output.m_246342_(EnchantedBookItem.m_41161_(
                                    new EnchantmentInstance(e, e.m_6586_())));
                        }
                    })
                    .m_257652_());
}
