// Stand-in for Minecraft's GoalSelector: the members Valvilor uses, plain behaviour.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;

public class GoalSelector {
    private final List<Running> goals = new ArrayList<>();
    private final Map<Goal.Flag, Running> locks = new EnumMap<>(Goal.Flag.class);
    private final EnumSet<Goal.Flag> disabled = EnumSet.noneOf(Goal.Flag.class);

    private static final class Running {
        final int priority;
        final Goal goal;
        boolean running;
        Running(int priority, Goal goal) { this.priority = priority; this.goal = goal; }
    }

    /**
     * Keeps goals sorted by priority, with ties in insertion order; Minecraft keeps plain
     * insertion order, so goals here may be tried in another order.
     */
    public void m_25352_(int priority, Goal goal) {
        int i = 0;
        while (i < goals.size() && goals.get(i).priority <= priority) i++;
        goals.add(i, new Running(priority, goal));
    }

    public void m_25360_(Goal.Flag flag, boolean enabled) {
        if (enabled) disabled.remove(flag); else disabled.add(flag);
    }

    private boolean blocked(Running r) {
        for (Goal.Flag f : r.goal.getFlags()) if (disabled.contains(f)) return true;
        return false;
    }

    private boolean canTake(Running r) {
        for (Goal.Flag f : r.goal.getFlags()) {
            Running holder = locks.get(f);
            if (holder != null && (!holder.goal.isInterruptable() || holder.priority <= r.priority)) return false;
        }
        return true;
    }

    private void stop(Running r) {
        r.running = false;
        r.goal.m_8041_();
        locks.values().removeIf(h -> h == r);
    }

    public void tick() {
        for (Running r : goals) if (r.running && (blocked(r) || !r.goal.m_8045_())) stop(r);
        for (Running r : goals) {
            if (r.running || blocked(r) || !canTake(r) || !r.goal.m_8036_()) continue;
            for (Goal.Flag f : r.goal.getFlags()) {
                Running holder = locks.get(f);
                if (holder != null && holder.running) stop(holder);
                locks.put(f, r);
            }
            r.running = true;
            r.goal.m_8056_();
        }
        tickRunningGoals(true);
    }

    public void tickRunningGoals(boolean all) {
        for (Running r : goals) if (r.running && (all || r.goal.m_183429_())) r.goal.m_8037_();
    }
}
