// Stand-in for Minecraft's BiomeTags: the members Valvilor uses, plain behaviour.
package net.minecraft.tags;

import net.minecraft.world.level.biome.Biome;

public class BiomeTags {
    public static final TagKey<Biome> f_207608_ = null;
    public static final TagKey<Biome> f_207606_ = null;
    public static final TagKey<Biome> f_207603_ = null;
    public static final TagKey<Biome> f_215817_ = null;
}
