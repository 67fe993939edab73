package com.valvilor.item;
import net.minecraft.world.item.Item;
public class LoreItem extends Item {
    public LoreItem(String key, Item.Properties p) { super(p); }
}
