// Stand-in for Minecraft's ItemProperties: the members Valvilor uses, plain behaviour.
package net.minecraft.client.renderer.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public class ItemProperties {
    public static void register(Item item, ResourceLocation name, ClampedItemPropertyFunction property) { }
}
