/*
 * A boat and a boat at given coordinates, both with the pale boat item as their item form; the
 * coordinate constructor sets the position and copies x, y and z into three inherited fields.
 */
package com.valvilor.entity;

import com.valvilor.registry.ModEntities;
import com.valvilor.registry.ModItems;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.vehicle.Boat;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;

public class PaleBoat extends Boat {

    public PaleBoat(EntityType<? extends Boat> type, Level level) {
        super(type, level);
    }

    public PaleBoat(Level level, double x, double y, double z) {
        this(ModEntities.PALE_BOAT.get(), level);
        this.m_6034_(x, y, z);
        this.f_19854_ = x;
        this.f_19855_ = y;
        this.f_19856_ = z;
    }

    @Override
    public Item m_38369_() { return ModItems.PALE_BOAT.get(); }
}
