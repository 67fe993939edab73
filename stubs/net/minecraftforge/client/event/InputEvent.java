// Stand-in for Forge's InputEvent: the members Valvilor uses, plain behaviour.
package net.minecraftforge.client.event;

import net.minecraft.world.InteractionHand;
import net.minecraftforge.eventbus.api.Event;

public class InputEvent extends Event {

    public static class InteractionKeyMappingTriggered extends InputEvent {
        public boolean isUseItem() { return false; }
    public boolean isAttack() { return false; }
    public InteractionHand getHand() { return null; }
    public void setSwingHand(boolean value) { }
    }
}
