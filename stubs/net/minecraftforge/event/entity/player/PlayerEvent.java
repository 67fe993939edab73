// Stand-in for Forge's PlayerEvent: the members Valvilor uses, plain behaviour.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.entity.living.LivingEvent;

public class PlayerEvent extends LivingEvent {
    public Player getEntity() { return null; }

    public static class StartTracking extends PlayerEvent {
        public Entity getTarget() { return null; }
    }

    public static class PlayerLoggedInEvent extends PlayerEvent {
    }

    public static class Clone extends PlayerEvent {
        public Player getOriginal() { return null; }
    public boolean isWasDeath() { return false; }
    }

    public static class BreakSpeed extends PlayerEvent {
        public float getNewSpeed() { return 0; }
    public void setNewSpeed(float newSpeed) { }
    public BlockState getState() { return null; }
    }
}
