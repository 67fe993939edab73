// Stand-in for Forge's ForgeRegistries: the members Valvilor uses, plain behaviour.
package net.minecraftforge.registries;

import java.util.Map;
import java.util.Collections;
import java.util.LinkedHashMap;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.levelgen.feature.Feature;

public class ForgeRegistries {
    private static final Map<ResourceLocation, ForgeRegistry<?>> ALL = Collections.synchronizedMap(new LinkedHashMap<>());

    public static final ForgeRegistry<Block> BLOCKS = get(Registries.BLOCK);
    public static final ForgeRegistry<Item> ITEMS = get(Registries.ITEM);
    public static final ForgeRegistry<EntityType<?>> ENTITY_TYPES = get(Registries.ENTITY_TYPE);
    public static final ForgeRegistry<BlockEntityType<?>> BLOCK_ENTITY_TYPES = get(Registries.BLOCK_ENTITY_TYPE);
    public static final ForgeRegistry<Enchantment> ENCHANTMENTS = get(Registries.ENCHANTMENT);
    public static final ForgeRegistry<Feature<?>> FEATURES = get(Registries.FEATURE);
    public static final ForgeRegistry<MenuType<?>> MENU_TYPES = get(Registries.MENU);
    public static final ForgeRegistry<MobEffect> MOB_EFFECTS = get(Registries.MOB_EFFECT);
    public static final ForgeRegistry<SoundEvent> SOUND_EVENTS = get(Registries.SOUND_EVENT);
    public static final ForgeRegistry<Attribute> ATTRIBUTES = get(Registries.ATTRIBUTE);

    @SuppressWarnings("unchecked")
    public static <T> ForgeRegistry<T> get(ResourceKey<? extends Registry<T>> key) {
        // Any key gets an empty registry made on first use, where Forge's registry manager gives
        // null for an unknown key.
        return (ForgeRegistry<T>) ALL.computeIfAbsent(key.location(), id -> new ForgeRegistry<>(ResourceKey.createRegistryKey(id)));
    }

    public static Map<ResourceLocation, ForgeRegistry<?>> all() { return ALL; }
}
