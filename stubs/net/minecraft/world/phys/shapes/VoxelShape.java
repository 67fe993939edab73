// Stand-in for Minecraft's VoxelShape: the members Valvilor uses, plain behaviour.
package net.minecraft.world.phys.shapes;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public abstract class VoxelShape {
    private final List<AABB> boxes;

    VoxelShape(List<AABB> boxes) { this.boxes = List.copyOf(boxes); }

    public boolean m_83281_() { return boxes.isEmpty(); }

    public List<AABB> toAabbs() { return boxes; }

    public AABB bounds() {
        if (boxes.isEmpty()) throw new UnsupportedOperationException("No bounds for empty shape.");
        AABB b = boxes.get(0);
        for (AABB o : boxes) b = b.minmax(o);
        return b;
    }

    public VoxelShape move(double x, double y, double z) {
        List<AABB> moved = new ArrayList<>();
        for (AABB b : boxes) moved.add(b.move(x, y, z));
        return new Shapes.Boxes(moved);
    }

    public BlockHitResult clip(Vec3 from, Vec3 to, BlockPos pos) {
        double[] d = {to.f_82479_ - from.f_82479_, to.f_82480_ - from.f_82480_, to.f_82481_ - from.f_82481_};
        double[] o = {from.f_82479_ - pos.getX(), from.f_82480_ - pos.getY(), from.f_82481_ - pos.getZ()};
        double best = Double.MAX_VALUE;
        int bestAxis = -1;
        boolean inside = false;
        for (AABB b : boxes) {
            double[] lo = {b.minX, b.minY, b.minZ}, hi = {b.maxX, b.maxY, b.maxZ};
            double enter = -Double.MAX_VALUE, exit = Double.MAX_VALUE;
            int axis = -1;
            boolean miss = false;
            for (int i = 0; i < 3 && !miss; i++) {
                if (Math.abs(d[i]) < 1.0E-9) { miss = o[i] < lo[i] || o[i] > hi[i]; continue; }
                double a = (lo[i] - o[i]) / d[i], c = (hi[i] - o[i]) / d[i];
                if (Math.min(a, c) > enter) { enter = Math.min(a, c); axis = i; }
                exit = Math.min(exit, Math.max(a, c));
            }
            if (miss || axis < 0 || enter > exit || exit < 0 || enter > 1) continue;
            // A start point inside a box gives a hit at the start itself, facing the last-entered
            // axis. Minecraft instead reports a point nudged 0.001 of the ray forward, facing
            // against the ray's main direction.
            double t = Math.max(enter, 0);
            if (t < best) { best = t; bestAxis = axis; inside = enter < 0; }
        }
        if (bestAxis < 0) return null;
        boolean positive = d[bestAxis] < 0;
        Direction face = bestAxis == 0 ? (positive ? Direction.EAST : Direction.WEST)
                : bestAxis == 1 ? (positive ? Direction.UP : Direction.DOWN)
                : (positive ? Direction.SOUTH : Direction.NORTH);
        Vec3 hit = new Vec3(from.f_82479_ + d[0] * best, from.f_82480_ + d[1] * best, from.f_82481_ + d[2] * best);
        return new BlockHitResult(hit, face, pos, inside);
    }
}
