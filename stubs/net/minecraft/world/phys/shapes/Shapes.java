// Stand-in for Minecraft's Shapes: the members Valvilor uses, plain behaviour.
package net.minecraft.world.phys.shapes;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.phys.AABB;

public final class Shapes {
    private static final VoxelShape EMPTY = new Boxes(List.of());
    private static final VoxelShape BLOCK = new Boxes(List.of(new AABB(0, 0, 0, 1, 1, 1)));

    static final class Boxes extends VoxelShape {
        Boxes(List<AABB> boxes) { super(boxes); }
    }

    public static VoxelShape empty() { return EMPTY; }
    public static VoxelShape block() { return BLOCK; }

    /**
     * Reversed corners are reordered here, while Minecraft's Shapes.box throws
     * IllegalArgumentException when a minimum exceeds its maximum.
     */
    public static VoxelShape box(double x0, double y0, double z0, double x1, double y1, double z1) {
        return new Boxes(List.of(new AABB(x0, y0, z0, x1, y1, z1)));
    }

    public static VoxelShape m_83124_(VoxelShape first, VoxelShape... others) {
        List<AABB> all = new ArrayList<>(first.toAabbs());
        for (VoxelShape s : others) all.addAll(s.toAabbs());
        return new Boxes(all);
    }
}
