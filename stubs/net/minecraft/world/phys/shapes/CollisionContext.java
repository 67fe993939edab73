// Stand-in for Minecraft's CollisionContext: the members Valvilor uses, plain behaviour.
package net.minecraft.world.phys.shapes;

import net.minecraft.world.entity.Entity;

public interface CollisionContext {
    Entity entity();

    static CollisionContext empty() { return () -> null; }

    static CollisionContext of(Entity entity) { return () -> entity; }
}
