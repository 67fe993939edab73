// Stand-in for Forge's SpawnPlacementRegisterEvent: the members Valvilor uses, plain behaviour.
package net.minecraftforge.event.entity;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.eventbus.api.Event;

public class SpawnPlacementRegisterEvent extends Event {
    public <T extends Entity> void register(EntityType<T> entityType, SpawnPlacements.Type placementType, Heightmap.Types heightmap, SpawnPlacements.SpawnPredicate<T> predicate, Operation operation) {
        if (operation == Operation.OR) SpawnPlacements.registerOr(entityType, placementType, heightmap, predicate);
        else SpawnPlacements.register(entityType, placementType, heightmap, predicate);
    }

    /**
     * Forge also has AND, which this stub lacks.
     */
    public enum Operation {
        OR, REPLACE;
    }
}
