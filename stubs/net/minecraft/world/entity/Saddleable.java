// Stand-in for Minecraft's Saddleable: the members Valvilor uses, plain behaviour.
package net.minecraft.world.entity;

import net.minecraft.sounds.SoundSource;

public interface Saddleable {
    default void m_5853_(SoundSource p0) { }
    default boolean m_6741_() { return false; }
    default boolean m_6254_() { return false; }
}
