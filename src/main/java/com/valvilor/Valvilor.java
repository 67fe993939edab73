/*
 * Mod entry point. The constructor puts every deferred register on the mod event bus, sets up
 * networking, registers the common config spec and subscribes commonSetup. commonSetup runs later,
 * during the common setup event. It queues the tool tier ordering so the five mod tiers fit
 * between vanilla tiers and form a chain above netherite.
 */
package com.valvilor;

import com.valvilor.network.ModNetwork;
import com.valvilor.registry.ModBiomeSources;
import com.valvilor.registry.ModBlockEntities;
import com.valvilor.registry.ModBlocks;
import com.valvilor.registry.ModCreativeTabs;
import com.valvilor.registry.ModEffects;
import com.valvilor.registry.ModEnchantments;
import com.valvilor.registry.ModEntities;
import com.valvilor.registry.ModFeatures;
import com.valvilor.registry.ModItems;
import com.valvilor.registry.ModMenus;
import com.valvilor.registry.ModSounds;
import com.valvilor.registry.ModStructures;
import com.valvilor.registry.ModTiers;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Tiers;
import net.minecraftforge.common.TierSortingRegistry;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod(Valvilor.MODID)
public class Valvilor {
    public static final String MODID = "valvilor";

    public Valvilor() {
        // Each DeferredRegister must be attached to this bus during construction, because a
        // register attached later misses the registry events.
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
        ModBiomeSources.SOURCES.register(bus);
        ModFeatures.FEATURES.register(bus);
        ModBlocks.BLOCKS.register(bus);
        ModSounds.SOUNDS.register(bus);
        ModBlockEntities.BLOCK_ENTITIES.register(bus);
        ModMenus.MENUS.register(bus);
        ModEnchantments.ENCHANTMENTS.register(bus);
        ModStructures.TYPES.register(bus);
        ModStructures.PIECES.register(bus);
        ModItems.ITEMS.register(bus);
        ModEffects.EFFECTS.register(bus);
        ModEntities.ENTITIES.register(bus);
        ModCreativeTabs.TABS.register(bus);
        ModNetwork.register();
        // The COMMON spec is loaded on both sides, and ValvilorConfig's static block has already
        // built SPEC by the time it is read here.
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, ValvilorConfig.SPEC);
        // This binds commonSetup to the instance; without it no tier ordering is ever registered.
        bus.addListener(this::commonSetup);
    }

    /**
     * enqueueWork defers each registerTier call to the main thread, since common setup handlers
     * may run in parallel across mods.
     */
    private void commonSetup(final FMLCommonSetupEvent e) {
        // Ordem dos tiers entre os tiers vanilla e os do mod.
        e.enqueueWork(() -> TierSortingRegistry.registerTier(ModTiers.ANCIENT_COPPER,
                new ResourceLocation(MODID, "ancient_copper"), List.of(Tiers.IRON), List.of(Tiers.DIAMOND)));
        // Moon silver sits strictly between diamond and netherite, one step above ancient copper,
        // which sits between iron and diamond.
        e.enqueueWork(() -> TierSortingRegistry.registerTier(ModTiers.MOON_SILVER,
                new ResourceLocation(MODID, "moon_silver"), List.of(Tiers.DIAMOND), List.of(Tiers.NETHERITE)));
        // An empty upper list leaves no ceiling, so valvilor ranks above netherite.
        e.enqueueWork(() -> TierSortingRegistry.registerTier(ModTiers.VALVILOR,
                new ResourceLocation(MODID, "valvilor"), List.of(Tiers.NETHERITE), List.of()));
        // Lunar and eclipsium use mod tiers as their lower bound, giving the chain netherite <
        // valvilor < valvilor_lunar < eclipsium.
        e.enqueueWork(() -> TierSortingRegistry.registerTier(ModTiers.VALVILOR_LUNAR,
                new ResourceLocation(MODID, "valvilor_lunar"), List.of(ModTiers.VALVILOR), List.of()));
        e.enqueueWork(() -> TierSortingRegistry.registerTier(ModTiers.ECLIPSIUM,
                new ResourceLocation(MODID, "eclipsium"), List.of(ModTiers.VALVILOR_LUNAR), List.of()));
    }
}
