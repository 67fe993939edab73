// Stand-in for Minecraft's MinecraftServer: one flat overworld, its players and the command dispatcher.
package net.minecraft.server;

import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.google.gson.JsonParser;
import com.mojang.serialization.Codec;
import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Stream;
import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.fml.LogicalSide;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.server.ServerLifecycleHooks;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MinecraftServer {
    private static final Logger LOG = LoggerFactory.getLogger("MinecraftServer");
    private final ServerLevel overworld;
    private final List<ServerPlayer> players = new ArrayList<>();
    private final CommandDispatcher<CommandSourceStack> commands = new CommandDispatcher<>();
    private long tickCount;

    // The flat overworld is all of one biome, as its preset names it.
    public MinecraftServer(ResourceLocation biome) {
        ServerLifecycleHooks.setCurrentServer(this);
        loadConfiguredFeatures();
        overworld = new ServerLevel(this, biome);
        overworld.setFlat(Blocks.BEDROCK.m_49966_(), Blocks.f_50493_.m_49966_(), Blocks.f_50493_.m_49966_(), Blocks.f_50440_.m_49966_());
        MinecraftForge.EVENT_BUS.post(new LevelEvent.Load(overworld));
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(commands));
    }

    // The data packs' worldgen: data/<namespace>/worldgen/configured_feature/<path>.json in each class folder, into the registry.
    private static void loadConfiguredFeatures() {
        ForgeRegistry<ConfiguredFeature<?, ?>> registry = ForgeRegistries.get(Registries.f_256911_);
        try {
            for (Enumeration<URL> roots = MinecraftServer.class.getClassLoader().getResources("data"); roots.hasMoreElements(); ) {
                URL root = roots.nextElement();
                // Data folders packed in jar files are skipped here, so only features in plain
                // directories on the class path load; Minecraft's data pack loading reads packs
                // inside jars too.
                if (!root.getProtocol().equals("file")) continue;
                Path data = Path.of(root.toURI());
                try (Stream<Path> files = Files.walk(data)) {
                    for (Path file : files.filter(f -> f.toString().endsWith(".json")).toList()) {
                        String[] parts = data.relativize(file).toString().replace(File.separatorChar, '/').split("/", 4);
                        if (parts.length < 4 || !(parts[1] + "/" + parts[2]).equals("worldgen/configured_feature")) continue;
                        ResourceLocation id = new ResourceLocation(parts[0], parts[3].substring(0, parts[3].length() - 5));
                        // When two class-path folders hold the same feature, the first one found
                        // is kept here; in Minecraft's pack stack a higher pack's file replaces a
                        // lower one's.
                        if (registry.containsKey(id)) continue;
                        try (Reader in = Files.newBufferedReader(file)) {
                            registry.register(id, ConfiguredFeature.decode((Map<?, ?>) Codec.plain(JsonParser.parseReader(in))));
                        }
                    }
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("Cannot read the configured features", e);
        }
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

    /**
     * Only the overworld ticks here, between start and end level tick events; Minecraft's server
     * ticks every loaded level, and Forge also posts server tick events around that.
     */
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
