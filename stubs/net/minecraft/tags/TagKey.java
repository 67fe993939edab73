// Stand-in for Minecraft's TagKey: the members Valvilor uses, plain behaviour.
package net.minecraft.tags;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class TagKey<T> {
    private static final Map<String, Set<ResourceLocation>> LOADED = new ConcurrentHashMap<>();
    private final ResourceKey<? extends Registry<T>> registry;
    private final ResourceLocation location;

    private TagKey(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
        this.registry = registry;
        this.location = location;
    }

    public static <T> TagKey<T> m_203882_(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
        return new TagKey<>(registry, location);
    }

    public ResourceKey<? extends Registry<T>> registry() { return registry; }
    public ResourceLocation location() { return location; }

    /**
     * Members come from class-path tag files on first use and stay cached here; Minecraft binds
     * tags when data packs load and rebinds them on reload.
     */
    public boolean contains(ResourceLocation id) { return id != null && members(folder(), location).contains(id); }

    public String folder() {
        String path = registry.location().m_135815_();
        return switch (path) {
            case "block", "item", "entity_type", "fluid", "game_event" -> path + "s";
            default -> path;
        };
    }

    private static Set<ResourceLocation> members(String folder, ResourceLocation tag) {
        String key = folder + "|" + tag;
        Set<ResourceLocation> done = LOADED.get(key);
        if (done != null) return done;
        Set<ResourceLocation> out = new LinkedHashSet<>();
        collect(folder, tag, out, new HashSet<>());
        LOADED.put(key, Collections.unmodifiableSet(out));
        return LOADED.get(key);
    }

    private static void collect(String folder, ResourceLocation tag, Set<ResourceLocation> out, Set<ResourceLocation> seen) {
        if (!seen.add(tag)) return;
        String file = "data/" + tag.m_135827_() + "/tags/" + folder + "/" + tag.m_135815_() + ".json";
        Set<ResourceLocation> mine = new LinkedHashSet<>();
        try {
            Enumeration<URL> urls = TagKey.class.getClassLoader().getResources(file);
            while (urls.hasMoreElements()) {
                try (Reader r = new InputStreamReader(urls.nextElement().openStream(), StandardCharsets.UTF_8)) {
                    JsonElement root = JsonParser.parseReader(r);
                    if (root.getAsJsonObject().has("replace") && root.getAsJsonObject().get("replace").getAsBoolean()) mine.clear();
                    for (JsonElement e : root.getAsJsonObject().getAsJsonArray("values")) {
                        String entry = e.isJsonObject() ? e.getAsJsonObject().get("id").getAsString() : e.getAsString();
                        // The required flag is ignored, and a referenced tag with no file adds
                        // nothing here; Minecraft fails to load a tag whose required references
                        // are missing.
                        if (entry.startsWith("#")) collect(folder, new ResourceLocation(entry.substring(1)), mine, seen);
                        else mine.add(new ResourceLocation(entry));
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read tag file " + file, e);
        }
        out.addAll(mine);
    }

    @Override public boolean equals(Object o) { return o instanceof TagKey<?> t && t.registry.equals(registry) && t.location.equals(location); }
    @Override public int hashCode() { return 31 * registry.hashCode() + location.hashCode(); }
    @Override public String toString() { return "TagKey[" + registry.location() + " / " + location + "]"; }
}
