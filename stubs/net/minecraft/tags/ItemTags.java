// Stand-in for Minecraft's ItemTags: the members Valvilor uses, plain behaviour.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public class ItemTags {
    public static final TagKey<Item> f_13161_ = null;
    public static final TagKey<Item> f_13156_ = null;
    public static TagKey<Item> create(ResourceLocation name) { return null; }
}
