// Stand-in for Forge's DeferredRegister: the members Valvilor uses, plain behaviour.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.function.Supplier;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraftforge.eventbus.api.IEventBus;

public class DeferredRegister<T> {
    public static <B> DeferredRegister<B> create(IForgeRegistry<B> reg, String modid) { return null; }
    public static <B> DeferredRegister<B> create(ResourceKey<? extends Registry<B>> key, String modid) { return null; }
    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> sup) { return null; }
    public void register(IEventBus bus) { }
    public Collection<RegistryObject<T>> getEntries() { return null; }
}
