/*
 * Altar block whose ACTIVE state decides whether it does anything. Placed altars start ACTIVE. The
 * block entity is created for every state, but it only gets a server-side ticker, which calls
 * AbyssAltarBlockEntity.serverTick, while ACTIVE is true. The client shows rising particles only
 * in that same state, so turning ACTIVE off stops both the ticking and the particles.
 */
package com.valvilor.block;

import com.valvilor.registry.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.util.RandomSource;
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

import org.jetbrains.annotations.Nullable;

/**
 * The Abyss Altar — wakes the abyssal boss when a player comes near.
 * While ACTIVE it ticks and glows brightly; after the summon it goes
 * dark and stops ticking.
 */
public class AbyssAltarBlock extends BaseEntityBlock {

    /**
     * True in the default state; a false state gets neither a ticker nor particles.
     */
    public static final BooleanProperty ACTIVE = BooleanProperty.m_61465_("active");

    public AbyssAltarBlock(BlockBehaviour.Properties props) {
        super(props);
        m_49959_(f_49792_.m_61090_().m_61124_(ACTIVE, true));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // The property has to be added here, because the constructor's default state sets it, and
        // setting a property the state definition lacks throws.
        builder.m_61104_(ACTIVE);
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        // BaseEntityBlock renders as INVISIBLE by default, so without this the block model would
        // not draw.
        return RenderShape.MODEL;
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new AbyssAltarBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(
            Level level, BlockState state, BlockEntityType<T> type) {
        // Client levels and inactive altars get no ticker at all, rather than one that returns
        // early.
        if (level.f_46443_ || !state.m_61143_(ACTIVE)) {
            return null;
        }
        // Yields a ticker only when the requested type is the registered altar type; any other
        // type gets null.
        return m_152132_(type, ModBlockEntities.ABYSS_ALTAR.get(),
                (l, p, s, be) -> AbyssAltarBlockEntity.serverTick(l, p, s, be));
    }

    /** Dark motes rising from the altar while it is still active. */
    @Override
    public void m_214162_(BlockState state, Level level, BlockPos pos, RandomSource random) {
        if (!state.m_61143_(ACTIVE)) {
            return;
        }
        // About one animate tick in three spawns a mote. It starts at a random x and z inside the
        // block, just above the top face (y + 1.05), and drifts straight up at 0.04 per tick.
        if (random.m_188503_(3) == 0) {
            level.m_7106_(ParticleTypes.f_123771_,
                    pos.m_123341_() + random.m_188500_(), pos.m_123342_() + 1.05,
                    pos.m_123343_() + random.m_188500_(),
                    0, 0.04, 0);
        }
    }
}
