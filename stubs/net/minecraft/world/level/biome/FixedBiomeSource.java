// Stand-in for Minecraft's FixedBiomeSource: one biome everywhere (type minecraft:fixed), plain behaviour.
package net.minecraft.world.level.biome;

import com.mojang.serialization.Codec;
import java.util.stream.Stream;
import net.minecraft.core.Holder;

public class FixedBiomeSource extends BiomeSource {
    public static final Codec<FixedBiomeSource> CODEC = v -> new FixedBiomeSource(Biome.f_47431_.fieldOf("biome").codec().decode(v));
    private final Holder<Biome> biome;

    public FixedBiomeSource(Holder<Biome> biome) { this.biome = biome; }

    protected Codec<? extends BiomeSource> m_5820_() { return CODEC; }
    protected Stream<Holder<Biome>> m_274359_() { return Stream.of(biome); }
    public Holder<Biome> m_203407_(int quartX, int quartY, int quartZ, Climate.Sampler sampler) { return biome; }
}
