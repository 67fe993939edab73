// Stand-in for Minecraft's CollisionContext: the members Valvilor uses, plain behaviour.
package net.minecraft.world.phys.shapes;

public interface CollisionContext {
}
