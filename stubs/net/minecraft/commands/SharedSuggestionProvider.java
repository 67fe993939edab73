// Stand-in for Minecraft's SharedSuggestionProvider: the members Valvilor uses, plain behaviour.
package net.minecraft.commands;

public interface SharedSuggestionProvider {
    boolean m_6761_(int level);
}
