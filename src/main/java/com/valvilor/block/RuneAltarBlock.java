/*
 * Defines the rune altar block: a three-part plinth shape, a right-click that opens the rune altar
 * menu from the server, and client-side particles above it. The use handler and the menu provider
 * work like the Fusion Bench's, with a menu bound to this level and position and a fixed title
 * key.
 */
package com.valvilor.block;

import com.valvilor.menu.RuneAltarMenu;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.network.NetworkHooks;

public class RuneAltarBlock extends Block {

    private static final Component TITLE = Component.m_237115_("container.valvilor.rune_altar");

    // A plinth of base, column and cap.
    private static final VoxelShape SHAPE = Shapes.m_83124_(
            Block.m_49796_(1, 0, 1, 15, 3, 15), // base
            Block.m_49796_(3, 3, 3, 13, 10, 13), // column
            Block.m_49796_(0, 10, 0, 16, 13, 16)); // cap

    public RuneAltarBlock(BlockBehaviour.Properties props) {
        super(props);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        // The same shape is returned for every state; the cap spans the full width while the base
        // and column are inset.
        return SHAPE;
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player,
                                     InteractionHand hand, BlockHitResult hit) {
        // The client reports SUCCESS right away; the menu is opened only on the server.
        if (level.f_46443_) return InteractionResult.SUCCESS;
        if (player instanceof ServerPlayer sp) {
            // The altar's position is sent to the client with the opening data.
            NetworkHooks.openScreen(sp, state.m_60750_(level, pos), pos);
        }
        // CONSUME is returned on the server whether or not a screen opened.
        return InteractionResult.CONSUME;
    }

    @Override
    public MenuProvider m_7246_(BlockState state, Level level, BlockPos pos) {
        // Each menu is given access bound to this level and position.
        return new SimpleMenuProvider(
                (id, inv, player) -> new RuneAltarMenu(id, inv, ContainerLevelAccess.m_39289_(level, pos)), TITLE);
    }

    /** Subtle arcane wisps above the altar. */
    @Override
    public void m_214162_(BlockState state, Level level, BlockPos pos, RandomSource random) {
        if (random.m_188503_(3) == 0) {
            // x and z are the centre plus a random double minus 0.5, e.g. 0.8 gives 0.5 + 0.3 =
            // 0.8, so the wisps spread over the whole block width.
            double x = pos.m_123341_() + 0.5 + (random.m_188500_() - 0.5);
            double y = pos.m_123342_() + 1.4;
            double z = pos.m_123343_() + 0.5 + (random.m_188500_() - 0.5);
            // Spawned 1.4 above the base with a y motion of -0.6, so it is pushed downward toward
            // the altar.
            level.m_7106_(ParticleTypes.f_123809_, x, y, z, 0.0, -0.6, 0.0);
        }
        // A rarer, one-in-eight particle starts at 0.9, just above the cap top at 13 of 16 (about
        // 0.81), and rises at 0.02.
        if (random.m_188503_(8) == 0) {
            level.m_7106_(ParticleTypes.f_123810_,
                    pos.m_123341_() + 0.5, pos.m_123342_() + 0.9, pos.m_123343_() + 0.5, 0.0, 0.02, 0.0);
        }
    }
}
