// Stand-in for Forge's SpawnPlacementRegisterEvent: the members Valvilor uses, plain behaviour.
package net.minecraftforge.event.entity;

import com.mojang.datafixers.types.Type;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.eventbus.api.Event;

public class SpawnPlacementRegisterEvent extends Event {
    public <T extends Entity> void register(EntityType<T> entityType, SpawnPlacements.Type placementType, Heightmap.Types heightmap, SpawnPlacements.SpawnPredicate<T> predicate, Operation operation) { }

    public enum Operation {
        ADDITION, MULTIPLY_BASE, OR, REPLACE;
    }
}
