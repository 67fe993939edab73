// Stand-in for Minecraft's TextColor: the members Valvilor uses, plain behaviour.
package net.minecraft.network.chat;

public final class TextColor {
    public static TextColor m_131266_(int p0) { return null; }
}
