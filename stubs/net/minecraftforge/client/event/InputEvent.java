// Stand-in for Forge's InputEvent: the members Valvilor uses, plain behaviour.
package net.minecraftforge.client.event;

import net.minecraft.client.KeyMapping;
import net.minecraft.world.InteractionHand;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

public class InputEvent extends Event {

    @Cancelable
    public static class InteractionKeyMappingTriggered extends InputEvent {
        private final int button;
        private final KeyMapping keyMapping;
        private final InteractionHand hand;
        private boolean swingHand = true;

        public InteractionKeyMappingTriggered(int button, KeyMapping keyMapping, InteractionHand hand) {
            this.button = button;
            this.keyMapping = keyMapping;
            this.hand = hand;
        }

        /**
         * Decided here by button number 1, whereas Forge compares the key mapping with the game's
         * use key.
         */
        public boolean isUseItem() { return button == 1; }
        public InteractionHand getHand() { return hand; }
        public boolean shouldSwingHand() { return swingHand; }
        public void setSwingHand(boolean value) { swingHand = value; }
    }
}
