// Stand-in for Forge's LivingFallEvent: the members Valvilor uses, plain behaviour.
package net.minecraftforge.event.entity.living;

public class LivingFallEvent extends LivingEvent {
    public float getDistance() { return 0; }
    public void setDistance(float distance) { }
}
