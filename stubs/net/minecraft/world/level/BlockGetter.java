// Stand-in for Minecraft's BlockGetter: the members Valvilor uses, plain behaviour.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public interface BlockGetter extends LevelHeightAccessor {
    BlockEntity m_7702_(BlockPos pos);
    BlockState m_8055_(BlockPos pos);
    FluidState m_6425_(BlockPos pos);

    default BlockHitResult m_45547_(ClipContext ctx) {
        Vec3 from = ctx.getFrom(), to = ctx.getTo();
        double[] o = {from.f_82479_, from.f_82480_, from.f_82481_};
        double[] d = {to.f_82479_ - o[0], to.f_82480_ - o[1], to.f_82481_ - o[2]};
        int[] cell = new int[3], step = new int[3];
        double[] tMax = new double[3], tDelta = new double[3];
        for (int i = 0; i < 3; i++) {
            cell[i] = (int) Math.floor(o[i]);
            step[i] = d[i] > 0 ? 1 : d[i] < 0 ? -1 : 0;
            tDelta[i] = step[i] == 0 ? Double.MAX_VALUE : 1.0 / Math.abs(d[i]);
            tMax[i] = step[i] > 0 ? (cell[i] + 1 - o[i]) * tDelta[i] : step[i] < 0 ? (o[i] - cell[i]) * tDelta[i] : Double.MAX_VALUE;
        }
        while (true) {
            BlockPos pos = new BlockPos(cell[0], cell[1], cell[2]);
            BlockState state = m_8055_(pos);
            // The block hit comes from the shape's clip alone, without Minecraft's
            // interaction-shape check that can change the reported face.
            BlockHitResult block = ctx.getBlockShape(state, this, pos).clip(from, to, pos);
            BlockHitResult fluid = ctx.getFluidShape(m_6425_(pos)).clip(from, to, pos);
            if (block != null || fluid != null) {
                if (block == null) return fluid;
                if (fluid == null) return block;
                return from.m_82557_(block.m_82450_()) <= from.m_82557_(fluid.m_82450_()) ? block : fluid;
            }
            int a = tMax[0] < tMax[1] ? (tMax[0] < tMax[2] ? 0 : 2) : (tMax[1] < tMax[2] ? 1 : 2);
            if (tMax[a] > 1.0) break;
            cell[a] += step[a];
            tMax[a] += tDelta[a];
        }
        return BlockHitResult.miss(to, Direction.getNearest(d[0], d[1], d[2]), BlockPos.m_274446_(to));
    }
}
