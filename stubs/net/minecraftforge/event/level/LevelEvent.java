// Stand-in for Forge's LevelEvent: the members Valvilor uses, plain behaviour.
package net.minecraftforge.event.level;

import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.eventbus.api.Event;

public class LevelEvent extends Event {
    public LevelAccessor getLevel() { return null; }

    public static class Load extends LevelEvent {
    }
}
