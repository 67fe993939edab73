// Stand-in for Minecraft's InteractionResult: the members Valvilor uses, plain behaviour.
package net.minecraft.world;

public enum InteractionResult {
    CONSUME, PASS, SUCCESS;
    public static InteractionResult m_19078_(boolean p0) { return null; }
}
