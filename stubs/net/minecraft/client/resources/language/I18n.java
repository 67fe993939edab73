// Stand-in for Minecraft's I18n: the members Valvilor uses, plain behaviour.
package net.minecraft.client.resources.language;

public class I18n {
    public static boolean m_118936_(String p0) { return false; }
}
