// Stand-in for Forge's ModLoadingContext: the members Valvilor uses, plain behaviour.
package net.minecraftforge.fml;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.loading.ModLoader;

public class ModLoadingContext {
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();
    private String activeModId = "minecraft";

    public static ModLoadingContext get() { return INSTANCE; }

    public String getActiveNamespace() { return activeModId; }
    public void setActiveModId(String modId) { activeModId = modId; }

    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
        ModConfig config = new ModConfig(type, spec, activeModId);
        // Loads the file at once, unlike Forge, which loads registered configs later in mod
        // loading.
        config.reload();
        ModLoader.configs().add(config);
    }
}
