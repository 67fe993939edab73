// Stand-in for Minecraft's Targeting: the members Valvilor uses, plain behaviour.
package net.minecraft.world.entity;

public interface Targeting {
    LivingEntity m_5448_();
}
