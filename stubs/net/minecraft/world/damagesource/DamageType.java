// Stand-in for Minecraft's DamageType: the members Valvilor uses, plain behaviour.
package net.minecraft.world.damagesource;

/**
 * Minecraft's record also holds scaling, effects and death message type.
 */
public record DamageType(String msgId, float exhaustion) {
}
