// Stand-in for Minecraft's BiomeSource: the members Valvilor uses, plain behaviour.
package net.minecraft.world.level.biome;

import com.mojang.serialization.Codec;
import java.util.Set;
import java.util.stream.Stream;
import net.minecraft.core.Holder;

public abstract class BiomeSource implements BiomeResolver {
    public static final Codec<BiomeSource> f_47888_ = null;
    protected Codec<? extends BiomeSource> m_5820_() { return null; }
    protected Stream<Holder<Biome>> m_274359_() { return null; }
    public Set<Holder<Biome>> m_207840_() { return null; }
}
