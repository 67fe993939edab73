// Stand-in for Minecraft's BiomeResolver: the members Valvilor uses, plain behaviour.
package net.minecraft.world.level.biome;

import net.minecraft.core.Holder;

public interface BiomeResolver {
    Holder<Biome> m_203407_(int quartX, int quartY, int quartZ, Climate.Sampler sampler);
}
