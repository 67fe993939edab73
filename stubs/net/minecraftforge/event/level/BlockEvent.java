// Stand-in for Forge's BlockEvent: the members Valvilor uses, plain behaviour.
package net.minecraftforge.event.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.eventbus.api.Event;

public class BlockEvent extends Event {
    public LevelAccessor getLevel() { return null; }
    public BlockPos getPos() { return null; }
    public BlockState getState() { return null; }

    public static class BreakEvent extends BlockEvent {
        public Player getPlayer() { return null; }
    }
}
