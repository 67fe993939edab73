// Stand-in for Forge's IForgeRegistry: the members Valvilor uses, plain behaviour.
package net.minecraftforge.registries;

import java.util.Collection;
import net.minecraft.resources.ResourceLocation;

public interface IForgeRegistry<V> {
    ResourceLocation getKey(V value);
    V getValue(ResourceLocation key);
    Collection<V> getValues();
    boolean containsKey(ResourceLocation key);
}
