// Stand-in for Minecraft's CommandSourceStack: the members Valvilor uses, plain behaviour.
package net.minecraft.commands;

import java.util.function.Supplier;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class CommandSourceStack implements SharedSuggestionProvider {
    public ServerPlayer m_81375_() { return null; }
    public void m_288197_(Supplier<Component> p0, boolean p1) { }
}
