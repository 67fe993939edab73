// Stand-in for Minecraft's Tiers: the members Valvilor uses, plain behaviour.
package net.minecraft.world.item;

import java.util.function.Supplier;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.block.Block;

public enum Tiers implements Tier {
    /**
     * Only IRON gets a repair ingredient; Minecraft gives each tier one (planks, stone materials,
     * diamond, gold or netherite ingots), so here the rest cannot be repaired.
     */
    WOOD(0, 59, 2.0F, 0.0F, 15, "forge:needs_wood_tool", () -> Ingredient.EMPTY),
    STONE(1, 131, 4.0F, 1.0F, 5, "needs_stone_tool", () -> Ingredient.EMPTY),
    IRON(2, 250, 6.0F, 2.0F, 14, "needs_iron_tool", () -> Ingredient.m_43929_(Items.IRON_INGOT)),
    DIAMOND(3, 1561, 8.0F, 3.0F, 10, "needs_diamond_tool", () -> Ingredient.EMPTY),
    GOLD(0, 32, 12.0F, 0.0F, 22, "forge:needs_gold_tool", () -> Ingredient.EMPTY),
    NETHERITE(4, 2031, 9.0F, 4.0F, 15, "forge:needs_netherite_tool", () -> Ingredient.EMPTY);

    private final int level, uses, enchantmentValue;
    private final float speed, damage;
    private final TagKey<Block> tag;
    private final Supplier<Ingredient> repair;

    Tiers(int level, int uses, float speed, float damage, int enchantmentValue, String tag, Supplier<Ingredient> repair) {
        this.level = level;
        this.uses = uses;
        this.speed = speed;
        this.damage = damage;
        this.enchantmentValue = enchantmentValue;
        this.tag = BlockTags.create(new ResourceLocation(tag));
        this.repair = repair;
    }

    public int getUses() { return uses; }
    public float getSpeed() { return speed; }
    public float getAttackDamageBonus() { return damage; }
    public int getLevel() { return level; }
    public int getEnchantmentValue() { return enchantmentValue; }
    public Ingredient getRepairIngredient() { return repair.get(); }
    public TagKey<Block> getTag() { return tag; }
}
