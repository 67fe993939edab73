// Stand-in for Forge's launcher: loads the mods, opens a flat world with one player and runs console commands.
package net.minecraftforge.fml.loading;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;

public class Launcher {
    private static final String EOF = "\u0000eof";

    public static void main(String[] args) throws InterruptedException {
        Dist dist = java.util.Arrays.asList(args).contains("--server") ? Dist.DEDICATED_SERVER : Dist.CLIENT;
        ModLoader loader = ModLoader.load(dist);
        for (String modId : loader.modIds()) {
            System.out.println("Loaded mod " + modId + " (" + loader.mod(modId).getClass().getName() + ")");
            for (Map.Entry<ResourceLocation, ForgeRegistry<?>> r : ForgeRegistries.all().entrySet()) {
                long n = r.getValue().getKeys().stream().filter(k -> k.getNamespace().equals(modId)).count();
                if (n > 0) System.out.println("  " + r.getKey() + ": " + n);
            }
        }
        for (ModConfig c : ModLoader.configs()) System.out.println("Config " + c.getFullPath());

        MinecraftServer server = new MinecraftServer(new ResourceLocation("plains"));
        ServerPlayer player = server.login("Dev");
        System.out.println("Flat overworld open; Dev joined at "
                + player.m_20185_() + " " + player.m_20186_() + " " + player.m_20189_() + ". Type commands, 'stop' to quit.");

        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
                for (String line; (line = in.readLine()) != null; ) lines.add(line.trim());
            } catch (java.io.IOException ignored) { }
            lines.add(EOF);
        }, "Console");
        reader.setDaemon(true);
        reader.start();

        Set<Entity> seen = new HashSet<>();
        int shown = 0;
        long next = System.nanoTime();
        while (true) {
            for (String line; (line = lines.poll()) != null; ) {
                if (line.equals("stop") || line.equals("/stop") || line.equals(EOF)) {
                    System.out.println("Stopping after " + server.getTickCount() + " ticks.");
                    return;
                }
                if (line.isEmpty()) continue;
                CommandSourceStack source = new CommandSourceStack(player, player.m_284548_(), player.permissionLevel, "Dev");
                System.out.println("> " + line);
                server.runCommand(source, line);
            }
            server.tick();
            Minecraft mc = Minecraft.m_91087_();
            if (mc != null) mc.tick();
            showWorld(server.overworld(), seen);
            for (; shown < player.messages.size(); shown++)
                System.out.println((player.messageOverlay.get(shown) ? "[action bar] " : "[chat] ") + player.messages.get(shown).getString());
            next += TimeUnit.MILLISECONDS.toNanos(50);
            long wait = next - System.nanoTime();
            if (wait > 0) Thread.sleep(wait / 1_000_000, (int) (wait % 1_000_000));
            else next = System.nanoTime();
        }
    }

    /** What the player would see happen: entities appearing and going, blocks changing (then the records are let go). */
    private static void showWorld(ServerLevel level, Set<Entity> seen) {
        for (Entity e : level.getAllEntities()) {
            if (!(e instanceof Player) && seen.add(e)) System.out.println("[world] " + describe(e) + " appears");
        }
        for (Iterator<Entity> it = seen.iterator(); it.hasNext(); ) {
            Entity e = it.next();
            if (e.getRemovalReason() != null) { System.out.println("[world] " + describe(e) + " is gone"); it.remove(); }
        }
        List<Level.Record> changed = level.records.stream().filter(r -> r.kind().equals("block")).toList();
        if (!changed.isEmpty()) {
            Level.Record r = changed.get(0);
            System.out.printf("[world] %d blocks changed around %.0f %.0f %.0f%n", changed.size(), r.x(), r.y(), r.z());
        }
        level.records.clear();
    }

    private static String describe(Entity e) {
        return ForgeRegistries.ENTITY_TYPES.getKey(e.m_6095_()) + String.format(" at %.0f %.0f %.0f", e.m_20185_(), e.m_20186_(), e.m_20189_());
    }
}
