package com.valvilor.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.util.RandomSource;
import net.minecraft.util.valueproviders.UniformInt;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.DropExperienceBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/**
 * An ore block that drops experience when mined and gives off rising particles.
 */
public class ValvilorOreBlock extends DropExperienceBlock {

    public ValvilorOreBlock(BlockBehaviour.Properties properties) {
        // drops 10 to 18 experience when mined
        super(properties, UniformInt.m_146622_(10, 18));
    }

    @Override
    public void m_214162_(BlockState state, Level level, BlockPos pos, RandomSource random) {
        // occasional particle rising from the top face
        if (random.m_188503_(5) == 0) {
            // The particle can start anywhere across the top face, 0.05 above it so it begins
            // outside the block, on about one animate tick in five.
            double x = pos.m_123341_() + random.m_188500_();
            double y = pos.m_123342_() + 1.05D;
            double z = pos.m_123343_() + random.m_188500_();
            level.m_7106_(ParticleTypes.f_123810_, x, y, z, 0.0D, 0.02D, 0.0D);
        }
    }
}
