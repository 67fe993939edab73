package com.valvilor;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.loading.ModLoader;

/** A game for one test: Valvilor is booted once per JVM by the stand-in's Forge loader; each game is a new flat world with one player. */
public final class Game {
    public static final Path DIR;

    static {
        try {
            // The static block runs once per JVM, so every game shares this directory and the
            // single mod load.
            DIR = Files.createTempDirectory("valvilor-game");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // Must be set before the load so the loader puts its files, such as the config, under DIR.
        System.setProperty("fml.gameDir", DIR.toString());
        ModLoader.load(Dist.CLIENT);
    }

    public final MinecraftServer server;
    public final ServerLevel level;
    public final ServerPlayer player;

    private Game(String biome) {
        server = new MinecraftServer(new ResourceLocation(biome));
        level = server.overworld();
        player = server.login("Dev");
    }

    public static Game start() {
        return start("plains");
    }

    /** A game whose flat world is all of the given biome. */
    public static Game start(String biome) {
        return new Game(biome);
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) server.tick();
    }

    public CommandSourceStack source() {
        // Permission level 4, so every command in the tests may run.
        return new CommandSourceStack(player, level, 4, "Dev");
    }

    public int command(String command) {
        return server.runCommand(source(), command);
    }

    /** Sets values ("key", "value", ...) in config/valvilor-common.toml and reloads it; closing restores the file. */
    public static AutoCloseable config(String... keyValues) throws IOException {
        ModConfig config = ModLoader.configs().stream().filter(c -> c.getModId().equals("valvilor")).findFirst().orElseThrow();
        Path file = config.getFullPath();
        String old = Files.readString(file), now = old;
        // Keys and values must come in pairs; an odd count throws. Each key is read as a regular
        // expression and each value as replacement text, so '$' or '\' in a value has its regex
        // meaning. A key with no matching line leaves the file as it was.
        for (int i = 0; i < keyValues.length; i += 2) now = now.replaceAll("(?m)^(\\s*" + keyValues[i] + " = ).*$", "$1" + keyValues[i + 1]);
        Files.writeString(file, now);
        config.reload();
        // Closing writes back the text read before any change and reloads it, which undoes every
        // key set here.
        return () -> {
            Files.writeString(file, old);
            config.reload();
        };
    }

    /** Surface position (top of the grass) at x, z. */
    public BlockPos ground(int x, int z) {
        // The flat world's surface is always at y -61.
        return new BlockPos(x, -61, z);
    }
}
