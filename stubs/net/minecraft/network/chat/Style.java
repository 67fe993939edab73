// Stand-in for Minecraft's Style: the members Valvilor uses, plain behaviour.
package net.minecraft.network.chat;

public class Style {
    public static final Style f_131099_ = null;
    public Style m_131148_(TextColor p0) { return null; }
    public Style m_178520_(int p0) { return null; }
}
