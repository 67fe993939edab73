// Stand-in for Minecraft's ItemTags: the members Valvilor uses, plain behaviour.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public class ItemTags {
    public static final TagKey<Item> f_13161_ = create(new ResourceLocation("arrows"));
    public static final TagKey<Item> f_13156_ = create(new ResourceLocation("fishes"));

    public static TagKey<Item> create(ResourceLocation name) { return TagKey.m_203882_(Registries.ITEM, name); }
}
