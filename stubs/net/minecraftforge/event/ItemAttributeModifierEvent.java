// Stand-in for Forge's ItemAttributeModifierEvent: the members Valvilor uses, plain behaviour.
package net.minecraftforge.event;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.Event;

public class ItemAttributeModifierEvent extends Event {
    public ItemStack getItemStack() { return null; }
    public EquipmentSlot getSlotType() { return null; }
    public boolean addModifier(Attribute attribute, AttributeModifier modifier) { return false; }
}
