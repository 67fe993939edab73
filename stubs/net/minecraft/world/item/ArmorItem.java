// Stand-in for Minecraft's ArmorItem: the members Valvilor uses, plain behaviour.
package net.minecraft.world.item;

import net.minecraft.world.entity.EquipmentSlot;

public class ArmorItem extends Item implements Equipable {
    protected ArmorItem.Type f_265916_;
    public ArmorItem(ArmorMaterial material, ArmorItem.Type type, Item.Properties props) { super(props); }

    public enum Type {
        ARMOR, BLOCK, BOOTS, CHESTPLATE, COMMON, HELMET, LEGGINGS, MISS, ON_GROUND;
        public EquipmentSlot m_266308_() { return null; }
    }
}
