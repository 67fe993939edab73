/*
 * Runs an egg's countdown through scheduled ticks and the HATCH state: placement starts a timer,
 * each scheduled tick on ice raises HATCH by one with sound and particles, and a tick at stage 4
 * removes the block and spawns the drake. The timer is rescheduled on every scheduled tick except
 * the hatching one, and random ticks restart it when no tick is pending. The ambient particle
 * method only spawns particles and does not touch state.
 */
package com.valvilor.block;

import com.valvilor.entity.NidhoggrDrake;
import com.valvilor.registry.ModEntities;
import com.valvilor.registry.ModSounds;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.joml.Vector3f;

/**
 * An egg that advances one hatch stage every {@link #STEP_TICKS} while it rests
 * on ice. After the last stage it hatches into a baby {@link NidhoggrDrake},
 * tamed to the nearest player if one is close enough.
 */
public class NidhoggrEggBlock extends Block {

    /**
     * Stages 0 through 3 each advance by one, and a tick that finds 4 hatches, so an egg needs
     * five steps on ice, 5 × 2400 = 12000 ticks, to hatch.
     */
    public static final IntegerProperty HATCH = IntegerProperty.m_61631_("hatch", 0, 4);

    /** Ticks between hatch stages. */
    public static final int STEP_TICKS = 2400;

    private static final VoxelShape SHAPE = Shapes.m_83124_(
            Block.m_49796_(4, 0, 4, 12, 2, 12),
            Block.m_49796_(3, 2, 3, 13, 10, 13),
            Block.m_49796_(4, 10, 4, 12, 13, 12),
            Block.m_49796_(5, 13, 5, 11, 15, 11),
            Block.m_49796_(6.5, 15, 6.5, 9.5, 16, 9.5));

    // light-blue glow dust around the shell
    private static final DustParticleOptions GLOW =
            new DustParticleOptions(new Vector3f(0.45f, 0.85f, 1.0f), 1.0f);

    public NidhoggrEggBlock(BlockBehaviour.Properties props) {
        super(props);
        // New eggs start at stage 0.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(HATCH, 0));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(HATCH);
    }

    /** True when the egg rests on one of the two accepted ice blocks. */
    public static boolean onIce(Level level, BlockPos pos) {
        BlockState below = level.m_8055_(pos.m_7495_());
        // Only the block directly below is checked.
        return below.m_60713_(Blocks.f_50354_) || below.m_60713_(Blocks.f_50568_);
    }

    @Override
    public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState old, boolean moving) {
        // Schedules the first step only when the previous block here was not this egg, so setting
        // a new HATCH value does not add another schedule.
        if (!old.m_60713_(this)) level.m_186460_(pos, this, STEP_TICKS);
    }

    @Override
    public void m_213897_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // Off ice the stage stays where it is, but the reschedule below keeps checking every
        // STEP_TICKS.
        if (onIce(level, pos)) {
            int stage = state.m_61143_(HATCH);
            if (stage >= 4) {
                // Returns before the reschedule, because the egg block is gone after hatching.
                hatch(level, pos);
                return;
            }
            // Flag 2 sends the new stage to clients without neighbour updates.
            level.m_7731_(pos, state.m_61124_(HATCH, stage + 1), 2);
            level.m_5594_(null, pos, SoundEvents.f_12534_, SoundSource.BLOCKS, 0.9f, 0.6f + random.m_188501_() * 0.2f);
            level.m_5594_(null, pos, SoundEvents.f_144243_, SoundSource.BLOCKS, 1.0f, 0.6f);
            // Twenty particles spread 0.3 around a point just above the centre, each with speed
            // 0.03.
            level.m_8767_(ParticleTypes.f_175821_,
                    pos.m_123341_() + 0.5, pos.m_123342_() + 0.6, pos.m_123343_() + 0.5,
                    20, 0.3, 0.3, 0.3, 0.03);
        }
        // reschedule whether or not the egg is on ice
        level.m_186460_(pos, this, STEP_TICKS);
    }

    @Override
    public boolean m_6724_(BlockState state) {
        // Returning true lets the random-tick handler below run.
        return true;
    }

    /** Random ticks restart the hatch timer when no tick is scheduled. */
    @Override
    public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // The pending check leaves a running countdown as it is, so random ticks only restart an
        // egg with nothing scheduled.
        if (!level.m_183326_().m_183582_(pos, this)) level.m_186460_(pos, this, STEP_TICKS);
    }

    private static void hatch(ServerLevel level, BlockPos pos) {
        // The block is removed before the drake appears, so the entity spawns into the cleared
        // space at the egg's position.
        level.m_7471_(pos, false);
        level.m_5594_(null, pos, SoundEvents.f_12535_, SoundSource.BLOCKS, 1.0f, 0.7f);
        level.m_5594_(null, pos, ModSounds.NIDHOGGR_ROAR.get(),
                SoundSource.NEUTRAL, 0.6f, 1.9f);
        level.m_8767_(ParticleTypes.f_175821_,
                pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5,
                60, 0.4, 0.4, 0.4, 0.06);
        level.m_8767_(new BlockParticleOption(ParticleTypes.f_123794_, Blocks.f_50568_.m_49966_()),
                pos.m_123341_() + 0.5, pos.m_123342_() + 0.4, pos.m_123343_() + 0.5,
                40, 0.3, 0.3, 0.3, 0.1);

        // If entity creation returns null, the method ends here with the egg already removed and
        // the effects already played.
        NidhoggrDrake baby = ModEntities.NIDHOGGR_DRAKE.get().m_20615_(level);
        if (baby == null) return;
        // Placed at the block centre on its floor with a random yaw, e.g. a random 0.25 gives 90
        // degrees, and a pitch of 0.
        baby.m_7678_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5,
                level.f_46441_.m_188501_() * 360.0f, 0.0f);
        baby.setGrowth(0.0f);
        // The nearest player within 24 blocks of the spawn point becomes the owner; with no one in
        // range the drake spawns without one.
        Player owner = level.m_45924_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, 24.0, false);
        if (owner != null) baby.m_21828_(owner);
        baby.m_21530_();
        // The drake is added to the world only after its position, growth and owner are set.
        level.m_7967_(baby);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        return SHAPE;
    }

    /** Client-side ambient particles around the egg. */
    @Override
    public void m_214162_(BlockState state, Level level, BlockPos pos, RandomSource random) {
        // slowly rising motes
        if (random.m_188503_(3) == 0) {
            // About one call in three; x and z are 0.2 plus up to 0.6 of a random double, y is 0.2
            // plus up to 0.8, and the mote drifts slowly upward.
            level.m_7106_(ParticleTypes.f_175821_,
                    pos.m_123341_() + 0.2 + random.m_188500_() * 0.6,
                    pos.m_123342_() + 0.2 + random.m_188500_() * 0.8,
                    pos.m_123343_() + 0.2 + random.m_188500_() * 0.6,
                    0.0, 0.01, 0.0);
        }
        // glow dust close to the shell
        if (random.m_188503_(5) == 0) {
            // About one call in five; x and z stay within 0.35 of the centre, e.g. a random 0.9
            // gives 0.5 + 0.4 × 0.7 = 0.78, and the dust has no motion.
            level.m_7106_(GLOW,
                    pos.m_123341_() + 0.5 + (random.m_188500_() - 0.5) * 0.7,
                    pos.m_123342_() + 0.3 + random.m_188500_() * 0.6,
                    pos.m_123343_() + 0.5 + (random.m_188500_() - 0.5) * 0.7,
                    0.0, 0.0, 0.0);
        }
    }
}
