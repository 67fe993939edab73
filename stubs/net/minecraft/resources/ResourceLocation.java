// Stand-in for Minecraft's ResourceLocation: the members Valvilor uses, plain behaviour.
package net.minecraft.resources;

public class ResourceLocation implements Comparable<ResourceLocation> {
    public String m_135827_() { return null; }
    public String m_135815_() { return null; }
    public ResourceLocation(String path) { }
    public ResourceLocation(String namespace, String path) { }
    public int compareTo(ResourceLocation o) { return 0; }
}
