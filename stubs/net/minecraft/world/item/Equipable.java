// Stand-in for Minecraft's Equipable: the members Valvilor uses, plain behaviour.
package net.minecraft.world.item;

import net.minecraft.world.entity.EquipmentSlot;

public interface Equipable {
    default EquipmentSlot m_40402_() { return null; }
}
