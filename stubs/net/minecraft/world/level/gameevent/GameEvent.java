// Stand-in for Minecraft's GameEvent: the members Valvilor uses, plain behaviour.
package net.minecraft.world.level.gameevent;

public class GameEvent {
    public static final GameEvent f_157810_ = new GameEvent("entity_place", 16);

    private final String name;
    private final int notificationRadius;

    public GameEvent(String name, int notificationRadius) {
        this.name = name;
        this.notificationRadius = notificationRadius;
    }

    public String getName() { return name; }
    @Override public String toString() { return "GameEvent{" + name + "}"; }
}
