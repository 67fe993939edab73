// Stand-in for Minecraft's MobEffectCategory: the members Valvilor uses, plain behaviour.
package net.minecraft.world.effect;

public enum MobEffectCategory {
    BENEFICIAL, HARMFUL, NEUTRAL;
}
