/*
 * Registers the codec that lets a rare-overlay biome source be read from and written to
 * world-generation data under the valvilor namespace.
 */
package com.valvilor.registry;

import com.valvilor.world.RareOverlayBiomeSource;
import com.mojang.serialization.Codec;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

/**
 * Forge registry for custom {@link BiomeSource} codecs. Currently only
 * {@code valvilor:rare_overlay}.
 */
public class ModBiomeSources {

    /**
     * Forge adds these entries only once this register is registered on the mod event bus.
     */
    public static final DeferredRegister<Codec<? extends BiomeSource>> SOURCES =
            DeferredRegister.create(Registries.f_256826_, "valvilor");

    /**
     * The supplier returns the existing static codec rather than building a new one.
     */
    public static final RegistryObject<Codec<RareOverlayBiomeSource>> RARE_OVERLAY =
            SOURCES.register("rare_overlay", () -> RareOverlayBiomeSource.CODEC);
}
