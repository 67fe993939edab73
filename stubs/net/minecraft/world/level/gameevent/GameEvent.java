// Stand-in for Minecraft's GameEvent: the members Valvilor uses, plain behaviour.
package net.minecraft.world.level.gameevent;

public class GameEvent {
    public static final GameEvent f_157810_ = null;
}
