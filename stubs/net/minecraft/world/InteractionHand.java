// Stand-in for Minecraft's InteractionHand: the members Valvilor uses, plain behaviour.
package net.minecraft.world;

public enum InteractionHand {
    MAIN_HAND, OFF_HAND;
}
