package com.valvilor.registry;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraftforge.common.util.Lazy;

// ─────────────────────────────────────────────────────────────────────────────
// ArmorMaterials
//
// Per-slot arrays are indexed by ArmorItem.Type ordinal:
//   helmet, chestplate, leggings, boots.
//
// Defense totals:
//   MOON_SILVER:    3+8+6+3  = 20
//   ANCIENT_COPPER: 2+7+5+2  = 16
//   ABYSSAL:        3+8+6+3  = 20
// ─────────────────────────────────────────────────────────────────────────────
public enum ModArmorMaterials implements ArmorMaterial {

    /**
     * Each defense array must hold exactly four entries in ArmorItem.Type ordinal order. A shorter
     * array throws on lookup for the missing slots.
     */
    MOON_SILVER(
            "valvilor:moon_silver",
            35,             // durabilityModifier
            new int[]{3, 8, 6, 3},   // helmet, chest, leggings, boots
            12,             // enchantability
            SoundEvents.f_11673_,
            2.5f,           // toughness
            0.05f,          // knockbackResistance
            () -> Ingredient.m_43929_(ModItems.MOON_SILVER_INGOT.get())
    ),

    ANCIENT_COPPER(
            "valvilor:ancient_copper",
            24,
            new int[]{2, 7, 5, 2},   // lighter on boots/helm
            20,
            SoundEvents.f_11672_,
            1.0f,
            0.05f,
            () -> Ingredient.m_43929_(ModItems.ANCIENT_COPPER_INGOT.get())
    ),

    /**
     * Repair uses the nugget item, not an ingot.
     */
    ABYSSAL(
            "valvilor:abyssal",
            40,
            new int[]{3, 8, 6, 3},   // same shape as moon silver
            18,
            SoundEvents.f_11679_,
            3.0f,
            0.1f,
            () -> Ingredient.m_43929_(ModItems.VALVILOR_NUGGET.get())
    ),

    /**
     * Defense total 8+14+12+8 = 42. Chest durability is 16 × 110 = 1760.
     */
    ECLIPSIUM(
            "valvilor:eclipsium",
            110,
            new int[]{8, 14, 12, 8},
            40,
            SoundEvents.f_11679_,
            12.0f,
            0.5f,
            () -> Ingredient.m_43929_(ModItems.ECLIPSIUM_INGOT.get())
    ),

    /**
     * Repair uses the pelt item.
     */
    FINIR(
            "valvilor:finir",
            28,                      // durability between moon_silver (35) and copper (24)
            new int[]{3, 7, 5, 3},
            18,
            SoundEvents.f_11678_,
            1.0f,
            0.05f,
            () -> Ingredient.m_43929_(ModItems.FINIR_PELT.get())
    ),

    /**
     * Defense total 5+10+8+5 = 28. Chest durability is 16 × 60 = 960.
     */
    CELESTIUM(
            "valvilor:celestium",
            60,
            new int[]{5, 10, 8, 5},  // helm, chest, leggings, boots — over netherite (3,8,6,3)
            32,
            SoundEvents.f_11676_,
            5.5f,                    // toughness — over netherite (3.0)
            0.25f,                   // knockback resistance — over netherite (0.1)
            () -> Ingredient.m_43929_(ModItems.CELESTIUM_INGOT.get())
    ),

    // Nidhoggr — stronger than Celestium on every axis.
    NIDHOGGR(
            "valvilor:nidhoggr",
            130,                          // durability — over Celestium (60)
            new int[]{9, 15, 13, 9},      // helm, chest, leggings, boots — over Celestium (5,10,8,5)
            42,
            SoundEvents.f_11679_,
            14.0f,                        // toughness — over Celestium (5.5)
            0.6f,                         // knockback resistance — over Celestium (0.25)
            () -> Ingredient.m_43929_(ModItems.NIDHOGGR_SCALE.get())
    ),

    // Valvilor — BASE_DURABILITY for CHEST (16) with multiplier 50 -> 800.
    VALVILOR(
            "valvilor:valvilor",
            50,                        // durability multiplier — over FINIR (28)
            new int[]{4, 9, 7, 4},     // helm, chest, leggings, boots — between FINIR and CELESTIUM
            30,
            SoundEvents.f_11679_,
            4.5f,                      // toughness — between MOON_SILVER (2.5) and CELESTIUM (5.5)
            0.2f,                      // knockback resistance — between Silver (0.05) and Celestium (0.25)
            () -> Ingredient.m_43929_(ModItems.VALVILOR_INGOT.get())
    );

    // Base durability per slot (helmet, chest, leggings, boots) — matches vanilla pattern
    private static final int[] BASE_DURABILITY = {11, 16, 15, 13};

    private final String name;
    private final int    durabilityMultiplier;
    private final int[]  defense;
    private final int    enchantability;
    private final net.minecraft.sounds.SoundEvent equipSound;
    private final float  toughness;
    private final float  knockbackResistance;
    private final Lazy<Ingredient> repairIngredient;

    ModArmorMaterials(String name, int durabilityMultiplier, int[] defense,
                      int enchantability, net.minecraft.sounds.SoundEvent equipSound,
                      float toughness, float knockbackResistance,
                      java.util.function.Supplier<Ingredient> repairIngredient) {
        this.name                 = name;
        this.durabilityMultiplier = durabilityMultiplier;
        // The array is stored as passed, not copied, so it must not be changed after construction.
        this.defense              = defense;
        this.enchantability       = enchantability;
        this.equipSound           = equipSound;
        this.toughness            = toughness;
        this.knockbackResistance  = knockbackResistance;
        // The suppliers do not run while the enum constants are built. The ModItems lookups wait
        // until the first repair-ingredient request, and the result is then cached.
        this.repairIngredient = Lazy.of(repairIngredient);
    }

    /**
     * Durability is the slot base times the multiplier. MOON_SILVER gives helmet 11 × 35 = 385 and
     * chest 16 × 35 = 560.
     */
    @Override public int    m_266425_(ArmorItem.Type type) { return BASE_DURABILITY[type.ordinal()] * durabilityMultiplier; }
    @Override public int    m_7366_(ArmorItem.Type type)   { return defense[type.ordinal()]; }
    @Override public int    m_6646_()                   { return enchantability; }
    @Override public net.minecraft.sounds.SoundEvent m_7344_()   { return equipSound; }
    @Override public Ingredient m_6230_()               { return repairIngredient.get(); }
    /**
     * The name is returned exactly as given, with the "valvilor:" prefix.
     */
    @Override public String m_6082_()                             { return name; }
    @Override public float  m_6651_()                             { return toughness; }
    @Override public float  m_6649_()                     { return knockbackResistance; }
}
