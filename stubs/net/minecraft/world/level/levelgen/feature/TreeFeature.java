// Stand-in for Minecraft's TreeFeature: a straight trunk with a blob of foliage around its top, grown only into free space.
package net.minecraft.world.level.levelgen.feature;

import com.mojang.serialization.Codec;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.levelgen.feature.configurations.TreeConfiguration;

public class TreeFeature extends Feature<TreeConfiguration> {
    public TreeFeature(Codec<TreeConfiguration> codec) { super(codec); }

    @Override
    public boolean m_142674_(FeaturePlaceContext<TreeConfiguration> ctx) {
        TreeConfiguration c = ctx.config();
        WorldGenLevel level = ctx.m_159774_();
        BlockPos origin = ctx.m_159777_();
        RandomSource random = ctx.random();
        int height = c.baseHeight() + random.m_188503_(c.heightRandA() + 1) + random.m_188503_(c.heightRandB() + 1);
        // Only air counts as free; Minecraft's tree feature also grows through leaves and
        // replaceable plants.
        for (int y = 0; y < height; y++) if (!level.m_8055_(origin.above(y)).m_60795_()) return false;
        for (int y = 0; y < height; y++) level.m_7731_(origin.above(y), c.trunk(), 3);
        int top = height + c.offset();
        for (int y = top - c.foliageHeight(); y <= top; y++) {
            int r = y == top ? c.radius() - 1 : c.radius();
            for (int x = -r; x <= r; x++) for (int z = -r; z <= r; z++) {
                BlockPos p = origin.m_7918_(x, y, z);
                if (r > 0 && Math.abs(x) == r && Math.abs(z) == r || !level.m_8055_(p).m_60795_()) continue;
                level.m_7731_(p, c.foliage(), 3);
            }
        }
        return true;
    }
}
