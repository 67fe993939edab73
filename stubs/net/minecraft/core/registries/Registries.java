// Stand-in for Minecraft's Registries: the members Valvilor uses, plain behaviour.
package net.minecraft.core.registries;

import com.mojang.serialization.Codec;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;

public class Registries {
    public static final ResourceKey<Registry<Codec<? extends BiomeSource>>> f_256826_ = null;
    public static final ResourceKey<Registry<ConfiguredFeature<?, ?>>> f_256911_ = null;
    public static final ResourceKey<Registry<CreativeModeTab>> f_279569_ = null;
    public static final ResourceKey<Registry<StructurePieceType>> f_256786_ = null;
    public static final ResourceKey<Registry<StructureType<?>>> f_256938_ = null;
}
