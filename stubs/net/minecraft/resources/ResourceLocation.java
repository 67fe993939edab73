// Stand-in for Minecraft's ResourceLocation: the members Valvilor uses, plain behaviour.
package net.minecraft.resources;

public class ResourceLocation implements Comparable<ResourceLocation> {
    private final String namespace;
    private final String path;

    /**
     * No character is checked here, unlike Minecraft, which throws ResourceLocationException for a
     * namespace or path with characters outside its allowed set.
     */
    public ResourceLocation(String id) {
        int i = id.indexOf(':');
        this.namespace = i > 0 ? id.substring(0, i) : "minecraft";
        this.path = i >= 0 ? id.substring(i + 1) : id;
    }

    public ResourceLocation(String namespace, String path) {
        this.namespace = namespace == null || namespace.isEmpty() ? "minecraft" : namespace;
        this.path = path;
    }

    public static ResourceLocation tryParse(String id) {
        return id == null || id.isEmpty() || !id.matches("([a-z0-9_.-]+:)?[a-z0-9_./-]+") ? null : new ResourceLocation(id);
    }

    public String m_135827_() { return namespace; }
    public String m_135815_() { return path; }
    public String getNamespace() { return namespace; }
    public String getPath() { return path; }

    @Override public boolean equals(Object o) {
        return o instanceof ResourceLocation r && namespace.equals(r.namespace) && path.equals(r.path);
    }
    @Override public int hashCode() { return 31 * namespace.hashCode() + path.hashCode(); }
    @Override public String toString() { return namespace + ":" + path; }

    public int compareTo(ResourceLocation o) {
        int c = path.compareTo(o.path);
        return c != 0 ? c : namespace.compareTo(o.namespace);
    }
}
