// Stand-in for Minecraft's ResourceKey: the members Valvilor uses, plain behaviour.
package net.minecraft.resources;

import net.minecraft.core.Registry;

public class ResourceKey<T> {
    public static <T> ResourceKey<T> m_135785_(ResourceKey<? extends Registry<T>> p0, ResourceLocation p1) { return null; }
}
