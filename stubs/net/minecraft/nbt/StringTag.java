// Stand-in for Minecraft's StringTag: the members Valvilor uses, plain behaviour.
package net.minecraft.nbt;

public class StringTag implements Tag {
    public static StringTag m_129297_(String p0) { return null; }
}
