// Stand-in for Forge's PacketDistributor: the members Valvilor uses, plain behaviour.
package net.minecraftforge.network;

import java.util.UUID;
import java.util.function.BiPredicate;
import java.util.function.Supplier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public class PacketDistributor<T> {
    // A player reaches the entity's trackers when it is in the same level (the stand-in tracks everything loaded).
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>((p, id) -> p.m_20148_().equals(id));
    public static final PacketDistributor<Entity> TRACKING_ENTITY_AND_SELF = new PacketDistributor<>((e, id) ->
            e.m_20148_().equals(id) || e.m_9236_().m_46003_(id) != null);

    private final BiPredicate<T, UUID> reaches;

    private PacketDistributor(BiPredicate<T, UUID> reaches) { this.reaches = reaches; }

    public PacketTarget with(Supplier<T> input) {
        T value = input.get();
        return new PacketTarget(id -> reaches.test(value, id));
    }

    public record PacketTarget(java.util.function.Predicate<UUID> reachesPlayer) {
    }
}
