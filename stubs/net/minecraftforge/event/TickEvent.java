// Stand-in for Forge's TickEvent: the members Valvilor uses, plain behaviour.
package net.minecraftforge.event;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.LogicalSide;

public class TickEvent extends Event {
    public final Phase phase = null;
    public final LogicalSide side = null;

    public enum Phase {
        END;
    }

    public static class PlayerTickEvent extends TickEvent {
        public final Player player = null;
    }

    public static class LevelTickEvent extends TickEvent {
        public final Level level = null;
    }

    public static class ClientTickEvent extends TickEvent {
    }
}
