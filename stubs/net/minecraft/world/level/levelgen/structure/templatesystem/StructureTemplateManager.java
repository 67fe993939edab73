// Stand-in for Minecraft's StructureTemplateManager: the members Valvilor uses, plain behaviour.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.nbt.NbtIo;
import net.minecraft.resources.ResourceLocation;

public class StructureTemplateManager {
    private final Map<ResourceLocation, StructureTemplate> templates = new ConcurrentHashMap<>();

    public StructureTemplate getOrCreate(ResourceLocation id) { return templates.computeIfAbsent(id, StructureTemplateManager::read); }

    private static StructureTemplate read(ResourceLocation id) {
        StructureTemplate template = new StructureTemplate();
        String file = "data/" + id.getNamespace() + "/structures/" + id.getPath() + ".nbt";
        try (InputStream in = StructureTemplateManager.class.getClassLoader().getResourceAsStream(file)) {
            if (in != null) template.load(NbtIo.readCompressed(in));
        } catch (IOException e) {
            // Throws on read errors; Minecraft's manager logs them instead, and getOrCreate then
            // returns a new empty template.
            throw new UncheckedIOException("Cannot read structure " + file, e);
        }
        return template;
    }
}
