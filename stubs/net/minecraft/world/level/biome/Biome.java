// Stand-in for Minecraft's Biome: the members Valvilor uses, plain behaviour.
package net.minecraft.world.level.biome;

import com.mojang.serialization.Codec;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;

public class Biome {
    public static final Codec<Holder<Biome>> f_47431_ = null;
    public boolean m_198904_(BlockPos p0) { return false; }
}
