/*
 * Horizontally facing chest block shared by four themed variants that differ only in their id and
 * ambient particle. The block holds a FrostChestBlockEntity. A server-side click opens it as a
 * menu, a scheduled tick asks it to recheck whether it is open, removal drops its contents, and
 * comparators read its fill. Only client levels get a ticker, and drawing is left to the block
 * entity renderer.
 */
package com.valvilor.block;

import com.valvilor.registry.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

/** Baú temático (Baú de Gelo, Relicário Rúnico, Baú Abissal, Baú Pálido). */
public class FrostChestBlock extends BaseEntityBlock {

    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;

    /**
     * Box units are sixteenths of a block: inset 0.5 on each horizontal side and 14 tall, so the
     * outline is slightly smaller than a full block.
     */
    private static final VoxelShape SHAPE = Block.m_49796_(0.5, 0.0, 0.5, 15.5, 14.0, 15.5);

    /**
     * particle() switches over every constant with no default, so a new variant must be added
     * there or that switch stops compiling.
     */
    public enum Variant {
        FROST("frost_chest"),
        RELIQUARY("rune_reliquary"),
        ABYSSAL("abyssal_chest"),
        PALE("pale_chest");

        public final String id;
        Variant(String id) { this.id = id; }
    }

    private final Variant variant;

    public FrostChestBlock(BlockBehaviour.Properties props, Variant variant) {
        super(props);
        this.variant = variant;
        // The default state faces north until placement sets FACING.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH));
    }

    public Variant variant() { return this.variant; }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> b) {
        b.m_61104_(FACING);
    }

    @Nullable
    @Override
    public BlockState m_5573_(BlockPlaceContext ctx) {
        // FACING comes from the context's horizontal direction passed through m_122424_; this is
        // where a placed chest gets its facing.
        return this.m_49966_().m_61124_(FACING, ctx.m_8125_().m_122424_());
    }

    @Override
    public BlockState m_6843_(BlockState state, Rotation rotation) {
        // Rotation and mirroring transform FACING, so a rotated or mirrored placement keeps the
        // chest turned consistently.
        return state.m_61124_(FACING, rotation.m_55954_(state.m_61143_(FACING)));
    }

    @Override
    public BlockState m_6943_(BlockState state, Mirror mirror) {
        return state.m_60717_(mirror.m_54846_(state.m_61143_(FACING)));
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        return SHAPE;
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        // ENTITYBLOCK_ANIMATED skips the static block model, so the chest is drawn only by its
        // block entity renderer.
        return RenderShape.ENTITYBLOCK_ANIMATED;
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new FrostChestBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        // The ticker exists only when f_46443_ is set, and m_152132_ hands it out only when the
        // requested type is FROST_CHEST; server levels get null and no ticking.
        if (level.f_46443_) {
            return m_152132_(type, ModBlockEntities.FROST_CHEST.get(),
                    (l, p, s, be) -> FrostChestBlockEntity.lidAnimateTick(l, p, s, be));
        }
        return null;
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // The client returns SUCCESS at once, and the server side is where the menu is opened.
        if (level.f_46443_) return InteractionResult.SUCCESS;
        if (level.m_7702_(pos) instanceof FrostChestBlockEntity chest) {
            player.m_5893_(chest);
        }
        // CONSUME is returned even when no FrostChestBlockEntity sits at pos.
        return InteractionResult.CONSUME;
    }

    @Override
    public void m_213897_(BlockState state, ServerLevel level, BlockPos pos, RandomSource rng) {
        // Scheduled ticks only forward to recheckOpen; a missing or different block entity makes
        // the tick do nothing.
        if (level.m_7702_(pos) instanceof FrostChestBlockEntity chest) {
            chest.recheckOpen();
        }
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean moved) {
        // This runs only when the block itself changes, so a state-only change such as a new
        // FACING keeps the contents; items drop and neighbours update before super handles
        // removal.
        if (!state.m_60713_(newState.m_60734_())) {
            if (level.m_7702_(pos) instanceof FrostChestBlockEntity chest) {
                Containers.m_19002_(level, pos, chest);
                level.m_46717_(pos, this);
            }
            super.m_6810_(state, level, pos, newState, moved);
        }
    }

    @Override
    public boolean m_7278_(BlockState state) { return true; }

    @Override
    public int m_6782_(BlockState state, Level level, BlockPos pos) {
        // The comparator signal is derived from the contents of whatever block entity sits at pos.
        return AbstractContainerMenu.m_38918_(level.m_7702_(pos));
    }

    /**
     * Each variant maps to exactly one particle, used by the ambient effect below.
     */
    public static ParticleOptions particle(Variant v) {
        return switch (v) {
            case FROST -> ParticleTypes.f_175821_;
            case RELIQUARY -> ParticleTypes.f_123810_;
            case ABYSSAL -> ParticleTypes.f_123771_;
            case PALE -> ParticleTypes.f_123784_;
        };
    }

    @Override
    public void m_214162_(BlockState state, Level level, BlockPos pos, RandomSource rng) {
        // One call in four spawns the variant's particle at x and z between 0.2 and 0.8, just
        // below the top; frost particles sink at 0.01 while the others rise at 0.02.
        if (rng.m_188503_(4) == 0) {
            level.m_7106_(particle(variant),
                    pos.m_123341_() + 0.2 + rng.m_188500_() * 0.6, pos.m_123342_() + 0.95, pos.m_123343_() + 0.2 + rng.m_188500_() * 0.6,
                    0.0, variant == Variant.FROST ? -0.01 : 0.02, 0.0);
        }
    }
}
