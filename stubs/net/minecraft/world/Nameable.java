// Stand-in for Minecraft's Nameable: the members Valvilor uses, plain behaviour.
package net.minecraft.world;

import net.minecraft.network.chat.Component;

public interface Nameable {
    Component getName();

    default Component getCustomName() { return null; }
    default Component m_5446_() { return getName(); }
    default boolean m_8077_() { return getCustomName() != null; }
}
