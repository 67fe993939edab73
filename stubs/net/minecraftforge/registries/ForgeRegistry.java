// Stand-in for Forge's ForgeRegistry: a plain id <-> value map in registration order.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<V> implements IForgeRegistry<V>, Registry<V> {
    private final ResourceKey<Registry<V>> key;
    private final Map<ResourceLocation, V> byId = Collections.synchronizedMap(new LinkedHashMap<>());
    private final Map<V, ResourceLocation> byValue = Collections.synchronizedMap(new IdentityHashMap<>());

    public ForgeRegistry(ResourceKey<Registry<V>> key) { this.key = key; }

    /**
     * No frozen check here, unlike Forge, which rejects registration into a frozen registry.
     */
    public void register(ResourceLocation id, V value) {
        V old = byId.get(id);
        if (old == value) return;
        if (old != null) throw new IllegalStateException("Duplicate registration " + id + " in " + key.location());
        if (byValue.containsKey(value)) throw new IllegalStateException("Value registered twice: " + id + " and " + byValue.get(value));
        byId.put(id, value);
        byValue.put(value, id);
    }

    public ResourceLocation getKey(V value) { return byValue.get(value); }
    /**
     * A missing id gives null here, where Forge gives the registry's default value, such as air
     * for blocks and items.
     */
    public V getValue(ResourceLocation id) { return byId.get(id); }
    public Collection<V> getValues() { synchronized (byId) { return java.util.List.copyOf(byId.values()); } }
    public Set<ResourceLocation> getKeys() { synchronized (byId) { return new java.util.LinkedHashSet<>(byId.keySet()); } }
    public boolean containsKey(ResourceLocation id) { return byId.containsKey(id); }
    public ResourceKey<Registry<V>> getRegistryKey() { return key; }
    public Iterator<V> iterator() { return getValues().iterator(); }

    public Holder<V> m_263177_(V value) {
        ResourceLocation id = getKey(value);
        return id == null ? Holder.direct(value) : new Holder.Reference<>(ResourceKey.m_135785_(key, id), value);
    }

    @Override public String toString() { return "Registry[" + key.location() + "]"; }
}
