// Stand-in for Forge's RegistryObject: the members Valvilor uses, plain behaviour.
package net.minecraftforge.registries;

import java.util.function.Supplier;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class RegistryObject<T> implements Supplier<T> {
    private final ResourceLocation id;
    private final ResourceKey<? extends Registry<?>> registry;
    private T value;

    RegistryObject(ResourceLocation id, ResourceKey<? extends Registry<?>> registry) {
        this.id = id;
        this.registry = registry;
    }

    @SuppressWarnings("unchecked")
    public T get() {
        if (value == null) value = (T) ForgeRegistries.get((ResourceKey) registry).getValue(id);
        if (value == null) throw new NullPointerException("Registry Object not present: " + id);
        return value;
    }

    public boolean isPresent() {
        return value != null || ForgeRegistries.get((ResourceKey) registry).containsKey(id);
    }

    public ResourceLocation getId() { return id; }

    @Override public String toString() { return "RegistryObject[" + id + "]"; }
}
