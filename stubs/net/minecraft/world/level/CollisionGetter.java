// Stand-in for Minecraft's CollisionGetter: the members Valvilor uses, plain behaviour.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public interface CollisionGetter extends BlockGetter {
    default List<VoxelShape> getBlockCollisions(Entity entity, AABB box) {
        CollisionContext ctx = entity == null ? CollisionContext.empty() : CollisionContext.of(entity);
        List<VoxelShape> out = new ArrayList<>();
        for (int x = (int) Math.floor(box.minX); x < Math.ceil(box.maxX); x++)
            for (int y = (int) Math.floor(box.minY) - 1; y < Math.ceil(box.maxY); y++)
                for (int z = (int) Math.floor(box.minZ); z < Math.ceil(box.maxZ); z++) {
                    BlockPos pos = new BlockPos(x, y, z);
                    VoxelShape shape = m_8055_(pos).getCollisionShape(this, pos, ctx);
                    if (shape.m_83281_()) continue;
                    VoxelShape moved = shape.move(x, y, z);
                    if (moved.toAabbs().stream().anyMatch(box::intersects)) out.add(moved);
                }
        return out;
    }

    /**
     * Only block shapes count here, unlike Minecraft, whose check also fails on solid entities
     * such as boats and on the world border.
     */
    default boolean m_45756_(Entity entity, AABB box) { return getBlockCollisions(entity, box).isEmpty(); }
}
