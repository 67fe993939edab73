// Stand-in for Minecraft's EntityGetter: the members Valvilor uses, plain behaviour.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;

public interface EntityGetter {
    List<Entity> m_6249_(Entity except, AABB box, Predicate<? super Entity> predicate);
    List<? extends Player> m_6907_();

    default <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> predicate) {
        List<T> out = new ArrayList<>();
        for (Entity e : m_6249_(null, box, e -> type.isInstance(e) && predicate.test(type.cast(e)))) out.add(type.cast(e));
        return out;
    }

    default <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) { return m_6443_(type, box, e -> !e.m_5833_()); }

    default Player m_45924_(double x, double y, double z, double distance, boolean creativePlayers) {
        return m_5788_(x, y, z, distance, creativePlayers
                ? e -> !e.m_5833_() && !(e instanceof Player p && p.m_7500_()) : e -> !e.m_5833_());
    }

    default Player m_5788_(double x, double y, double z, double distance, Predicate<Entity> predicate) {
        Player best = null;
        double bestSqr = distance < 0 ? Double.MAX_VALUE : distance * distance;
        for (Player p : m_6907_()) {
            if (predicate != null && !predicate.test(p)) continue;
            double d = p.m_20275_(x, y, z);
            if (d < bestSqr) { bestSqr = d; best = p; }
        }
        return best;
    }

    default Player m_46003_(UUID id) {
        for (Player p : m_6907_()) if (id.equals(p.m_20148_())) return p;
        return null;
    }
}
