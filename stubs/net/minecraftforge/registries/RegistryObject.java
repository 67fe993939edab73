// Stand-in for Forge's RegistryObject: the members Valvilor uses, plain behaviour.
package net.minecraftforge.registries;

import java.util.function.Supplier;
import net.minecraft.resources.ResourceLocation;

public class RegistryObject<T> implements Supplier<T> {
    public T get() { return null; }
    public ResourceLocation getId() { return null; }
}
