// Stand-in for Minecraft's ResourceKey: the members Valvilor uses, plain behaviour.
package net.minecraft.resources;

import net.minecraft.core.Registry;

public class ResourceKey<T> {
    private static final ResourceLocation ROOT = new ResourceLocation("root");
    private final ResourceLocation registryName;
    private final ResourceLocation location;

    private ResourceKey(ResourceLocation registryName, ResourceLocation location) {
        this.registryName = registryName;
        this.location = location;
    }

    public static <T> ResourceKey<T> m_135785_(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
        // Each call builds a new key in this stub, compared by value; Minecraft interns keys, so
        // equal ones are the same object.
        return new ResourceKey<>(registry.location, location);
    }

    public static <T> ResourceKey<Registry<T>> createRegistryKey(ResourceLocation name) { return new ResourceKey<>(ROOT, name); }

    public ResourceLocation registry() { return registryName; }
    public ResourceLocation location() { return location; }

    @Override public boolean equals(Object o) {
        return o instanceof ResourceKey<?> k && registryName.equals(k.registryName) && location.equals(k.location);
    }
    @Override public int hashCode() { return 31 * registryName.hashCode() + location.hashCode(); }
    @Override public String toString() { return "ResourceKey[" + registryName + " / " + location + "]"; }
}
