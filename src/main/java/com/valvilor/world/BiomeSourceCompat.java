package com.valvilor.world;

import com.mojang.logging.LogUtils;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.slf4j.Logger;

/**
 * Forwards state from an outer biome source to a wrapped one. Every call is
 * reflective by method name, so no mod is referenced at compile time.
 */
@Mod.EventBusSubscriber(modid = "valvilor")
public final class BiomeSourceCompat {
    private static final Logger LOGGER = LogUtils.getLogger();
    /**
     * Keys look like "<class name>#setResourceKeyMap/1". Misses are stored as NONE because a
     * ConcurrentHashMap cannot hold null, and a null from computeIfAbsent would store nothing and
     * rescan the class on every call.
     */
    private static final Map<String, Method> CACHE = new ConcurrentHashMap<>();
    // Sentinel cached for lookups that found no method
    private static final Method NONE;

    static {
        try {
            // This reflects on this class's own private method, so failure here can only mean the
            // class itself changed; it aborts class initialisation.
            NONE = BiomeSourceCompat.class.getDeclaredMethod("none");
        } catch (final NoSuchMethodException e) {
            throw new IllegalStateException(e);
        }
    }

    private BiomeSourceCompat() {
    }

    private static void none() {
    }

    /**
     * Matches the first public method, inherited ones included, by name and parameter count only.
     * Parameter types are never checked, so same-arity overloads are ambiguous.
     */
    private static Method find(final Class<?> cls, final String name, final int params) {
        final String key = cls.getName() + '#' + name + '/' + params;
        final Method m = CACHE.computeIfAbsent(key, k -> {
            for (final Method c : cls.getMethods()) {
                if (c.getName().equals(name) && c.getParameterCount() == params) {
                    return c;
                }
            }
            return NONE;
        });
        // The sentinel never leaves this method; callers only ever see a Method or null.
        return m == NONE ? null : m;
    }

    /**
     * Hands {@code outer}'s resource-key map to {@code inner} unless it already
     * holds the same instance. Returns false only when the outer map is missing
     * or empty; true otherwise, including on failure.
     */
    public static boolean forwardResourceMap(final Object outer, final Object inner) {
        final Method get = find(outer.getClass(), "getResourceKeyMap", 0);
        final Method set = find(inner.getClass(), "setResourceKeyMap", 1);
        final Method getInner = find(inner.getClass(), "getResourceKeyMap", 0);
        if (get == null || set == null) {
            return true; // no such accessors — nothing to forward
        }
        try {
            final Object map = get.invoke(outer);
            // A null or non-Map result fails the pattern and is reported the same as an empty map.
            if (!(map instanceof Map<?, ?> m) || m.isEmpty()) {
                return false;
            }
            // Skips the setter when the inner source already holds this exact instance; equal but
            // distinct maps are still set.
            if (getInner != null && getInner.invoke(inner) == map) {
                return true; // identity already in place
            }
            set.invoke(inner, map);
            return true;
        } catch (final ReflectiveOperationException | RuntimeException e) {
            LOGGER.warn("Valvilor: could not forward biome map to wrapped biome source", e);
            // Failures return true so that callers treat them like success, not like a missing
            // map.
            return true; // best-effort
        }
    }

    /**
     * Each setter is optional. If the seed setter throws, the dimension setter is not attempted.
     */
    public static void forwardSeed(final Object inner, final long seed, final ResourceKey<Level> dimension) {
        final Method s = find(inner.getClass(), "setLastSampledSeed", 1);
        final Method d = find(inner.getClass(), "setLastSampledDimension", 1);
        try {
            if (s != null) {
                s.invoke(inner, seed);
            }
            if (d != null) {
                d.invoke(inner, dimension);
            }
        } catch (final ReflectiveOperationException | RuntimeException e) {
            LOGGER.warn("Valvilor: could not forward seed to wrapped biome source", e);
        }
    }

    /**
     * Highest priority so the overlay is synced before other load handlers run. Client levels are
     * ignored.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onLevelLoad(final LevelEvent.Load event) {
        if (!(event.getLevel() instanceof ServerLevel level)) {
            return;
        }
        if (level.m_7726_().m_8481_().m_62218_() instanceof RareOverlayBiomeSource overlay) {
            overlay.syncCompat(level.m_7328_(), level.m_46472_());
        }
    }
}
