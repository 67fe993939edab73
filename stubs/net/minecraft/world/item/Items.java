// Stand-in for Minecraft's Items: the members Valvilor uses, plain behaviour.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.ForgeRegistries;

public class Items {
    /**
     * Minecraft registers air as an AirItem tied to the air block; this stub registers a plain
     * Item.
     */
    public static final Item AIR = register("air", new Item(new Item.Properties()));
    public static final Item f_42412_ = register("arrow", new ArrowItem(new Item.Properties()));
    public static final Item BOW = register("bow", new BowItem(new Item.Properties().m_41503_(384)));
    public static final Item f_42499_ = register("bone_meal", new BoneMealItem(new Item.Properties()));
    public static final Item f_42450_ = register("saddle", new Item(new Item.Properties().m_41487_(1)));
    public static final Item f_42574_ = register("shears", new ShearsItem(new Item.Properties().m_41503_(238)));
    public static final Item ENCHANTED_BOOK = register("enchanted_book",
            new EnchantedBookItem(new Item.Properties().m_41487_(1).m_41497_(Rarity.UNCOMMON)));
    /**
     * Cod and salmon here carry no food properties, whereas Minecraft's cod and salmon are edible.
     */
    public static final Item COD = register("cod", new Item(new Item.Properties()));
    public static final Item SALMON = register("salmon", new Item(new Item.Properties()));
    public static final Item IRON_INGOT = register("iron_ingot", new Item(new Item.Properties()));
    public static final Item IRON_ORE = register("iron_ore", new BlockItem(Blocks.IRON_ORE, new Item.Properties()));
    public static final Item IRON_SWORD = register("iron_sword", new SwordItem(Tiers.IRON, 3, -2.4F, new Item.Properties()));

    private static Item register(String id, Item item) {
        ForgeRegistries.ITEMS.register(new ResourceLocation(id), item);
        return item;
    }
}
