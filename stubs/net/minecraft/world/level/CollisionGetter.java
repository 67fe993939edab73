// Stand-in for Minecraft's CollisionGetter: the members Valvilor uses, plain behaviour.
package net.minecraft.world.level;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;

public interface CollisionGetter extends BlockGetter {
    default boolean m_45756_(Entity p0, AABB p1) { return false; }
}
