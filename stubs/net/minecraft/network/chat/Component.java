// Stand-in for Minecraft's Component: the members Valvilor uses, plain behaviour.
package net.minecraft.network.chat;

public interface Component {
    default MutableComponent m_6881_() { return null; }
    static MutableComponent m_237119_() { return null; }
    static MutableComponent m_237113_(String p0) { return null; }
    static MutableComponent m_237110_(String p0, Object... p1) { return null; }
    static MutableComponent m_237115_(String p0) { return null; }
}
