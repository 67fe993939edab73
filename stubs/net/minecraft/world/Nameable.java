// Stand-in for Minecraft's Nameable: the members Valvilor uses, plain behaviour.
package net.minecraft.world;

import net.minecraft.network.chat.Component;

public interface Nameable {
    default Component m_5446_() { return null; }
    default boolean m_8077_() { return false; }
}
