/*
 * Defines the seal block, whose block state holds a single boolean, USED, alongside a low fixed
 * outline, a model render shape and a YmirSealBlockEntity. USED decides which of two phases the
 * block is in. While it is false, server levels get a ticker that forwards to
 * YmirSealBlockEntity.serverTick and clients draw ambient particles. Once the block entity writes
 * true, both stop and the block itself stays.
 */
package com.valvilor.block;

import com.valvilor.registry.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

/**
 * The Ymir Seal — a sealing circle that wakes Ymir when a player
 * comes near. Once used, the seal stays in place but no longer ticks
 * or shows its ambient particles.
 */
public class YmirSealBlock extends BaseEntityBlock {

    /**
     * Starts false through the constructor's default state, is set true by YmirSealBlockEntity
     * after spawning, and is read by both the ticker lookup and the particle method.
     */
    public static final BooleanProperty USED = BooleanProperty.m_61465_("used");

    /**
     * Spans the full 16-unit footprint but only 6 of 16 units in height, and one shared instance
     * is returned for every state.
     */
    private static final VoxelShape SHAPE = Block.m_49796_(0, 0, 0, 16, 6, 16);

    public YmirSealBlock(BlockBehaviour.Properties props) {
        super(props);
        // m_7926_ must add USED to the state definition, or this default could not be set on it.
        m_49959_(f_49792_.m_61090_().m_61124_(USED, false));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(USED);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        return SHAPE;
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new YmirSealBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(
            Level level, BlockState state, BlockEntityType<T> type) {
        // No ticker is returned on the client side or for a used seal. serverTick also rechecks
        // USED itself, so a ticker that outlives the state change does nothing.
        if (level.f_46443_ || state.m_61143_(USED)) {
            return null;
        }
        return m_152132_(type, ModBlockEntities.YMIR_SEAL.get(),
                (l, p, s, be) -> YmirSealBlockEntity.serverTick(l, p, s, be));
    }

    /** Ambient particles while the seal is still unused. */
    @Override
    public void m_214162_(BlockState state, Level level, BlockPos pos, RandomSource random) {
        if (state.m_61143_(USED)) {
            return;
        }
        // Each call makes two particles at a random angle a on a circle of radius 1.5 around the
        // block center, 0.6 above the base. Their velocity is -cos a and -sin a times 0.6, aimed
        // back toward the center, plus 0.2 upward.
        for (int i = 0; i < 2; i++) {
            double a = random.m_188500_() * Math.PI * 2;
            level.m_7106_(ParticleTypes.f_123809_,
                    pos.m_123341_() + 0.5 + Math.cos(a) * 1.5, pos.m_123342_() + 0.6,
                    pos.m_123343_() + 0.5 + Math.sin(a) * 1.5,
                    -Math.cos(a) * 0.6, 0.2, -Math.sin(a) * 0.6);
        }
        // Only when m_188503_(3) returns 0 is an extra particle added, at a random spot across the
        // block and drifting upward at 0.03.
        if (random.m_188503_(3) == 0) {
            level.m_7106_(ParticleTypes.f_175821_,
                    pos.m_123341_() + random.m_188500_(), pos.m_123342_() + 0.5,
                    pos.m_123343_() + random.m_188500_(),
                    0, 0.03, 0);
        }
    }
}
