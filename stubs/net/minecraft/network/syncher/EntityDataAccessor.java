// Stand-in for Minecraft's EntityDataAccessor: the members Valvilor uses, plain behaviour.
package net.minecraft.network.syncher;

public record EntityDataAccessor<T>(int id, EntityDataSerializer<T> serializer) {
    public int getId() { return id; }
}
