// Stand-in for Forge's ModConfig: the members Valvilor uses, plain behaviour.
package net.minecraftforge.fml.config;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.io.WritingMode;
import com.electronwill.nightconfig.toml.TomlFormat;
import com.electronwill.nightconfig.toml.TomlParser;
import com.electronwill.nightconfig.toml.TomlWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.loading.FMLPaths;

public class ModConfig {
    private final Type type;
    private final ForgeConfigSpec spec;
    private final String modId;

    public ModConfig(Type type, ForgeConfigSpec spec, String modId) {
        this.type = type;
        this.spec = spec;
        this.modId = modId;
    }

    public Type getType() { return type; }
    public ForgeConfigSpec getSpec() { return spec; }
    public String getModId() { return modId; }
    public String getFileName() { return modId + "-" + type.name().toLowerCase() + ".toml"; }
    /**
     * Every type resolves under config here, unlike Forge, which keeps server configs in each
     * world's serverconfig folder.
     */
    public Path getFullPath() { return FMLPaths.GAMEDIR.resolve("config").resolve(getFileName()); }

    // Reads the file (or nothing when it is missing), corrects it against the spec and writes it back when
    // it was missing or anything was corrected.
    public void reload() {
        Path file = getFullPath();
        try {
            CommentedConfig read = null;
            if (Files.exists(file)) {
                try (Reader r = Files.newBufferedReader(file, StandardCharsets.UTF_8)) { read = new TomlParser().parse(r); }
            }
            CommentedConfig out = TomlFormat.newConfig(LinkedHashMap::new);
            int fixed = spec.correct(read, out);
            if (read == null || fixed > 0) {
                Files.createDirectories(file.getParent());
                new TomlWriter().write(out, file, WritingMode.REPLACE, StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new UncheckedIOException("Config " + file, e);
        }
    }

    public enum Type {
        COMMON, CLIENT, SERVER;
    }
}
