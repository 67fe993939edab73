package com.valvilor.item;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;
public class AbyssalArmorItem extends ArmorItem {
    public AbyssalArmorItem(ArmorMaterial m, ArmorItem.Type t, Item.Properties p) { super(m, t, p); }
}
