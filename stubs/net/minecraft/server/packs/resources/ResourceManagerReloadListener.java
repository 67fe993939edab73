// Stand-in for Minecraft's ResourceManagerReloadListener: the members Valvilor uses, plain behaviour.
package net.minecraft.server.packs.resources;

public interface ResourceManagerReloadListener {
    /**
     * Empty default here; in Minecraft this method is abstract.
     */
    default void m_6213_(ResourceManager resourceManager) { }
}
