// Stand-in for Minecraft's BoundingBox: the members Valvilor uses, plain behaviour.
package net.minecraft.world.level.levelgen.structure;

import net.minecraft.core.Vec3i;

public class BoundingBox {
    public boolean m_71051_(Vec3i p0) { return false; }
    public BoundingBox(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) { }
}
