// Stand-in for Minecraft's ChestBoat: the members Valvilor uses, plain behaviour.
package net.minecraft.world.entity.vehicle;

import net.minecraft.world.Container;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class ChestBoat extends Boat implements Container {
    public ChestBoat(EntityType<? extends Boat> type, Level level) { super(type, level); }
}
