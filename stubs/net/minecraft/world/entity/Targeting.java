// Stand-in for Minecraft's Targeting: the members Valvilor uses, plain behaviour.
package net.minecraft.world.entity;

public interface Targeting {
    default LivingEntity m_5448_() { return null; }
}
