// Stand-in for Minecraft's BiomeResolver: the members Valvilor uses, plain behaviour.
package net.minecraft.world.level.biome;

import net.minecraft.core.Holder;

public interface BiomeResolver {
    default Holder<Biome> m_203407_(int p0, int p1, int p2, Climate.Sampler p3) { return null; }
}
