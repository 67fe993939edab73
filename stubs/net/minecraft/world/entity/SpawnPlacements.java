// Stand-in for Minecraft's SpawnPlacements: the members Valvilor uses, plain behaviour.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.levelgen.Heightmap;

public class SpawnPlacements {
    private static final Map<EntityType<?>, Data> DATA = new HashMap<>();

    public record Data(Type placement, Heightmap.Types heightmap, SpawnPredicate<?> predicate) { }

    public static <T extends Entity> void register(EntityType<T> type, Type placement, Heightmap.Types heightmap, SpawnPredicate<T> predicate) {
        // A second register for the same type silently replaces the entry here; Minecraft throws
        // IllegalStateException on a duplicate registration.
        DATA.put(type, new Data(placement, heightmap, predicate));
    }

    @SuppressWarnings("unchecked")
    public static <T extends Entity> void registerOr(EntityType<T> type, Type placement, Heightmap.Types heightmap, SpawnPredicate<T> predicate) {
        Data old = DATA.get(type);
        if (old == null) { register(type, placement, heightmap, predicate); return; }
        SpawnPredicate<T> before = (SpawnPredicate<T>) old.predicate();
        register(type, old.placement(), old.heightmap(), (t, l, s, p, r) -> before.test(t, l, s, p, r) || predicate.test(t, l, s, p, r));
    }

    public static Data get(EntityType<?> type) { return DATA.get(type); }

    @SuppressWarnings("unchecked")
    public static <T extends Entity> boolean checkSpawnRules(EntityType<T> type, ServerLevelAccessor level, MobSpawnType spawnType, BlockPos pos, RandomSource random) {
        Data d = DATA.get(type);
        return d == null || ((SpawnPredicate<T>) d.predicate()).test(type, level, spawnType, pos, random);
    }

    public enum Type {
        ON_GROUND, IN_WATER, NO_RESTRICTIONS, IN_LAVA;
    }

    @FunctionalInterface
    public interface SpawnPredicate<T extends Entity> {
        boolean test(EntityType<T> type, ServerLevelAccessor level, MobSpawnType spawnType, BlockPos pos, RandomSource random);
    }
}
