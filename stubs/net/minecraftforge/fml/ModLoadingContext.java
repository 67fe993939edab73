// Stand-in for Forge's ModLoadingContext: the members Valvilor uses, plain behaviour.
package net.minecraftforge.fml;

import com.mojang.datafixers.types.Type;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

public class ModLoadingContext {
    public static ModLoadingContext get() { return null; }
    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) { }
}
