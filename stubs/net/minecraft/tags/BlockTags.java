// Stand-in for Minecraft's BlockTags: the members Valvilor uses, plain behaviour.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public class BlockTags {
    public static final TagKey<Block> f_13061_ = create(new ResourceLocation("base_stone_overworld"));
    public static final TagKey<Block> f_13073_ = create(new ResourceLocation("crops"));
    public static final TagKey<Block> f_13047_ = create(new ResourceLocation("ice"));
    public static final TagKey<Block> f_144285_ = create(new ResourceLocation("needs_iron_tool"));
    public static final TagKey<Block> f_13104_ = create(new ResourceLocation("saplings"));
    public static final TagKey<Block> f_144279_ = create(new ResourceLocation("snow"));

    public static TagKey<Block> create(ResourceLocation name) { return TagKey.m_203882_(Registries.BLOCK, name); }
}
