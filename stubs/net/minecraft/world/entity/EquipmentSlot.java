// Stand-in for Minecraft's EquipmentSlot: the members Valvilor uses, plain behaviour.
package net.minecraft.world.entity;

public enum EquipmentSlot {
    CHEST, FEET, HEAD, LEGS, MAINHAND, OFFHAND;
    public String m_20751_() { return null; }
    public EquipmentSlot.Type m_20743_() { return null; }

    public enum Type {
        ARMOR, BLOCK, BOOTS, CHESTPLATE, COMMON, HELMET, LEGGINGS, MISS, ON_GROUND;
    }
}
