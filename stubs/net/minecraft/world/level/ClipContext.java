// Stand-in for Minecraft's ClipContext: the members Valvilor uses, plain behaviour.
package net.minecraft.world.level;

import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class ClipContext {
    private final Vec3 from, to;
    private final ClipContext.Block block;
    private final ClipContext.Fluid fluid;
    private final CollisionContext collisionContext;

    public ClipContext(Vec3 from, Vec3 to, ClipContext.Block block, ClipContext.Fluid fluid, Entity entity) {
        this.from = from;
        this.to = to;
        this.block = block;
        this.fluid = fluid;
        this.collisionContext = entity == null ? CollisionContext.empty() : CollisionContext.of(entity);
    }

    public Vec3 getFrom() { return from; }
    public Vec3 getTo() { return to; }

    public VoxelShape getBlockShape(BlockState state, BlockGetter level, BlockPos pos) {
        // VISUAL falls back to the collision shape here, unlike Minecraft, which uses the block's
        // visual shape.
        return block == Block.OUTLINE ? state.getShape(level, pos, collisionContext) : state.getCollisionShape(level, pos, collisionContext);
    }

    public VoxelShape getFluidShape(FluidState state) {
        // Each picked fluid is a fixed box of source height 8/9, where Minecraft uses the fluid's
        // own shape, lower for flowing fluid.
        return fluid.canPick.test(state) ? Shapes.box(0, 0, 0, 1, 8.0 / 9.0, 1) : Shapes.empty();
    }

    public enum Block {
        COLLIDER, OUTLINE, VISUAL;
    }

    public enum Fluid {
        NONE(s -> false), SOURCE_ONLY(FluidState::m_76170_), ANY(s -> !s.m_76178_()), WATER(s -> s.is(Fluids.WATER));

        private final Predicate<FluidState> canPick;

        Fluid(Predicate<FluidState> canPick) { this.canPick = canPick; }
    }
}
