// Stand-in for Minecraft's LevelTicks: scheduled ticks of one level, one per position and type, plain behaviour.
package net.minecraft.world.ticks;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.LongSupplier;
import net.minecraft.core.BlockPos;

public class LevelTicks<T> implements LevelTickAccess<T> {
    private record Key<T>(BlockPos pos, T type) { }

    private final Map<Key<T>, Long> due = new LinkedHashMap<>();
    private final LongSupplier gameTime;

    public LevelTicks(LongSupplier gameTime) { this.gameTime = gameTime; }

    @Override
    public boolean m_183582_(BlockPos pos, T type) { return due.containsKey(new Key<>(pos, type)); }

    @Override
    public void schedule(BlockPos pos, T type, int delay) {
        due.putIfAbsent(new Key<>(pos.m_7949_(), type), gameTime.getAsLong() + Math.max(delay, 0));
    }

    /**
     * Runs every due tick in one call, ordered by due time and then by scheduling order. Minecraft
     * caps how many run per game tick.
     */
    public void tick(long now, BiConsumer<BlockPos, T> runner) {
        List<Map.Entry<Key<T>, Long>> ready = new ArrayList<>();
        for (Iterator<Map.Entry<Key<T>, Long>> it = due.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<Key<T>, Long> e = it.next();
            if (e.getValue() <= now) { ready.add(e); it.remove(); }
        }
        ready.sort(Map.Entry.comparingByValue());
        for (Map.Entry<Key<T>, Long> e : ready) runner.accept(e.getKey().pos(), e.getKey().type());
    }
}
