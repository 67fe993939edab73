// Stand-in for Minecraft's EntityDimensions: the members Valvilor uses, plain behaviour.
package net.minecraft.world.entity;

import net.minecraft.world.phys.AABB;

public final class EntityDimensions {
    public AABB m_20384_(double p0, double p1, double p2) { return null; }
    public static EntityDimensions m_20395_(float p0, float p1) { return null; }
    public EntityDimensions m_20388_(float p0) { return null; }
}
