// Stand-in for Minecraft's CommandSource: the members Valvilor uses, plain behaviour.
package net.minecraft.commands;

import net.minecraft.network.chat.Component;

public interface CommandSource {
    /**
     * Empty default; Minecraft declares it abstract.
     */
    default void m_213846_(Component message) { }
}
