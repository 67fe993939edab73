// Stand-in for Minecraft's BiomeTags: the members Valvilor uses, plain behaviour.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.biome.Biome;

public class BiomeTags {
    public static final TagKey<Biome> f_207608_ = create("is_hill");
    public static final TagKey<Biome> f_207606_ = create("is_mountain");
    public static final TagKey<Biome> f_207603_ = create("is_ocean");
    public static final TagKey<Biome> f_215817_ = create("is_overworld");

    private static TagKey<Biome> create(String name) { return TagKey.m_203882_(Registries.BIOME, new ResourceLocation(name)); }
}
