// Stand-in for Forge's FMLJavaModLoadingContext: the members Valvilor uses, plain behaviour.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.api.IEventBus;

public class FMLJavaModLoadingContext {
    public static FMLJavaModLoadingContext get() { return null; }
    public IEventBus getModEventBus() { return null; }
}
