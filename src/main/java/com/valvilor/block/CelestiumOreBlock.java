/*
 * Ore block that drops 14 to 24 experience and, on each m_214162_ call, may emit particles above
 * its top face.
 */
package com.valvilor.block;

import com.valvilor.celestium.Holy;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.util.RandomSource;
import net.minecraft.util.valueproviders.UniformInt;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.DropExperienceBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/** Minério de Celestium: brilha dourado de tempos em tempos. */
public class CelestiumOreBlock extends DropExperienceBlock {

    public CelestiumOreBlock(BlockBehaviour.Properties props) {
        super(props, UniformInt.m_146622_(14, 24));
    }

    @Override
    public void m_214162_(BlockState state, Level level, BlockPos pos, RandomSource rng) {
        // About one call in three emits a gold particle at a random spot over the top face, 1.05
        // above the block's base.
        if (rng.m_188503_(3) == 0) {
            level.m_7106_(Holy.GOLD,
                    pos.m_123341_() + rng.m_188500_(), pos.m_123342_() + 1.05, pos.m_123343_() + rng.m_188500_(),
                    0.0, 0.0, 0.0);
        }
        // Independently, one call in six emits a centred particle drifting up at 0.04, so both
        // particles can appear in the same call.
        if (rng.m_188503_(6) == 0) {
            level.m_7106_(ParticleTypes.f_123810_,
                    pos.m_123341_() + 0.5, pos.m_123342_() + 1.1, pos.m_123343_() + 0.5,
                    0.0, 0.04, 0.0);
        }
    }
}
