// Stand-in for Minecraft's CommandSourceStack: the members Valvilor uses, plain behaviour.
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

public class CommandSourceStack implements SharedSuggestionProvider {
    public final List<Component> feedback = new ArrayList<>();
    private final ServerPlayer player;
    private final ServerLevel level;
    private final int permissionLevel;
    private final String name;

    public CommandSourceStack(ServerPlayer player, ServerLevel level, int permissionLevel, String name) {
        this.player = player;
        this.level = level;
        this.permissionLevel = permissionLevel;
        this.name = name;
    }

    public ServerPlayer getPlayer() { return player; }
    public ServerLevel getLevel() { return level; }

    public boolean m_6761_(int level) { return permissionLevel >= level; }

    public ServerPlayer m_81375_() throws CommandSyntaxException {
        if (player == null) throw new CommandSyntaxException("A player is required to run this command here");
        return player;
    }

    /**
     * broadcastToAdmins is ignored, so the message goes only to this source, whereas Minecraft
     * also relays it to operators when the flag is set.
     */
    public void m_288197_(Supplier<Component> message, boolean broadcastToAdmins) { tell(message.get()); }

    public void sendFailure(Component message) { tell(message); }

    private void tell(Component message) {
        feedback.add(message);
        if (player != null) player.m_213846_(message);
    }
}
