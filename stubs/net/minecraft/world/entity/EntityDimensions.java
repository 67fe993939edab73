// Stand-in for Minecraft's EntityDimensions: the members Valvilor uses, plain behaviour.
package net.minecraft.world.entity;

import net.minecraft.world.phys.AABB;

public final class EntityDimensions {
    public final float width;
    public final float height;
    public final boolean fixed;

    public EntityDimensions(float width, float height, boolean fixed) {
        this.width = width;
        this.height = height;
        this.fixed = fixed;
    }

    public static EntityDimensions m_20395_(float width, float height) { return new EntityDimensions(width, height, false); }
    public static EntityDimensions fixed(float width, float height) { return new EntityDimensions(width, height, true); }

    public AABB m_20384_(double x, double y, double z) {
        double r = width / 2.0;
        return new AABB(x - r, y, z - r, x + r, y + height, z + r);
    }

    public EntityDimensions m_20388_(float factor) { return scale(factor, factor); }

    public EntityDimensions scale(float widthFactor, float heightFactor) {
        if (fixed || (widthFactor == 1.0F && heightFactor == 1.0F)) return this;
        return new EntityDimensions(width * widthFactor, height * heightFactor, false);
    }

    @Override public String toString() { return "EntityDimensions w=" + width + ", h=" + height + ", fixed=" + fixed; }
}
