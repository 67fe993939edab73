package com.valvilor.item;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;
public class MoonSilverArmorItem extends ArmorItem {
    public MoonSilverArmorItem(ArmorMaterial m, ArmorItem.Type t, Item.Properties p) { super(m, t, p); }
}
