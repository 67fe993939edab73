// Stand-in for Minecraft's EntityGetter: the members Valvilor uses, plain behaviour.
package net.minecraft.world.level;

import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;

public interface EntityGetter {
    default List<Entity> m_6249_(Entity p0, AABB p1, Predicate<? super Entity> p2) { return null; }
    default <T extends Entity> List<T> m_45976_(Class<T> p0, AABB p1) { return null; }
    default <T extends Entity> List<T> m_6443_(Class<T> p0, AABB p1, Predicate<? super T> p2) { return null; }
    default Player m_45924_(double p0, double p1, double p2, double p3, boolean p4) { return null; }
    default Player m_5788_(double p0, double p1, double p2, double p3, Predicate<Entity> p4) { return null; }
    default Player m_46003_(UUID p0) { return null; }
    default List<ServerPlayer> m_6907_() { return null; }
}
