// Stand-in for Minecraft's ItemEntity: the members Valvilor uses, plain behaviour.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.TraceableEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity implements TraceableEntity {
    public void m_32061_() { }
    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) { super(null, level); }
}
