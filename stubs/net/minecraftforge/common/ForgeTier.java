// Stand-in for Forge's ForgeTier: the members Valvilor uses, plain behaviour.
package net.minecraftforge.common;

import java.util.function.Supplier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.block.Block;

public final class ForgeTier implements Tier {
    private final int level, uses, enchantmentValue;
    private final float speed, attackDamageBonus;
    private final TagKey<Block> tag;
    private final Supplier<Ingredient> repairIngredient;

    public ForgeTier(int level, int uses, float speed, float attackDamageBonus, int enchantmentValue, TagKey<Block> tag, Supplier<Ingredient> repairIngredient) {
        this.level = level;
        this.uses = uses;
        this.speed = speed;
        this.attackDamageBonus = attackDamageBonus;
        this.enchantmentValue = enchantmentValue;
        this.tag = tag;
        this.repairIngredient = repairIngredient;
    }

    public int getUses() { return uses; }
    public float getSpeed() { return speed; }
    public float getAttackDamageBonus() { return attackDamageBonus; }
    public int getLevel() { return level; }
    public int getEnchantmentValue() { return enchantmentValue; }
    public Ingredient getRepairIngredient() { return repairIngredient.get(); }
    public TagKey<Block> getTag() { return tag; }
}
