/*
 * Defines two block tags and six ForgeTier tool tiers. The tiers are built in argument order:
 * level, durability, speed, damage bonus, enchantability, the tag of blocks the tier needs, and a
 * supplier for the repair ingredient. Because that supplier is lazy, the ModItems entries are not
 * read until repair is checked, after items are registered.
 */
package com.valvilor.registry;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.common.ForgeTier;

public class ModTiers {

    /**
     * VALVILOR_LUNAR, ECLIPSIUM, VALVILOR and CELESTIUM are all level 5 and all share this tag.
     */
    public static final TagKey<Block> NEEDS_VALVILOR_TOOL =
            BlockTags.create(new ResourceLocation("valvilor", "needs_valvilor_tool"));
    public static final TagKey<Block> NEEDS_MOON_SILVER_TOOL =
            BlockTags.create(new ResourceLocation("valvilor", "needs_moon_silver_tool"));

    // dur 1850, speed 8.5, dmg 3.5, level 3, ench 18
    public static final Tier MOON_SILVER = new ForgeTier(3, 1850, 8.5f, 3.5f, 18,
            NEEDS_MOON_SILVER_TOOL, () -> Ingredient.m_43929_(ModItems.MOON_SILVER_INGOT.get()));

    // dur 4387, speed 17.55, dmg 8.5, level 5, ench 30
    public static final Tier VALVILOR_LUNAR = new ForgeTier(5, 4387, 17.55f, 8.5f, 30,
            NEEDS_VALVILOR_TOOL, () -> Ingredient.m_43929_(ModItems.VALVILOR_INGOT.get()));

    // Sits a tier below MOON_SILVER.
    // dur 950, speed 7.0, dmg 2.5, level 2, ench 20
    public static final Tier ANCIENT_COPPER = new ForgeTier(2, 950, 7.0f, 2.5f, 20,
            BlockTags.f_144285_, () -> Ingredient.m_43929_(ModItems.ANCIENT_COPPER_INGOT.get()));

    // dur 6200, speed 20.0, dmg 10.0, level 5, ench 35
    public static final Tier ECLIPSIUM = new ForgeTier(5, 6200, 20.0f, 10.0f, 35,
            NEEDS_VALVILOR_TOOL, () -> Ingredient.m_43929_(ModItems.ECLIPSIUM_INGOT.get()));

    /**
     * dur 3250, speed 13.0, dmg 6.0, level 5, ench 25. It uses the same repair ingot as
     * VALVILOR_LUNAR.
     */
    public static final Tier VALVILOR = new ForgeTier(5, 3250, 13.0f, 6.0f, 25,
            NEEDS_VALVILOR_TOOL, () -> Ingredient.m_43929_(ModItems.VALVILOR_INGOT.get()));

    /**
     * dur 4600, speed 16.0, dmg 8.0, level 5, ench 32.
     */
    public static final Tier CELESTIUM = new ForgeTier(5, 4600, 16.0f, 8.0f, 32,
            NEEDS_VALVILOR_TOOL, () -> Ingredient.m_43929_(ModItems.CELESTIUM_INGOT.get()));
}
