// Stand-in for FML's mod loading: reads mods.toml, finds and constructs the @Mod classes, fires the loading events.
package net.minecraftforge.fml.loading;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.SpawnPlacementRegisterEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ModLoader {
    private static final Logger LOG = LoggerFactory.getLogger("ModLoader");
    private static final String MOD_ANNOTATION = "net/minecraftforge/fml/common/Mod";
    private static final String[] VANILLA = {
        "net.minecraft.world.level.block.Blocks", "net.minecraft.world.item.Items", "net.minecraft.sounds.SoundEvents",
        "net.minecraft.world.effect.MobEffects", "net.minecraft.world.item.enchantment.Enchantments",
        "net.minecraft.world.entity.EntityType", "net.minecraft.world.level.block.entity.BlockEntityType",
        "net.minecraft.world.inventory.MenuType", "net.minecraft.world.level.levelgen.feature.Feature",
        "net.minecraft.world.entity.ai.attributes.Attributes", "net.minecraft.core.particles.ParticleTypes",
        "net.minecraftforge.common.ForgeMod"};
    private static final String[] REGISTRY_ORDER = {"block", "item", "sound_event", "mob_effect", "enchantment",
        "entity_type", "block_entity_type", "menu", "worldgen/feature", "worldgen/structure_type",
        "worldgen/structure_piece", "worldgen/biome_source", "creative_mode_tab"};

    private static ModLoader instance;
    private static final Map<String, IEventBus> BUSES = new LinkedHashMap<>();
    private static final List<ModConfig> CONFIGS = new ArrayList<>();

    private final Dist dist;
    private final Map<String, Object> mods = new LinkedHashMap<>();

    private ModLoader(Dist dist) { this.dist = dist; }

    public static synchronized ModLoader load(Dist dist) {
        if (instance == null) {
            instance = new ModLoader(dist);
            instance.run();
        }
        return instance;
    }

    public static ModLoader get() { return instance; }
    public static synchronized IEventBus modBusOf(String modId) { return BUSES.computeIfAbsent(modId, id -> new EventBus()); }
    public static List<ModConfig> configs() { return CONFIGS; }

    public Dist dist() { return dist; }
    public Object mod(String modId) { return mods.get(modId); }
    public List<String> modIds() { return List.copyOf(mods.keySet()); }

    private void run() {
        ClassLoader cl = ModLoader.class.getClassLoader();
        Map<String, Path> found = new LinkedHashMap<>();
        try {
            for (Enumeration<URL> e = cl.getResources("META-INF/mods.toml"); e.hasMoreElements(); ) {
                URL url = e.nextElement();
                Config toml;
                try (InputStream in = url.openStream()) {
                    toml = new TomlParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8));
                }
                List<Config> list = toml.get("mods");
                for (Config m : list == null ? List.<Config>of() : list) found.put(m.get("modId"), rootOf(url));
            }
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
        for (String name : VANILLA) {
            try { Class.forName(name, true, cl); } catch (ClassNotFoundException ignored) { }
        }
        for (Map.Entry<String, Path> m : found.entrySet()) loadMod(m.getKey(), m.getValue(), cl);

        List<ForgeRegistry<?>> registries = new ArrayList<>();
        for (String name : REGISTRY_ORDER) registries.add(ForgeRegistries.get(ResourceKey.createRegistryKey(new ResourceLocation(name))));
        for (ForgeRegistry<?> r : new ArrayList<>(ForgeRegistries.all().values())) if (!registries.contains(r)) registries.add(r);
        for (ForgeRegistry<?> r : registries) postToMods(new RegisterEvent(r));

        Map<EntityType<? extends LivingEntity>, AttributeSupplier> attributes = new HashMap<>();
        postToMods(new EntityAttributeCreationEvent(attributes));
        DefaultAttributes.putAll(attributes);
        postToMods(new SpawnPlacementRegisterEvent());
        FMLCommonSetupEvent common = new FMLCommonSetupEvent();
        // Listeners here run one bus after another on the loading thread. FML dispatches setup
        // events to mods in parallel and then runs the work queued with enqueueWork.
        postToMods(common);
        common.runWork();
        if (dist == Dist.CLIENT) {
            Minecraft.start(modBusOf(mods.isEmpty() ? "minecraft" : mods.keySet().iterator().next()));
            FMLClientSetupEvent client = new FMLClientSetupEvent();
            postToMods(client);
            client.runWork();
        }
        LOG.info("Loaded {} ({}): {} registries, {} configs", mods.keySet(), dist, registries.size(), CONFIGS.size());
    }

    private void postToMods(Event event) {
        for (IEventBus bus : List.copyOf(BUSES.values())) bus.post(event);
    }

    private void loadMod(String modId, Path root, ClassLoader cl) {
        List<Class<?>> classes = scan(List.of(root), cl);
        if (classes.stream().noneMatch(c -> isMod(c, modId))) {
            List<Path> dirs = Arrays.stream(System.getProperty("java.class.path").split(java.io.File.pathSeparator))
                    .map(Path::of).filter(p -> Files.isDirectory(p) && !p.equals(root)).toList();
            classes = scan(dirs, cl);
        }
        Class<?> modClass = classes.stream().filter(c -> isMod(c, modId)).findFirst()
                .orElseThrow(() -> new IllegalStateException("No @Mod class for " + modId));
        IEventBus bus = modBusOf(modId);
        for (Class<?> c : classes) {
            Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
            if (sub == null || !(sub.modid().isEmpty() || sub.modid().equals(modId)) || !Arrays.asList(sub.value()).contains(dist)) continue;
            (sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? bus : MinecraftForge.EVENT_BUS).register(c);
            LOG.info("{}: subscriber {} on the {} bus", modId, c.getName(), sub.bus());
        }
        ModLoadingContext.get().setActiveModId(modId);
        try {
            mods.put(modId, modClass.getDeclaredConstructor().newInstance());
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof RuntimeException r ? r : new RuntimeException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        LOG.info("Constructed mod {} ({})", modId, modClass.getName());
    }

    private static boolean isMod(Class<?> c, String modId) {
        Mod m = c.getAnnotation(Mod.class);
        return m != null && m.value().equals(modId);
    }

    private static Path rootOf(URL url) {
        String s = url.toString();
        try {
            if (s.startsWith("jar:")) return Path.of(new URL(s.substring(4, s.indexOf("!/"))).toURI());
            return Path.of(url.toURI()).getParent().getParent();
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read " + url, e);
        }
    }

    // Classes under the roots that mention @Mod or @Mod.EventBusSubscriber, loaded without initialising them.
    private static List<Class<?>> scan(List<Path> roots, ClassLoader cl) {
        List<String> names = new ArrayList<>();
        for (Path root : roots) {
            try {
                if (Files.isDirectory(root)) {
                    try (Stream<Path> walk = Files.walk(root)) {
                        for (Path p : walk.filter(p -> p.toString().endsWith(".class")).toList())
                            if (mentionsMod(Files.readAllBytes(p)))
                                names.add(root.relativize(p).toString().replace(java.io.File.separatorChar, '.').replaceAll("\\.class$", ""));
                    }
                } else if (Files.isRegularFile(root)) {
                    try (JarFile jar = new JarFile(root.toFile())) {
                        for (JarEntry je : java.util.Collections.list(jar.entries()))
                            if (je.getName().endsWith(".class") && mentionsMod(jar.getInputStream(je).readAllBytes()))
                                names.add(je.getName().replace('/', '.').replaceAll("\\.class$", ""));
                    }
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        List<Class<?>> classes = new ArrayList<>();
        for (String n : names) {
            if (n.startsWith("net.minecraftforge.")) continue;
            try { classes.add(Class.forName(n, false, cl)); } catch (ClassNotFoundException | LinkageError ignored) { }
        }
        return classes;
    }

    /**
     * A class counts when the annotation's internal name appears anywhere in its bytes, so mere
     * references pass too, and isMod or the subscriber check filters them later. FML reads
     * annotations from scanned class data instead.
     */
    private static boolean mentionsMod(byte[] bytes) {
        return new String(bytes, StandardCharsets.ISO_8859_1).contains(MOD_ANNOTATION);
    }
}
