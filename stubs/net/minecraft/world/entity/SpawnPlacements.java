// Stand-in for Minecraft's SpawnPlacements: the members Valvilor uses, plain behaviour.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ServerLevelAccessor;

public class SpawnPlacements {

    public enum Type {
        ARMOR, BLOCK, BOOTS, CHESTPLATE, COMMON, HELMET, LEGGINGS, MISS, ON_GROUND;
    }

    public interface SpawnPredicate<T extends net.minecraft.world.entity.Entity> {
        boolean test(EntityType<T> type, ServerLevelAccessor level, MobSpawnType spawnType, BlockPos pos, RandomSource random);
    }
}
