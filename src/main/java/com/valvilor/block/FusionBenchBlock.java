/*
 * Defines a block with a plinth shape that opens the Fusion Bench menu for the clicking player. On
 * the server, a right-click resolves a menu provider from the block state, which m_7246_ builds,
 * and the menu is given access bound to the bench's level and position; on the client the click
 * only reports success.
 */
package com.valvilor.block;

import com.valvilor.menu.FusionBenchMenu;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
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

/**
 * Right-click opens the Fusion Bench menu.
 */
public class FusionBenchBlock extends Block {

    public static final int COST = 4;
    public static final int LEVELS = 10;

    private static final Component TITLE = Component.m_237115_("container.valvilor.fusion_bench");

    // A plinth (base, body, cap); the outline adds two tuyeres and an anvil top,
    // while collision uses only the body.
    private static final VoxelShape BODY = Shapes.m_83124_(
            Block.m_49796_(0, 0, 0, 16, 3, 16), // base plinth
            Block.m_49796_(1.5, 3, 1.5, 14.5, 10, 14.5), // body
            Block.m_49796_(0, 10, 0, 16, 13, 16)); // cap ledge

    /**
     * The tuyeres rise to 19, three units above the block's 16-unit top, so the targetable outline
     * reaches above the block space while nothing there collides.
     */
    private static final VoxelShape OUTLINE = Shapes.m_83124_(BODY,
            Block.m_49796_(1, 13, 6, 5, 19, 10), // left tuyere
            Block.m_49796_(11, 13, 6, 15, 19, 10), // right tuyere
            Block.m_49796_(6.5, 13, 6.5, 9.5, 17.5, 9.5)); // anvil top

    public FusionBenchBlock(BlockBehaviour.Properties props) {
        super(props);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        return OUTLINE;
    }

    @Override
    public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        return BODY;
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player,
                                     InteractionHand hand, BlockHitResult hit) {
        // The client returns SUCCESS without opening anything; the screen opens only from the
        // server side.
        if (level.f_46443_) return InteractionResult.SUCCESS;
        if (player instanceof ServerPlayer sp) {
            // NetworkHooks.openScreen also writes pos into the opening data sent to the client.
            NetworkHooks.openScreen(sp, state.m_60750_(level, pos), pos);
        }
        // CONSUME is returned on the server even when the player is not a ServerPlayer and no
        // screen opened.
        return InteractionResult.CONSUME;
    }

    @Override
    public MenuProvider m_7246_(BlockState state, Level level, BlockPos pos) {
        // Each menu gets access bound to this level and position, plus the fixed TITLE key shared
        // by all benches.
        return new SimpleMenuProvider(
                (id, inv, player) -> new FusionBenchMenu(id, inv, ContainerLevelAccess.m_39289_(level, pos)), TITLE);
    }
}
