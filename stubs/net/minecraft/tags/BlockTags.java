// Stand-in for Minecraft's BlockTags: the members Valvilor uses, plain behaviour.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public class BlockTags {
    public static final TagKey<Block> f_13061_ = null;
    public static final TagKey<Block> f_13073_ = null;
    public static final TagKey<Block> f_13047_ = null;
    public static final TagKey<Block> f_144285_ = null;
    public static final TagKey<Block> f_13104_ = null;
    public static final TagKey<Block> f_144279_ = null;
    public static TagKey<Block> create(ResourceLocation name) { return null; }
}
