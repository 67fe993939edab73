package com.valvilor.item;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;
public class ValvilorArmorItem extends ArmorItem {
    public ValvilorArmorItem(ArmorMaterial m, ArmorItem.Type t, Item.Properties p) { super(m, t, p); }
}
