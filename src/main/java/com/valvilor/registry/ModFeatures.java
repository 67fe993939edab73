/*
 * Registers a single world-generation feature, valvilor:pale_island, built as a PaleIslandFeature.
 * Its constructor is given NoneFeatureConfiguration.f_67815_, so any configured feature that uses
 * it carries no settings of its own.
 */
package com.valvilor.registry;

import com.valvilor.world.PaleIslandFeature;

import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModFeatures {
    public static final DeferredRegister<Feature<?>> FEATURES = DeferredRegister.create(
            ForgeRegistries.FEATURES, "valvilor");

    public static final RegistryObject<Feature<NoneFeatureConfiguration>> PALE_ISLAND =
            FEATURES.register("pale_island", () -> new PaleIslandFeature(NoneFeatureConfiguration.f_67815_));
}
