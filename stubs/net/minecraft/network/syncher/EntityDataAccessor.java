// Stand-in for Minecraft's EntityDataAccessor: the members Valvilor uses, plain behaviour.
package net.minecraft.network.syncher;

public class EntityDataAccessor<T> {
}
