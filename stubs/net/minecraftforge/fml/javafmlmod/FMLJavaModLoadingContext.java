// Stand-in for Forge's FMLJavaModLoadingContext: the members Valvilor uses, plain behaviour.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.loading.ModLoader;

public class FMLJavaModLoadingContext {
    private static final FMLJavaModLoadingContext INSTANCE = new FMLJavaModLoadingContext();

    public static FMLJavaModLoadingContext get() { return INSTANCE; }

    public IEventBus getModEventBus() { return ModLoader.modBusOf(ModLoadingContext.get().getActiveNamespace()); }
}
