// Stand-in for Minecraft's Heightmap: the members Valvilor uses, plain behaviour.
package net.minecraft.world.level.levelgen;

import java.util.function.Predicate;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.state.BlockState;

public class Heightmap {
    private static final Predicate<BlockState> NOT_AIR = s -> !s.m_60795_();
    private static final Predicate<BlockState> MATERIAL_MOTION_BLOCKING = BlockState::blocksMotion;
    private static final Predicate<BlockState> MOTION_OR_FLUID = s -> s.blocksMotion() || !s.m_60819_().m_76178_();

    public enum Types {
        WORLD_SURFACE_WG(NOT_AIR), WORLD_SURFACE(NOT_AIR), OCEAN_FLOOR_WG(MATERIAL_MOTION_BLOCKING),
        OCEAN_FLOOR(MATERIAL_MOTION_BLOCKING), MOTION_BLOCKING(MOTION_OR_FLUID),
        MOTION_BLOCKING_NO_LEAVES(MOTION_OR_FLUID.and(s -> !(s.m_60734_() instanceof LeavesBlock)));

        private final Predicate<BlockState> isOpaque;

        Types(Predicate<BlockState> isOpaque) { this.isOpaque = isOpaque; }

        public Predicate<BlockState> isOpaque() { return isOpaque; }
    }
}
