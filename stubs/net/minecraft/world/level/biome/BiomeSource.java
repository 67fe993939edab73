// Stand-in for Minecraft's BiomeSource: the members Valvilor uses, plain behaviour.
package net.minecraft.world.level.biome;

import com.mojang.serialization.Codec;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public abstract class BiomeSource implements BiomeResolver {
    public static final Codec<BiomeSource> f_47888_ = BiomeSource::decode;
    private Set<Holder<Biome>> possibleBiomes;

    static {
        Codec<FixedBiomeSource> fixed = v -> FixedBiomeSource.CODEC.decode(v);
        ForgeRegistries.get(Registries.f_256826_).register(new ResourceLocation("fixed"), fixed);
    }

    protected abstract Codec<? extends BiomeSource> m_5820_();
    protected abstract Stream<Holder<Biome>> m_274359_();

    public Set<Holder<Biome>> m_207840_() {
        if (possibleBiomes == null)
            possibleBiomes = Collections.unmodifiableSet(new LinkedHashSet<>(m_274359_().collect(Collectors.toList())));
        return possibleBiomes;
    }

    private static BiomeSource decode(Object v) {
        if (v instanceof BiomeSource s) return s;
        if (!(v instanceof Map<?, ?> m) || !(m.get("type") instanceof String type)) throw new IllegalArgumentException("Not a biome source: " + v);
        Codec<? extends BiomeSource> codec = ForgeRegistries.get(Registries.f_256826_).getValue(new ResourceLocation(type));
        if (codec == null) throw new IllegalArgumentException("Unknown biome source type " + type);
        return codec.decode(m);
    }
}
