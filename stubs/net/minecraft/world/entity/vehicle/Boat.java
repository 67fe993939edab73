// Stand-in for Minecraft's Boat: the members Valvilor uses, plain behaviour.
package net.minecraft.world.entity.vehicle;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;

public class Boat extends Entity {
    public Item m_38369_() { return null; }
    public Boat(EntityType<? extends Boat> type, Level level) { super(type, level); }
}
