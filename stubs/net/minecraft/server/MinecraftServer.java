// Stand-in for Minecraft's MinecraftServer: one flat overworld, its players and the command dispatcher.
package net.minecraft.server;

import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.fml.LogicalSide;
import net.minecraftforge.server.ServerLifecycleHooks;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MinecraftServer {
    private static final Logger LOG = LoggerFactory.getLogger("MinecraftServer");
    private final ServerLevel overworld;
    private final List<ServerPlayer> players = new ArrayList<>();
    private final CommandDispatcher<CommandSourceStack> commands = new CommandDispatcher<>();
    private long tickCount;

    public MinecraftServer() {
        ServerLifecycleHooks.setCurrentServer(this);
        overworld = new ServerLevel(this);
        overworld.setFlat(Blocks.BEDROCK.m_49966_(), Blocks.f_50493_.m_49966_(), Blocks.f_50493_.m_49966_(), Blocks.f_50440_.m_49966_());
        MinecraftForge.EVENT_BUS.post(new LevelEvent.Load(overworld));
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(commands));
    }

    public ServerLevel overworld() { return overworld; }
    public List<ServerPlayer> getPlayers() { return Collections.unmodifiableList(players); }
    public long getTickCount() { return tickCount; }

    // Adds a player at the world spawn (on the flat surface at 0, 0), op level 4; a client without a player in this world joins as it.
    public ServerPlayer login(String name) {
        UUID id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        ServerPlayer player = new ServerPlayer(this, overworld, new GameProfile(id, name));
        player.permissionLevel = 4;
        player.m_6034_(0.5, -60, 0.5);
        players.add(player);
        overworld.m_7967_(player);
        Minecraft mc = Minecraft.m_91087_();
        if (mc != null && (mc.f_91074_ == null || mc.serverLevel != overworld)) mc.joinWorld(overworld, player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        return player;
    }

    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(LogicalSide.SERVER, TickEvent.Phase.START, overworld));
        overworld.tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(LogicalSide.SERVER, TickEvent.Phase.END, overworld));
        tickCount++;
    }

    public int runCommand(CommandSourceStack source, String command) {
        String cmd = command.startsWith("/") ? command.substring(1) : command;
        try {
            return commands.execute(cmd, source);
        } catch (CommandSyntaxException e) {
            source.sendFailure(Component.m_237113_(e.getMessage()));
        } catch (RuntimeException e) {
            LOG.error("Command '{}' failed", cmd, e);
            source.sendFailure(Component.m_237113_("An unexpected error occurred trying to execute that command: " + e));
        }
        return 0;
    }
}
