package com.valvilor.item;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;
public class EclipsiumArmorItem extends ArmorItem {
    public EclipsiumArmorItem(ArmorMaterial m, ArmorItem.Type t, Item.Properties p) { super(m, t, p); }
}
